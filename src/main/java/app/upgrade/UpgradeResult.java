/*
 * Wraps the parsed reply. Code and message are accepted but discarded, and only the upgrade info
 * is kept.
 */
package app.upgrade;

public class UpgradeResult {
    private UpgradeInfo info;

    public void setCode(String code) {
    }

    public void setInfo(UpgradeInfo info) {
        this.info = info;
    }

    public void setMsg(String msg) {
    }

    public UpgradeInfo getInfo() {
        return info;
    }
}
