/*
 * Decodes response bytes as text with the Content-Type charset, or UTF-8 when there is none. An
 * unsupported charset name makes it return null.
 */
package app.network.request;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringResponseParser implements ResponseParser<String> {
    @Override
    public String parse(Request request,byte[] data, Map<String, String> headers, Class<?> clazz) {
        try {
            return new String(data, ResponseCharset.getCharset(headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
