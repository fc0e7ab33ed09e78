/*
 * Base class for downloaders. Each dispatch method posts a Runnable to the main Looper that
 * forwards one download event to the attached session's UpgradeDialogHandler. The session is read
 * when the Runnable runs, not when it is posted. Events still queued after attach(null) are
 * therefore dropped.
 */
package upgrade;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 回调到主线程的Helper类
 */


public abstract class MainThreadNotifier {

    /**
     * Bound to the main Looper at construction, so dispatch calls from any thread run their
     * callbacks on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private UpgradeSession session;

    /**
     * 获取Session
     */
    public UpgradeSession getSession() {
        return session;
    }

    /**
     * 派发升级包下载完成回调到主线程
     */
    protected final void dispatchDownloaded(final File file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session != null) {
                    // A finished download goes to reportSuccess, which also sends the success
                    // report, rather than straight to onFileDownloaded.
                    session.getNotifier().reportSuccess(file);
                }
            }
        });
    }

    /**
     * 派发升级包下载失败回调到主线程
     */
    protected final void dispatchError(final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session != null) {
                    session.getNotifier().onDownloadError(error);
                }
            }
        });
    }

    /**
     * 派发暂停回调到主线程
     */
    protected final void dispatchPause() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session != null) {
                    session.getNotifier().onDownloadPaused();
                }
            }
        });
    }

    /**
     * 派发下载进度回调到主线程
     */
    protected final void dispatchProgress(final long downloaded, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session != null) {
                    session.getNotifier().onDownloadProgress(downloaded, total);
                }
            }
        });
    }

    /**
     * 派发下载开始回调到主线程
     */
    protected final void dispatchStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session != null) {
                    session.getNotifier().onDownloadStart();
                }
            }
        });
    }

    /**
     * Session调用，不应该被外界调用
     */
    final void attach(UpgradeSession session) {
        // Package-private. UpgradeSession sets it when a downloader is configured or created and
        // clears it with null in finishSession.
        this.session = session;
    }

    /**
     * 开始下载升级包，实现类应该调用{@code dispatch}开头的相关方法保证各个回调在主线程被调用。
     */
    public abstract void download(String url, File outputFile);
}
