/*
 * Check result that adds the parsed server reply to InstallResult's success flag and error.
 * setData is package-private, so only this package fills it.
 */
package app.upgrade;

import upgrade.InstallResult;

public class UpgradeResponse extends InstallResult {
    private UpgradeResult data;

    public UpgradeResponse(boolean success, Exception error) {
        super(success, error);
    }

    void setData(UpgradeResult data) {
        this.data = data;
    }

    public UpgradeResult getData() {
        return data;
    }
}
