/*
 * Holds one process-wide download task whose listener checks or installs the finished package, so
 * every session given this downloader shares the same task and the same reactions. When a download
 * completes, the session's APK validator decides if one is set; otherwise the package is installed
 * directly. Success broadcasts a window-dismiss intent through the application. Failure deletes
 * the file and shows a toast.
 */
package app.upgrade;

import android.content.Intent;

import com.quamedex.bases.upgrade.impl.universal.R;
import com.quamedex.bases.utils.ToastUtils;

import upgrade.ApkUtils;
import upgrade.ApkValidator;
import upgrade.DownloadTask;
import upgrade.MainThreadNotifier;
import upgrade.UpgradeManager;

import download.Download;

import java.io.File;

public class DefaultDownloader {
    /**
     * Created once per process. The static block below attaches its listener before any caller can
     * obtain it.
     */
    private static DownloadTask downloader = new DownloadTask();

    static {
        downloader.setListener(new Download.DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onComplete(File file) {
                // Read at completion time from the task's current session, not captured when the
                // listener was set.
                ApkValidator apkValidator = downloader.getSession().getApkValidator();
                boolean result;
                if (apkValidator != null) {
                    result = apkValidator.accept(file);
                } else {
                    result = ApkUtils.installApk(file);
                }
                if (result) {
                    Intent intent = new Intent("action.dismiss.window");
                    UpgradeManager.getInstance().getApplication().sendBroadcast(intent);
                } else {
                    file.delete();
                    ToastUtils.showToast(R.string.upgrade_install_update_package_fail);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(R.string.upgrade_download_failed);
            }

            @Override
            public void onPause() {

            }
        });
    }

    public static MainThreadNotifier getDownloader() {
        return downloader;
    }
}
