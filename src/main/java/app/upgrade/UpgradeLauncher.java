/*
 * Assembles an upgrade session from the shared downloader, the UpgradeCondition interceptor and a
 * new UpgradeDialog. It then attaches the optional result callback and starts the session through
 * UpgradeManager. The stage listener shows a non-cancelable loading dialog over the current
 * activity while a manual check runs, and closes it shortly after the check finishes.
 */
package app.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;

import com.quamedex.bases.upgrade.impl.universal.R;
import com.quamedex.bases.utils.AdLogger;

import upgrade.ApkUtils;
import upgrade.ApkValidator;
import upgrade.ResultCallback;
import upgrade.UpgradeManager;
import upgrade.UpgradeSession;

public class UpgradeLauncher {

    public static UpgradeSession createUpgrade(boolean manual, UpgradeRequest checker, ApkValidator apkValidator, ResultCallback listener) {
        // The manual argument is passed as the session's silent flag, so a manual check always
        // passes UpgradeCondition. Background checks instead depend on the force flag, the result
        // and the once-per-process rule.
        UpgradeSession session = new UpgradeSession.Builder(checker.getUrlProvider())
                .setSilent(manual)
                .setChecker(checker)
                .setDownloader(DefaultDownloader.getDownloader())
                .setInterceptor(new UpgradeCondition())
                .setApkValidator(apkValidator)
                .setNotifier(new UpgradeDialog())
                .setStageListener(new UpgradeSession.StageListener() {

                    // Kept across calls, so a new check start can dismiss a loading dialog that is
                    // still showing.
                    Dialog loadingDialog;

                    @Override
                    public void onCheckStart() {
                        if (!manual) {
                            AdLogger.d("后台检查 不弹loading");
                            return;
                        }
                        Activity activity = UpgradeManager.getInstance().getCurrentActivity();
                        if (ApkUtils.isActivityAlive(activity)) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            loadingDialog = new Dialog(activity, R.style.UpgradeDialogStyle);
                            loadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.upgrade_loading, null));
                            loadingDialog.setCancelable(false);
                            ApkUtils.showDialogSafely(loadingDialog);
                        }
                    }

                    @Override
                    public void onCheckFinish() {
                        if (loadingDialog != null) {
                            // The Handler binds to the calling thread's looper. The dismiss runs
                            // 100 ms later and only while the current activity is alive, and any
                            // exception from dismissing is ignored.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ApkUtils.isActivityAlive(UpgradeManager.getInstance().getCurrentActivity())) {
                                        if (loadingDialog.isShowing()) {
                                            try {
                                                loadingDialog.dismiss();
                                            } catch (Exception ignored) {

                                            }
                                        }
                                    }
                                }
                            }, 100);
                        }
                    }
                })
                .build();
        if (listener != null) {
            // Set before startUpgrade, so the callback is in place when the session starts.
            session.getNotifier().setCallback(listener);
        }
        UpgradeManager.getInstance().startUpgrade(session);
        return session;
    }

    public static UpgradeSession createUpgradeWithListener(boolean manual, UpgradeRequest checker, ResultCallback listener) {
        // A null validator makes both the downloader and the dialog install the package with
        // ApkUtils.installApk.
        return createUpgrade(manual, checker, null, listener);
    }

}
