/*
 * Immutable result of an HTTP request; the constructor builds the headers lookup from the header
 * list once, so both views stay in step.
 */
package app.network.response;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The status, body and headers of a finished HTTP request. headers is keyed case-insensitively; where a
 * name occurs several times the last value is kept there, while allHeaders keeps every one.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final List<Header> allHeaders;
    public final boolean notModified;
    public final long networkTimeMs;

    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List<Header> allHeaders) {
        this.statusCode = statusCode;
        this.data = data;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
        // A null list becomes empty; otherwise callers get a read-only view of the given list.
        this.allHeaders = allHeaders == null ? Collections.<Header>emptyList() : Collections.unmodifiableList(allHeaders);
        Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : this.allHeaders) {
            // Later entries overwrite earlier ones, e.g. Set-Cookie: a then set-cookie: b leaves b
            // under either spelling.
            map.put(header.getName(), header.getValue());
        }
        this.headers = Collections.unmodifiableMap(map);
    }
}
