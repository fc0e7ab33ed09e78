/*
 * The default downloader. Each Download callback goes first to the session through the main-thread
 * dispatch methods, then straight to an optional extra listener. The DownloadClient is created on
 * the first download and registers this task as its listener.
 */
package upgrade;

import java.io.File;

import download.Download;
import download.DownloadClient;

public class DownloadTask extends MainThreadNotifier implements Download.DownloadListener {

    private Download downloader;
    private Download.DownloadListener listener;

    @Override
    public void onComplete(File file) {
        dispatchDownloaded(file);
        // The extra listener is called directly, so unlike the session's notifier it runs on
        // whichever thread reported the event.
        if (listener != null) {
            listener.onComplete(file);
        }
    }

    @Override
    public void onStart() {
        dispatchStart();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onProgress(long completed, long total) {
        dispatchProgress(completed, total);
        if (listener != null) {
            listener.onProgress(completed, total);
        }
    }

    /**
     * Synchronized so that concurrent first calls create a single client.
     */
    private synchronized Download getDownloader() {
        if (downloader == null) {
            downloader = new DownloadClient();
            ((DownloadClient) downloader).setDownloadListener(this);
        }
        return downloader;
    }

    @Override
    public void download(String url, File outputFile) {
        getDownloader().start(url, outputFile);
    }

    public void setListener(Download.DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        dispatchError(e);
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onPause() {
        dispatchPause();
        if (listener != null) {
            listener.onPause();
        }
    }
}
