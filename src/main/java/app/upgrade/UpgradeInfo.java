/*
 * Holds one parsed upgrade entry. The setters return the object so the parser can chain them, and
 * the name, package name, title and key setters accept a value but keep nothing.
 */
package app.upgrade;

public class UpgradeInfo {
    private String path;
    private String version;
    /**
     * Raw flag text. The request callback and the dialog turn it into a version code with
     * VersionUtils.parseVersionCode.
     */
    private String flag;
    private String describe;
    private boolean force;
    private String appId;

    public UpgradeInfo setName(String name) {
        return this;
    }

    public UpgradeInfo setPackageName(String packageName) {
        return this;
    }

    public UpgradeInfo setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public UpgradeInfo setForce(String force) {
        // parseBoolean gives true only for the text true in any letter case. Null, empty text or
        // any other value, such as 1, gives false.
        this.force = Boolean.parseBoolean(force);
        return this;
    }

    public UpgradeInfo setPath(String path) {
        this.path = path;
        return this;
    }

    public UpgradeInfo setTitle(String title) {
        return this;
    }

    public UpgradeInfo setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public UpgradeInfo setKey(String key) {
        return this;
    }

    public UpgradeInfo setVersion(String version) {
        this.version = version;
        return this;
    }

    public UpgradeInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public boolean isForce() {
        return force;
    }

    public String getDescribe() {
        return describe;
    }

    public String getFlag() {
        return flag;
    }

    public String getPath() {
        return path;
    }

    public String getVersion() {
        return version;
    }

    public String getAppId() {
        return appId;
    }
}
