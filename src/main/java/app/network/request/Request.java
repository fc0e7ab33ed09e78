/*
 * Holds everything one HTTP exchange needs, together with its cancellation state. RequestBuilder
 * fills the package-private fields, and send() hands the request to RequestProxy.
 */
package app.network.request;

import com.quamedex.bases.net.request.CacheMode;

import java.util.Map;

public class Request {

    RequestBody body;
    Callback callback;
    ResponseParser parser;

    String url;
    Map<String, Object> params;

    String method = "GET";
    Class<?> responseType;

    Object tag;

    boolean callbackOnMainThread = true;
    /**
     * Read and written only under lock, which cancel also uses to clear the callback in the same
     * step.
     */
    private boolean canceled = false;
    private final Object lock = new Object();

    CacheMode cacheMode;

    RequestOption option;

    private RequestManager requestManager;

    /**
     * The Request constructor is package-private, so code outside the package obtains requests
     * through this builder.
     */
    public static class Builder extends RequestBuilder {
        public Builder() {
            super();
        }

        @Override
        protected Request createRequest() {
            return new Request();
        }
    }

    /**
     * Responses are decoded as strings and fetched only from the network; GET and main-thread
     * callbacks come from the field initializers.
     */
    Request() {
        parser = new StringResponseParser();
        cacheMode = CacheMode.ONLY_NETWORK;
    }

    /**
     * 获取请求参数
     *
     * @return 字节数据
     */
    public byte[] getBodyBytes() {
        return body == null ? null : body.toBytes(this, params);
    }

    public String getContentType() {
        // This default matters only without a body, and then getBodyBytes returns null, so
        // writeBody never sends it.
        return body == null ? "application/json; charset=utf-8" : body.getContentType();
    }

    public RequestBody getBody() {
        return body;
    }

    public Callback getCallback() {
        return callback;
    }

    public ResponseParser getParser() {
        return parser;
    }

    public boolean isCallbackOnMainThread() {
        return callbackOnMainThread;
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /**
     * Clearing the callback under the same lock means any later notify sees both the canceled flag
     * and the null callback.
     */
    public void cancel() {
        synchronized (lock) {
            callback = null;
            canceled = true;
        }
    }

    public Class<?> getResponseType() {
        return responseType;
    }

    public void send() {
        // Requires RequestProxy to have a manager from init or setRequestManager; otherwise this
        // throws IllegalStateException.
        RequestProxy.getInstance().enqueue(this);
    }


    /**
     * RequestProxy.enqueue sets this, and the manager's own enqueue sets it again; the last call
     * wins.
     */
    protected Request setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public RequestOption getOption() {
        return option;
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Request{" +
                "mRequestMethod='" + method + '\'' +
                ", mUrl='" + url + '\'' +
                ", mTag=" + tag +
                ", mRequestCallback=" + callback +
                ", mCallbackOnMainThread=" + callbackOnMainThread +
                ", mRequestOption=" + option +
                ", mCanceled=" + canceled +
                ", mLock=" + lock +
                ", mRequestManager=" + requestManager +
                '}';
    }

    public interface CancelFilter {
        boolean accept(Request request);
    }
}
