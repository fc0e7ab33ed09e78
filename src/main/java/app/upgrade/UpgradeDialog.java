/*
 * Drives the upgrade dialog. showResult stores the check response, createDialog inflates the
 * layout and fills it from that response, and onDialogShown reports a failed check. Clicking
 * update opens a cached package that passes the version check; otherwise it deletes the file and
 * starts a fresh download into the same cache path. The download callbacks then swap the update
 * button for the progress views and back. showResult must run before createDialog and
 * onDialogShown, since both read the stored response.
 */
package app.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quamedex.bases.upgrade.impl.universal.R;
import com.quamedex.bases.utils.AdLogger;
import com.quamedex.bases.utils.AppContext;
import com.quamedex.bases.utils.NetworkUtils;
import com.quamedex.bases.utils.ToastUtils;
import com.quamedex.bases.utils.ViewUtils;
import com.quamedex.bases.utils.VersionUtils;

import upgrade.ApkUtils;
import upgrade.ApkValidator;
import upgrade.MainThreadNotifier;
import upgrade.UpgradeDialogHandler;
import upgrade.InstallResult;
import upgrade.UpgradeManager;

import java.io.File;
import java.util.Locale;

/**
 * Dialog
 */
public class UpgradeDialog extends UpgradeDialogHandler {

    private Context context;
    private ImageView iconView;
    private ImageView closeView;
    private Button updateButton;
    /**
     * App title
     */
    private TextView titleView;
    /**
     * App version
     */
    private TextView versionView;
    /**
     * App update content
     */
    private TextView contentView;

    /**
     * 下载中
     */
    private TextView downloadingView;
    /**
     * 已下载
     */
    private TextView downloadedView;
    /**
     * 下载百分比
     */
    private TextView percentView;
    /**
     * 下载进度
     */
    private TextView progressView;
    /**
     * 进度条
     */
    private ProgressBar progressBar;

    private TextView updateHintView;

    private UpgradeInfo info;
    private UpgradeResponse result;

    /**
     * Taken from the response's done flag, which the request callback sets only when the server's
     * version code is newer than the installed one.
     */
    private boolean hasUpgrade;

    /**
     * progressShown stops the progress views being shown twice, and dialogShown keeps them hidden
     * until onDialogShown has run.
     */
    private boolean progressShown = false;
    private boolean dialogShown = false;

    {
        // Instance initializer. Strings and the layout come from the resources application, while
        // files, network state and broadcasts use the regular application.
        this.context = UpgradeManager.getInstance().getResourcesApplication();
    }

    private void updateDialogInfo() {
        // With no upgrade or no info, the description keeps its layout text and the update hint is
        // hidden. Title and icon always come from the application display.
        AppContext.AppDisplay display = AppContext.getAppDisplay(UpgradeManager.getInstance().getApplication());
        versionView.setText(String.format(Locale.ENGLISH, context.getString(R.string.upgrade_current_version), AppContext.getVersionName(UpgradeManager.getInstance().getApplication())));
        if (hasUpgrade && info != null) {
            contentView.setText(info.getDescribe());
        } else {
            updateHintView.setVisibility(View.INVISIBLE);
        }
        titleView.setText(display.getLabel());
        iconView.setImageDrawable(display.getIcon());
    }

    /**
     * 获取升级包地址
     *
     * @param version 版本号
     * @return 文件路径
     */
    private File getApkFile(String version) {
        // Example: app name Foo and version 1.2 give Foo_1.2.apk in the external cache directory,
        // so each version has a fixed file that a later click can reuse.
        String apkName = AppContext.getAppName(UpgradeManager.getInstance().getApplication());
        String fileName = apkName + "_" + version + ".apk";
        return new File(UpgradeManager.getInstance().getApplication().getExternalCacheDir(), fileName);
    }

