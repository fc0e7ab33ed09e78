/*
 * Per-session UI and reporting hooks. Subclasses build the upgrade dialog and show results, and
 * may override the empty download hooks, which MainThreadNotifier calls on the main thread.
 * deliverResult passes a result to showResult, then to the optional ResultCallback. reportSuccess
 * tells the subclass about the file and, when an app id exists, posts a success report. As the
 * dialog's show and dismiss listener, it ends the session on dismissal.
 */
package upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.network.request.Callback;
import app.network.request.JsonRequestBody;
import app.network.request.Request;
import app.network.request.RequestOption;
import app.network.request.RequestProxy;

import com.quamedex.bases.utils.AdLogger;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public abstract class UpgradeDialogHandler implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {

    protected UpgradeSession session;

    protected abstract String getAppId();

    private ResultCallback callback;

    /**
     * 创建升级窗口
     */
    public abstract Dialog createDialog(Activity activity);

    /**
     * 下载开始回调，在主线程调用
     */
    public void onDownloadStart() {

    }

    /**
     * 下载过程回调，在主线程调用
     */
    public void onDownloadProgress(long downloadBytes, long totalBytes) {

    }

    /**
     * 下载暂停回调，在主线程调用
     */
    public void onDownloadPaused() {

    }

    /**
     * 升级包下载错误回调，在主线程调用
     */
    public void onDownloadError(Throwable error) {

    }

    /**
     * 升级包下载完成回调，在主线程调用
     */
    public void onFileDownloaded(File file) {
    }

    /**
     * 显示安装结果
     */
    public abstract void showResult(InstallResult result);

    /**
     * 传递结果
     */
    void deliverResult(InstallResult result) {
        showResult(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }


    public final void reportSuccess(File file) {
        onFileDownloaded(file);

        // A null or empty app id skips the report; the file hook above has already run by then.
        String appId = getAppId();
        if (!TextUtils.isEmpty(appId)) {
            RequestOption option = new RequestOption();
            // Needs a bound session, which finishSession clears.
            AppInfo appInfo = session.getAppInfo();
            // A TreeMap keeps the body keys in sorted order: appId, cid, strategyId.
            Map<String, Object> params = new TreeMap<>();
            params.put("appId", appId);
            params.put("cid", appInfo.getCid());
            params.put("strategyId", appInfo.getStrategyId());
            option.addHeader("Origin-Flag", appInfo.getOriginFlag());
            RequestProxy.getInstance().enqueue(new Request.Builder().setUrl(appInfo.getResultUrl())
                    .setMethod("POST").setBody(new JsonRequestBody(params)).setOption(option)
                    .setCallback(new ReportCallback()).build());
        }
    }

    /**
     * 设置回调
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 绑定Session
     */
    void setSession(UpgradeSession session) {
        this.session = session;
    }

    /**
     * onDismiss by default
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The cast relies on this listener being attached only to Dialog instances, as
        // transmitResult does.
        onDialogDismissed((Dialog) dialogInterface);
        // finishSession returns early once finished, so dismissing after the session already ended
        // does nothing more.
        if (session != null) {
            session.finishSession();
        }
    }

    /**
     * on show
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        onDialogShown((Dialog) dialogInterface);
    }

    public void onDialogShown(Dialog dialog) {

    }

    public void onDialogDismissed(Dialog dialog) {

    }

    /**
     * 上报
     */
    private static class ReportCallback implements Callback<String> {

        @Override
        public void onFailure(Exception e) {
            AdLogger.log("自升级成功上报错误：" + e.getMessage());
        }

        @Override
        public void onSuccess(String s) {
            AdLogger.logValue("自升级成功上报结果", s);
        }
    }
}
