/*
 * Runs HTTP requests with HttpURLConnection on a pool of at most three worker threads. enqueue
 * wraps each Request in a RequestCallable, submits it, and records the request with its Future in
 * activeRequests. The worker applies the option's timeouts and headers, writes a POST body, and
 * reads a 200 response through pooled buffers. It then parses the response and delivers the result
 * or the failure through the request's Callback, on the main thread when the request asks for
 * that. cancel and each worker's removeRequest both remove entries from activeRequests under that
 * set's lock.
 */
package app.network.request;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.quamedex.bases.utils.AdLogger;

import app.network.pool.ByteArrayPool;
import app.network.pool.PoolingByteArrayOutputStream;
import app.network.response.Header;
import app.network.response.NetworkResponse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultRequestManager implements RequestManager, ThreadFactory {
    /**
     * Created lazily by getExecutor, whose only caller, enqueue, holds the activeRequests lock
     * while calling it.
     */
    private ThreadPoolExecutor executor;
    /**
     * Numbers the worker thread names and is never reset, so threads recreated after an idle
     * timeout get new numbers.
     */
    private AtomicInteger threadCounter = new AtomicInteger();

    /**
     * Shared pool: readBytes borrows its read buffer from it and hands it to the output stream,
     * then returns the buffer when done.
     */
    private final ByteArrayPool bufferPool = new ByteArrayPool(4096);


    /**
     * Timeouts and headers are read from each request's own option inside RequestCallable.call.
     */
    @Override
    public void setRequestOption(RequestOption option) {

    }

    /**
     * Pairs a request with its Future from the executor, so cancel can both mark the request and
     * stop its task.
     */
    private static class PendingRequest {
        private Request request;
        private Future<Void> future;

        public PendingRequest(Request request, Future<Void> future) {
            this.request = request;
            this.future = future;
        }

        /**
         * Marking the request clears its callback, so any later notify drops the result;
         * cancel(true) also interrupts the worker thread if the task is running.
         */
        public void cancel() {
            request.cancel();
            future.cancel(true);
        }
    }

    /**
     * Requests submitted and not yet finished. enqueue, cancel and worker threads all change it,
     * always while synchronized on the set itself.
     */
    private final Set<PendingRequest> activeRequests = new HashSet<>();

    /**
     * Reached only for POST. When the body yields null bytes, nothing is written and no
     * Content-Type or Content-Length is added.
     */
    private void writeBody(HttpURLConnection conn, Request request) throws IOException {
        byte[] bytes = request.getBodyBytes();
        if (bytes != null) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.addRequestProperty("Content-Type", request.getContentType());
            // Byte count, not character count; for example, a 12-byte JSON body gives "12".
            conn.addRequestProperty("Content-Length", String.valueOf(bytes.length));
            // The headers are added before this call because getOutputStream connects, and request
            // properties cannot be set after connecting.
            DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream());
            outputStream.write(bytes);
            outputStream.close();
        }
    }

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever worker posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Matches by identity, so only this exact Request object is removed; it does nothing if cancel
     * already removed the entry.
     */
    private void removeRequest(Request request) {
        synchronized (activeRequests) {
            Iterator<PendingRequest> iter = activeRequests.iterator();
            while (iter.hasNext()) {
                if (iter.next().request == request) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * For main-thread delivery the cancel check runs inside the posted Runnable, so a cancel
     * between posting and running still suppresses onFailure.
     */
    private void notifyFailure(final Request request, final Exception ex) {
        if (request.isCallbackOnMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!request.isCanceled() && request.getCallback() != null) {
                        request.getCallback().onFailure(ex);
                    } else {
                        AdLogger.warn("ignore failed request failCallback %s, Exception msg = %s", request, ex.getMessage());
                    }
                }
            });
        } else {
            if (!request.isCanceled() && request.getCallback() != null) {
                request.getCallback().onFailure(ex);
            } else {
                AdLogger.warn("ignore failed request failCallback %s, Exception msg = %s", request, ex.getMessage());
            }
        }
    }

    private void notifySuccess(final Request request, NetworkResponse response) {
        // Parsing runs on the worker thread before any dispatch. An exception from the parser
        // propagates into call()'s catch and is reported through notifyFailure instead.
        final Object result = request.getParser().parse(request, response.data, response.headers, request.getResponseType());

        if (request.isCallbackOnMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked at delivery time, as in notifyFailure, so a cancel issued after
                    // posting still drops the result.
                    if (request.isCanceled() || request.getCallback() == null) {
                        AdLogger.debug("ignore success request successCallback %s", request);
                    } else {
                        request.getCallback().onSuccess(result);
                    }
                }
            });
        } else {
            if (request.isCanceled() || request.getCallback() == null) {
                AdLogger.warn("ignore success request successCallback %s", request);
            } else {
                request.getCallback().onSuccess(result);
            }
        }

    }


    /**
     * One per enqueued request. A pool thread runs it to perform the whole exchange, and it ends
     * by removing its own entry from activeRequests.
     */
    private class RequestCallable implements Callable<Void> {

        private Request request;

        public RequestCallable(Request request) {
            this.request = request;
        }

        @Override
        public Void call() {

            InputStream in = null;
            // elapsedRealtime is monotonic, so the measured time covers connecting, uploading and
            // the full response read regardless of wall-clock changes.
            final long start = SystemClock.elapsedRealtime();
            Request request = this.request;

            AdLogger.info("request url = %s", request.getUrl());

            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                // Copies the process-wide redirect default onto this connection.
                conn.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());

                // The option must be set, as RequestProxy.enqueue ensures; a null here throws
                // inside the try and is reported as a failure.
                RequestOption option = request.getOption();
                conn.setConnectTimeout(option.getConnectTimeout());
                conn.setReadTimeout(option.getReadTimeout());

                conn.setUseCaches(false);
                conn.setDoInput(true);


                // Must happen before getResponseCode, which opens the connection.
                for (Map.Entry<String, String> entry : option.getHeaders().entrySet()) {
                    conn.addRequestProperty(entry.getKey(), entry.getValue());
                }

                prepareConnection(conn, request);

                // Sends the request and blocks until the status line arrives, bounded by the
                // connect and read timeouts.
                final int responseCode = conn.getResponseCode();

                // Only exactly 200 counts as success; for example 201, 204, or a 302 that was not
                // followed goes to the failure branch, with the code in the message.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    in = conn.getInputStream();
                }

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // The content length only sizes the output stream at the start; reading
                    // continues until end of stream.
                    final byte[] body = readBytes(in, conn.getContentLength());

                    final long totalTimeMillis = SystemClock.elapsedRealtime() - start;

                    final NetworkResponse response = new NetworkResponse(responseCode, body, false,
                            totalTimeMillis, parseHeaders(conn.getHeaderFields()));
                    notifySuccess(request, response);
                } else {
                    notifyFailure(request, new IOException("connect fail : responseCode = " + responseCode));
                }

            } catch (Exception ex) {
                // Timeouts, I/O errors, malformed URLs and parser exceptions all end up here and
                // are delivered through onFailure.
                notifyFailure(request, ex);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // only reached when no throwable escaped the block above
            removeRequest(request);

            return null;
        }
    }


    /**
     * HttpURLConnection reports the status line under a null key, which is skipped. Each value of
     * a repeated header becomes its own Header, so two Set-Cookie values give two entries.
     */
    static List<Header> parseHeaders(Map<String, List<String>> headers) {
        List<Header> headerList = new ArrayList<>(headers.size());
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            //noinspection ConstantConditions
            if (entry.getKey() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                headerList.add(new Header(entry.getKey(), value));
            }
        }
        return headerList;
    }

    /**
     * Returns null for a null stream. Otherwise it copies chunks into the pooled output until read
     * returns -1. The finally block closes the stream and returns the buffer whether the read
     * succeeds or throws.
     */
    private byte[] readBytes(InputStream is, int len) throws IOException {
        PoolingByteArrayOutputStream baos = new PoolingByteArrayOutputStream(bufferPool, len);
        byte[] buffer = null;
        try {
            if (is == null) {
                return null;
            }

            buffer = this.bufferPool.getBuffer(1024);
            int count;
            while ((count = is.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }
            return baos.toByteArray();
        } finally {
            try {
                if (is != null) {
                    is.close();

                }
            } catch (IOException ioe) {
                AdLogger.debug("Error occurred when closing InputStream");
            }
            this.bufferPool.returnBuffer(buffer);
            baos.close();
        }
    }


    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("NetworkRequestThread_" + threadCounter.incrementAndGet());
        AdLogger.info("create network thread, name = %s", thread.getName());
        return thread;
    }

    @Override
    public void cancel(Request.CancelFilter filter) {
        // Holding the lock keeps workers from removing entries mid-iteration. Each matching entry
        // is canceled and dropped here, so its worker's later removeRequest finds nothing.
        synchronized (activeRequests) {
            Iterator<PendingRequest> iterator = activeRequests.iterator();
            while (iterator.hasNext()) {
                PendingRequest request = iterator.next();
                if (filter.accept(request.request)) {
                    request.cancel();
                    iterator.remove();
                    AdLogger.debug("cancel request. %s", request.request);
                }
            }
        }
    }

    private void prepareConnection(HttpURLConnection conn, Request request) throws IOException {
        // The method is taken as given, and a body is written only when it equals "POST" exactly,
        // case-sensitive.
        conn.setRequestMethod(request.getMethod());
        if ("POST".equals(request.getMethod())) {
            writeBody(conn, request);
        }
    }

    private ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // Three core and three maximum threads with an unbounded queue: at most three requests
            // run at once and the rest wait in FIFO order.
            executor = new ThreadPoolExecutor(
                    3,
                    3, 60 * 1000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), this);
            // Lets all three threads end after 60 s idle, so an idle app holds no network threads.
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    @Override
    public final void enqueue(Request request) {
        if (request == null) {
            throw new IllegalArgumentException("request is not be null.");
        }
        // Overwrites the manager reference set by RequestProxy with this instance.
        request.setRequestManager(this);

        final RequestCallable requestCallable = new RequestCallable(request);
        // Submitting inside the lock makes a fast worker's removeRequest wait until the
        // PendingRequest has been added, so a finished request is never left behind in the set.
        synchronized (activeRequests) {
            activeRequests.add(new PendingRequest(request, getExecutor().submit(requestCallable)));
        }


    }
}
