/*
 * Runs each download on a new thread named DownloadClient, so start returns at once and several
 * downloads can share one listener. download opens the connection with 8-second connect and read
 * timeouts and streams the body to the file in 8 KB chunks. It reports to whichever listener was
 * set when that thread began.
 */
package download;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP file downloader on HttpURLConnection: each start runs on its own thread, writes the body to the output file
 * and reports start, progress (at most every 200 ms, and at the end), completion or error. Only HTTP 200 counts as
 * success; a failed download leaves no file.
 */
public class DownloadClient implements Download {
    private static final int TIMEOUT_MILLIS = 8000;
    private static final long PROGRESS_INTERVAL_MILLIS = 200;

    /**
     * volatile, so a listener set on one thread is seen by the download threads.
     */
    private volatile DownloadListener listener;

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(final String url, final File outputFile) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, outputFile);
            }
        }, "DownloadClient");
        thread.start();
    }

    private void download(String url, File outputFile) {
        // Copied to a local once per download, so a later setDownloadListener call cannot swap
        // listeners mid-download or make the null checks below stale.
        DownloadListener listener = this.listener;
        if (listener != null) {
            listener.onStart();
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("download fail : responseCode = " + responseCode);
            }
            // -1 when the server sends no length.
            long total = conn.getContentLength();
            // Missing parent directories are created first. A bare file name has no parent and
            // needs none.
            File parent = outputFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = conn.getInputStream();
            out = new FileOutputStream(outputFile);
            byte[] buffer = new byte[8192];
            long completed = 0;
            long lastReport = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                completed += count;
                long now = SystemClock.elapsedRealtime();
                // Progress is throttled by elapsed real time, and lastReport starts at 0, so the
                // first chunk always reports. Example: a report at 1000 ms, then chunks at 1150
                // (skipped, 150 < 200) and 1260 (reported).
                if (listener != null && now - lastReport >= PROGRESS_INTERVAL_MILLIS) {
                    lastReport = now;
                    listener.onProgress(completed, total);
                }
            }
            // Closed before onComplete so the file is fully written when the listener opens it.
            // Setting out to null keeps the catch and finally blocks from closing it again.
            out.close();
            out = null;
            if (listener != null) {
                // A final report gives the exact byte count, even when the last chunk fell inside
                // the 200 ms window.
                listener.onProgress(completed, total);
                listener.onComplete(outputFile);
            }
        } catch (Exception e) {
            // Every failure lands here, including the non-200 response thrown above. The output is
            // closed first, then whatever was written is deleted before onError runs.
            closeQuietly(out);
            out = null;
            outputFile.delete();
            if (listener != null) {
                listener.onError(e);
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Close errors are ignored, because the download's outcome is already decided by the time
     * these run.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
