/*
 * Host hook: false from intercept suppresses the dialog, and onFinish follows a dialog that was
 * shown.
 */
package upgrade;

/**
 * Host可以通过UpgradeInterceptor拦截更新包弹出
 */
public interface UpgradeInterceptor {

    boolean intercept(UpgradeSession session, InstallResult result);

    void onFinish();
}
