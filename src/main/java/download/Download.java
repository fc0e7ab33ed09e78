/*
 * start takes a source URL and a destination file. Outcomes reach a DownloadListener, whose
 * callbacks carry byte counts, the finished file or the failure.
 */
package download;

import java.io.File;

/**
 * Downloads a URL into a file, reporting to a DownloadListener.
 */
public interface Download {

    void start(String url, File outputFile);

    /**
     * Called on the thread that runs the download.
     */
    interface DownloadListener {
        void onStart();

        void onProgress(long completed, long total);

        void onComplete(File file);

        void onError(Throwable e);

        void onPause();
    }
}