    /**
     * 绑定监听
     *
     * @param dialog 当前 dialog
     */
    private void bindClickListeners(final Dialog dialog) {
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.d("点击更新");
                if (info != null) {
                    if (TextUtils.isEmpty(info.getPath())) {
                        ToastUtils.showToast(R.string.upgrade_address_error);
                    } else {
                        File file = getApkFile(info.getVersion());
                        if (file.exists()) {
                            AdLogger.i("更新包已存在");
                            // The cached package is reused only if its version code is at least
                            // the one parsed from the server flag. Any failure below falls through
                            // to a fresh download.
                            if (ApkUtils.isApkVersionAtLeast(UpgradeManager.getInstance().getApplication(), file.getAbsolutePath(), VersionUtils.parseVersionCode(info.getFlag()))) {
                                AdLogger.i("通过更新包检查");
                                ApkValidator apkValidator = session.getApkValidator();
                                boolean installed;
                                if (apkValidator != null) {
                                    installed = apkValidator.accept(file);
                                } else {
                                    installed = ApkUtils.installApk(file);
                                }
                                if (installed) {
                                    AdLogger.i("打开更新包成功");
                                    return;
                                } else {
                                    AdLogger.i("打开更新包失败");
                                }
                            } else {
                                AdLogger.i("更新包检查不通过");
                            }
                        } else {
                            AdLogger.i("更新包不存在");
                        }
                        final MainThreadNotifier downloader = session.getDownloader();
                        String url = info.getPath();
                        // The stale or unusable file is removed first, so the download writes to
                        // the same path from scratch.
                        file.delete();
                        downloader.download(url, getApkFile(info.getVersion()));
                    }
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard makes a tap on an already dismissed dialog do nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void showProgress() {
        // Runs only after onDialogShown. progressShown is set only when the bar exists, so without
        // a bar each later call shows the views again.
        if (progressShown || !dialogShown) return;
        ViewUtils.hide(updateButton);
        ViewUtils.show(progressView, progressBar, downloadingView, downloadedView, percentView);
        AdLogger.d("进度显示 show");
        if (progressBar != null) {
            progressShown = true;
        }
    }

    private void resetProgress() {
        progressShown = false;
        // Returns the dialog to its idle state. The update button is visible only when an upgrade
        // exists, and all progress views are hidden.
        if (hasUpgrade) {
            ViewUtils.show(updateButton);
        } else {
            ViewUtils.hide(updateButton);
        }
        ViewUtils.hide(downloadingView, progressView, progressBar, downloadedView, percentView);
    }

    @Override
    public Dialog createDialog(final Activity activity) {
        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_app_layout, null, false);
        this.iconView = view.findViewById(R.id.imageView_update_icon);
        this.closeView = view.findViewById(R.id.imageView_close);
        this.updateButton = view.findViewById(R.id.button_update);
        this.titleView = view.findViewById(R.id.textView_title);
        this.versionView = view.findViewById(R.id.textView_version);
        this.contentView = view.findViewById(R.id.textView_content);
        this.downloadingView = view.findViewById(R.id.tv_downloading);
        this.downloadedView = view.findViewById(R.id.tv_downloaded);
        this.percentView = view.findViewById(R.id.tv_download_percent);
        this.progressView = view.findViewById(R.id.tv_download_progress);
        this.progressBar = view.findViewById(R.id.progress);
        this.updateHintView = view.findViewById(R.id.textView_update_hint);
        // Runs before the dialog is built, so the idle layout is in place whatever the layout file
        // sets.
        resetProgress();
        final Dialog dialog = new Dialog(activity, R.style.UpgradeDialogStyle);
        dialog.setContentView(view);
        // A forced upgrade cannot be cancelled by back or an outside tap, and the close icon is
        // hidden but still takes its space.
        if (hasUpgrade && info != null && info.isForce()) {
            dialog.setCancelable(false);
            closeView.setVisibility(View.INVISIBLE);
        }
        bindClickListeners(dialog);
        updateDialogInfo();
        return dialog;
    }

    @Override
    public String getAppId() {
        if (result != null && result.getData() != null) {
            UpgradeInfo info = result.getData().getInfo();
            if (info != null) {
                return info.getAppId();
            }
        }
        // Null when there is no response, no data or no info.
        return null;
    }

    @Override
    public void onFileDownloaded(File file) {
        AdLogger.i("下载更新包成功 %s", file);
        resetProgress();
    }

    @Override
    public void onDialogShown(Dialog dialog) {
        dialogShown = true;
        final Window window = dialog.getWindow();
        // Reapplies the current attributes, then makes the dialog window fullscreen.
        window.setAttributes(window.getAttributes());
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // On a failed check the content area shows a failure hint. The toast tells a missing
        // connection apart from a failed request.
        if (!result.isSuccess()) {
            AdLogger.w("CommonCheckNotifier", "更新失败：%s", result.getError());
            contentView.setText(R.string.upgrade_check_fail_tips);
            if (!NetworkUtils.isConnected(UpgradeManager.getInstance().getApplication())) {
                ToastUtils.showToast(context, R.string.upgrade_network_error_check);
            } else {
                ToastUtils.showToast(context, R.string.upgrade_net_work_request_fail);
            }
        }
    }

    @Override
    public void onDownloadError(Throwable e) {
        AdLogger.i("下载更新包失败 %s", e.getCause());
        resetProgress();
    }

    @Override
    public void onDownloadPaused() {
        AdLogger.i("下载更新包暂停");
        resetProgress();
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        // Shows the progress views on the first event if onDownloadStart has not already done so.
        if (!progressShown) {
            showProgress();
        }
        // Example: 512 of 2048 gives 25. Equal values give 100 directly, which also covers 0 of 0,
        // where the float division would give NaN and cast to 0.
        int progress = current == total ? 100 : (int) (100f * current / total);
        if (progressBar != null) {
            // The max is reset to 100 on every call, so the bar always matches the percentage.
            progressBar.setMax(100);
            progressBar.setProgress(progress);
        }
        if (progressView != null) {
            progressView.setText(String.valueOf(progress));
        }
        AdLogger.i("下载更新包进度 current = %s, total = %s, progress = %s", current, total, progress);
    }

    @Override
    public void onDownloadStart() {
        if (!progressShown) {
            showProgress();
        }
    }

    @Override
    public void showResult(InstallResult result) {
        AdLogger.i("onReceiveResult = %s", result);
        // The cast expects the checker to produce an UpgradeResponse, as UpgradeRequestCallback
        // does.
        this.result = (UpgradeResponse) result;
        this.info = this.result.getData() != null ? this.result.getData().getInfo() : null;
        this.hasUpgrade = this.result.isDone();
    }
}
