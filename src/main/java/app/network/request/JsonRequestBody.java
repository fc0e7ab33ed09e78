/*
 * Request body that serializes a JSON object to bytes in a chosen charset, UTF-8 by default, and
 * advertises that charset in its content type.
 */
package app.network.request;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public class JsonRequestBody implements RequestBody {
    private final JSONObject json;
    private final String charset;

    public JsonRequestBody(Map<String, Object> params) {
        this(params, "UTF-8");
    }

    public JsonRequestBody(Map<String, Object> params, String charset) {
        this(new JSONObject(params), charset);
    }

    public JsonRequestBody(JSONObject json, String charset) {
        this.charset = charset;
        this.json = json;
    }

    @Override
    public String getContentType() {
        // For example, the default constructor gives "application/json; charset=UTF-8".
        return "application/json; charset=" + charset;
    }

    @Override
    public byte[] toBytes(Request request, @Nullable Map<String, Object> params) {
        try {
            JSONObject object = json;
            if (object == null && params != null) {
                object = new JSONObject(params);
            }
            if (object != null) {
                return object.toString().getBytes(charset);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCharset() {
        return charset;
    }
}
