/*
 * Per-request connection settings: connect and read timeouts of 8000 ms each, and a header map
 * created on first use.
 */
package app.network.request;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RequestOption {
    private int connectTimeout = 8 * 1000;
    private int readTimeout = 8 * 1000;

    /**
     * Package-private so RequestProxy can merge defaults into it directly, since getHeaders
     * returns a read-only view.
     */
    Map<String, String> headers;

    /**
     * A repeated key replaces the earlier value.
     */
    public void addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }

    public RequestOption addHeaders(Map<String, String> headers) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        this.headers.putAll(headers);

        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    private static Map<String, String> defaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        return headers;
    }

    public static RequestOption createDefault() {
        RequestOption requestOption = new RequestOption();
        // The resulting map holds only Charset=UTF-8.
        requestOption.addHeaders(defaultHeaders());
        return requestOption;
    }

    /**
     * Never null, and empty when no header was added; changes must go through addHeader or
     * addHeaders.
     */
    public Map<String, String> getHeaders() {
        if (headers == null) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(headers);
    }
}
