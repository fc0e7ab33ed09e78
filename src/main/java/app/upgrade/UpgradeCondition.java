/*
 * Gates the upgrade result. Silent sessions and forced updates always pass; otherwise a result
 * passes only if an upgrade was found and no earlier session in this process has reached onFinish.
 */
package app.upgrade;

import upgrade.InstallResult;
import upgrade.UpgradeInterceptor;
import upgrade.UpgradeSession;

public class UpgradeCondition implements UpgradeInterceptor {

    /**
     * Static, so once set it stays set for the rest of the process.
     */
    private static boolean alreadyChecked;

    @Override
    public boolean intercept(UpgradeSession session, InstallResult installResult) {
        UpgradeResponse response = (UpgradeResponse) installResult;
        if (session.isSilent()) {
            return true;
        }
        if (response.getData() != null && response.getData().getInfo() != null) {
            UpgradeInfo info = response.getData().getInfo();
            if (info.isForce()) {
                return true;
            }
        }
        return installResult.isDone() && !alreadyChecked;
    }

    @Override
    public void onFinish() {
        alreadyChecked = true;
    }
}
