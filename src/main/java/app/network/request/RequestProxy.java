/*
 * Sits between callers and the real RequestManager. enqueue fills in or merges the default option,
 * points the request at the real manager, optionally logs it, then delegates. init must run before
 * cancel or enqueue, and with restart it cancels everything on the previous manager before
 * switching.
 */
package app.network.request;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.quamedex.bases.utils.AdLogger;

/**
 * Process-wide singleton. It adds default options and headers, logs, and then forwards to the
 * manager set by init or setRequestManager.
 */
public class RequestProxy implements RequestManager {
    private static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance, and JVM class initialization
         * makes that creation thread-safe.
         */
        private static RequestProxy instance = new RequestProxy();
    }

    private RequestManager requestManager;
    private RequestOption option;


    /**
     * Guards cancel and enqueue against use before init.
     */
    private void checkManager() {
        if (requestManager == null) {
            throw new IllegalStateException("mIRequestManager must not be null! Call init()...");
        }
    }

    @Override
    public void setRequestOption(RequestOption option) {
        AdLogger.logWithTag("HttpUtils", "Proxy is do nothing in here.");
    }

    private RequestProxy() {

    }

    public static RequestProxy getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Falls back to the default option, which has only the Charset header, when init was never
     * called.
     */
    private RequestOption getOption() {
        if (option == null) {
            option = RequestOption.createDefault();
        }
        return option;
    }

    /**
     * Logging happens only when both this flag and AdLogger.enabled are true.
     */
    public boolean debugEnabled = true;

    private void logRequest(Request request) {
        RequestBody requestBody = request.getBody();

        String params;
        String type = "";
        StringBuilder builder = new StringBuilder();

        // This serializes the body once for the log, and writeBody serializes it again when the
        // request runs.
        byte[] paramsBytes = request.getBodyBytes();

        if (paramsBytes != null) {
            try {
                if (requestBody instanceof JsonRequestBody) {
                    type = "json request";
                    // JSON bodies are decoded with the body's own charset and pretty-printed with
                    // a two-space indent; any other body is decoded as UTF-8.
                    params = new JSONObject(new String(paramsBytes, ((JsonRequestBody) requestBody).getCharset())).toString(2);
                } else {
                    params = new String(paramsBytes, "UTF-8");
                }

            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
                // A decoding or parse error replaces the logged params with its message instead of
                // stopping the request.
                params = "get params error:" + e.getMessage();
            }
        } else {
            params = "Empty/Null params";
        }

        builder.append("\n").append(type).append(":\n");
        builder.append("\t").append(request.getMethod()).append("\turl:").append(request.getUrl()).append("\n");
        builder.append("\ttag:").append(request.getTag()).append("\n");
        builder.append("\t").append("headers:\n");
        // The option is non-null here because enqueue assigns it before logging.
        for (Map.Entry<String, String> entry : request.getOption().getHeaders().entrySet()) {
            builder.append("\t\t").append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
        }

        builder.append("\tparams:\n").append(params);

        AdLogger.logWithTag("HttpUtils", builder.toString());
    }

    public void setRequestManager(RequestManager requestManager) {
        // Installs a fresh default option and does not cancel requests held by the previous
        // manager.
        init(RequestOption.createDefault(), requestManager, false);
    }

    public void init(RequestOption option, RequestManager requestManager, boolean restart) {
        if (requestManager == null) {
            throw new IllegalArgumentException("requestManager can not be null!");
        }
        this.option = option == null ? RequestOption.createDefault() : option;
        if (restart) {
            if (this.requestManager != null) {
                // The filter accepts every request, so the old manager cancels all of its pending
                // work.
                this.requestManager.cancel(new Request.CancelFilter() {
                    @Override
                    public boolean accept(Request request) {
                        return true;
                    }
                });
            }
        }
        this.requestManager = requestManager;
        requestManager.setRequestOption(this.option);
    }

    @Override
    public void cancel(Request.CancelFilter filter) {
        checkManager();
        requestManager.cancel(filter);
    }

    @Override
    public void enqueue(Request request) {
        checkManager();
        RequestOption option = getOption();
        // Requests without an option share the proxy's single option object, not a copy.
        if (request.option == null) {
            request.option = getOption();
        } else {
            // add the default headers the request does not set itself
            Map<String, String> headers = option.getHeaders();
            // Defaults never override: proxy {Charset=UTF-8} merged into request {Charset=GBK,
            // X-Id=7} leaves Charset=GBK and keeps X-Id. A request option with no headers gets a
            // copy of the proxy's map. The merge writes into the caller's own option object.
            if (headers.size() > 0) {
                RequestOption requestRequestOption = request.option;
                Map<String, String> requestHeader = requestRequestOption.headers;
                if (requestHeader != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        if (!requestHeader.containsKey(entry.getKey())) {
                            requestHeader.put(entry.getKey(), entry.getValue());
                        }
                    }
                } else {
                    requestRequestOption.headers = new HashMap<>(headers);
                }

            }
        }
        // Points the request at the real manager, not this proxy.
        request.setRequestManager(this.requestManager);
        if (AdLogger.enabled && debugEnabled) {
            logRequest(request);
        }

        this.requestManager.enqueue(request);
    }
}
