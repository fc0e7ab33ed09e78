/*
 * Pulls the charset parameter out of the Content-Type header, or returns the fallback.
 */
package app.network.request;

import java.util.Map;

public class ResponseCharset {
    public ResponseCharset() {
    }

    public static String getCharset(Map<String, String> headers, String fallback) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");

            // Starts at 1 because index 0 is the media type; "text/html; charset=GBK" yields
            // "GBK". Matching is case-sensitive, so "Charset=GBK" gives the fallback.
            for(int i = 1; i < params.length; ++i) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }

        return fallback;
    }
}
