/*
 * Turns raw response bytes and headers into the caller's result.
 */
package app.network.request;

import java.util.Map;

public interface ResponseParser<T> {
    T parse(Request request, byte[] data, Map<String, String> headers, Class<?> clazz);
}
