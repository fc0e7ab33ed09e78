/*
 * Serializes a request's payload to bytes and names its Content-Type.
 */
package app.network.request;

import androidx.annotation.Nullable;

import java.util.Map;

public interface RequestBody {
    byte[] toBytes(Request request, @Nullable Map<String, Object> params);
    String getContentType();
}
