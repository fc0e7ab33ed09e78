/*
 * Static helpers for the self-upgrade flow: reading an APK archive's version code, launching the
 * system installer for a downloaded APK, and showing a Dialog only while the Activity behind its
 * Context is still running. The version check and the install launch catch every exception, print
 * it and return false.
 */
package upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.quamedex.bases.android.FileProvider;
import com.quamedex.bases.utils.AdLogger;
import com.quamedex.bases.utils.AppContext;

import java.io.File;

/**
 * APK相关工具类
 */
public class ApkUtils {
    /**
     * apk的包版本是否大于等于目标版本
     */
    public static boolean isApkVersionAtLeast(Context context, String filePath, int targetVerCode) {
        // Stays false when the archive can't be parsed (info is null) or anything throws, so an
        // unreadable file never passes. For example, versionCode 120 against a target of 120 gives
        // true.
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                int upgradePkgVerCode = info.versionCode;
                result = upgradePkgVerCode >= targetVerCode;
                AdLogger.printf(" info != null  upgradePkgVerCode : %s, targetVerCode = %s, result = %s", upgradePkgVerCode, targetVerCode, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Get real Activity from the Context which warped the Activity.
     */
    private static Activity getActivityFromDialog(Dialog dialog) {
        // Peels ContextThemeWrapper layers until an Activity turns up; any other Context type ends
        // the loop and yields null.
        Context context = dialog.getContext();
        Activity activityContext = null;
        while (true) {
            if (context instanceof Activity) {
                activityContext = (Activity) context;
                break;
            } else if (context instanceof ContextThemeWrapper) {
                context = ((ContextThemeWrapper) context).getBaseContext();
                continue;
            }
            break;
        }
        return activityContext;
    }

    /**
     * 安装一个Apk文件
     *
     * @param file 目标文件
     * @return 是否成功发起安装，不表示安装最终结果，只判断是否发起了安装
     */
    public static boolean installApk(File file) {
        boolean result = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because the Activity is started from the Application context
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(UpgradeManager.getInstance().getApplication(), String.format("%s" + ".FileProvider", AppContext.getPackageName(UpgradeManager.getInstance().getApplication())), file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            UpgradeManager.getInstance().getApplication().startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isActivityAlive(Activity activity) {
        boolean alive = false;
        if (activity != null && !activity.isFinishing()) {
            alive = true;
        }
        return alive;
    }

    /**
     * 安全显示Dialog，所属Activity已结束时不显示
     */
    public static boolean showDialogSafely(Dialog dialog) {
        boolean result = false;
        // Null or already-showing dialogs are refused. So is a dialog whose Context doesn't lead
        // to a live Activity, since showing over a finished one can fail for lack of a valid
        // window.
        if (dialog != null && !dialog.isShowing()) {
            Activity dialogActivity = getActivityFromDialog(dialog);
            if (isActivityAlive(dialogActivity)) {
                dialog.show();
                result = true;
            } else {
                AdLogger.logf("Dialog shown failed:%s", "The Dialog bind's Activity was recycled or finished!");
            }
        } else {
            AdLogger.logf("Dialog shown failed:%s", "The Dialog is not valid!");
        }
        return result;
    }
}
