/*
 * Base for the upgrade check. startCheck marks the session as checking and runs performCheck,
 * which may finish on any thread and then calls transmitResult. On the main thread, transmitResult
 * delivers the result to the notifier and lets the interceptor veto the dialog. It then shows the
 * dialog over the current Activity. It ends the session at once unless a dialog was shown and an
 * interceptor is set.
 */
package upgrade;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.quamedex.bases.utils.AdLogger;

public abstract class UpgradeChecker {

    protected UpgradeSession session;

    /**
     * 执行升级检查。
     * 检查结束后，实现类应当执行{@code UpgradeChecker#transmitResult(String, InstallResult)}进行结果传递
     * 结果传递后，会从Session中获取Dialog并显示在当前界面上
     */
    public abstract void performCheck();

    /**
     * 开始检查并发回调
     */
    final void startCheck() {
        session.onUpgradeCheckStart();
        if (listener != null) {
            listener.onCheckStart();
        }
        performCheck();
    }

    /**
     * 绑定Session
     */
    final void setSession(UpgradeSession session) {
        this.session = session;
    }

    /**
     * 接收检查更新的结果，再通过session回调给主线程
     */
    public final void transmitResult(final String tag, final InstallResult result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdLogger.logf("%s transmitResult  session = %s", tag, session);
                // Null only if build never bound this checker.
                if (session == null) return;
                session.onUpgradeCheckFinish();
                session.getNotifier().deliverResult(result);
                // An intercept result of false suppresses the dialog and ends the session right
                // away.
                if (session.getInterceptor() != null && !session.getInterceptor()
                        .intercept(session, result)) {
                    AdLogger.log("拦截更新弹窗弹出");
                    session.finishSession();
                    return;
                }
                if (ApkUtils.isActivityAlive(UpgradeManager.getInstance().getCurrentActivity())) {
                    Dialog dialog =
                            session.getNotifier().createDialog(UpgradeManager.getInstance().getCurrentActivity());
                    if (dialog != null) {
                        dialog.setOnDismissListener(session.getNotifier());
                        dialog.setOnShowListener(session.getNotifier());
                        // Without an interceptor, the session is finished below even after the
                        // dialog shows. With one, the session stays open until the dialog's
                        // dismiss listener finishes it.
                        if (ApkUtils.showDialogSafely(dialog) && session.getInterceptor() != null) {
                            session.getInterceptor().onFinish();
                            return; // 显示成功且有拦截器时直接返回，Session不调用结束
                        }
                    }
                }
                session.finishSession(); // 其余情况手动结束Session
            }
        });
    }

    private CheckListener listener;

    public interface CheckListener {

        void onCheckStart();
    }
}
