/*
 * Fluent builder that writes straight into a Request supplied by the subclass's createRequest.
 * Every setter returns the builder, and build validates only the URL.
 */
package app.network.request;

import android.text.TextUtils;

import com.quamedex.bases.net.request.CacheMode;

public abstract class RequestBuilder {
    protected Request request;

    public RequestBuilder() {
        // createRequest runs from this constructor, before any subclass field initializers, so
        // overrides must not rely on subclass fields.
        request = createRequest();
    }

    public RequestBuilder setBody(RequestBody body) {
        request.body = body;
        return this;
    }

    public final Request build() {
        // TextUtils.isEmpty rejects both null and an empty string.
        if (TextUtils.isEmpty(request.url)) {
            throw new IllegalArgumentException("url must be not empty.");
        }

        // Returns the same instance each time, so setters called after build still change the
        // built request.
        return request;
    }

    public RequestBuilder setCallback(Callback callback) {
        request.callback = callback;
        return this;
    }

    public RequestBuilder setCallbackOnMainThread(boolean callbackOnMainThread) {
        request.callbackOnMainThread = callbackOnMainThread;
        return this;
    }

    /**
     * Stored without validation; only exactly "POST" causes a body to be written.
     */
    public RequestBuilder setMethod(String method) {
        request.method = method;
        return this;
    }

    public RequestBuilder setParser(ResponseParser parser) {
        request.parser = parser;
        return this;
    }

    public RequestBuilder setOption(RequestOption option) {
        request.option = option;
        return this;
    }

    protected abstract Request createRequest();

    public RequestBuilder setCacheMode(CacheMode cacheMode) {
        request.cacheMode = cacheMode;
        return this;
    }

    public RequestBuilder setTag(Object tag) {
        request.tag = tag;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        request.url = url;
        return this;
    }

}
