// Stand-in for the ad protocol's response decoding, which the code does not show: bodies are read as plain JSON text.
package com.quamedex.bases.ad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdResponseUtils {

    /**
     * @return the body as JSON, or null when there is none or it is not JSON
     */
    public static JSONObject decode(byte[] body, Map<String, String> headers) {
        // A missing body gives null, the same result as text that fails to parse, so callers test
        // one value for both cases.
        if (body == null) {
            return null;
        }
        try {
            // The bytes are read as UTF-8 text and the headers are not consulted. Any parse
            // exception is swallowed into null.
            return new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads "body": closeInterval (seconds) and items [{id, type, url}]. A null response gives a
     * space with no items.
     */
    public static AdvertisingSpace createSpace(AdMgr adMgr, String asId, String resultType, JSONObject response) {
        List<AdItem> items = new ArrayList<>();
        int closeInterval = 0;
        // Each missing level is skipped instead of throwing: a null response, no "body" object, no
        // "items" array, or an array entry that is not an object. A malformed reply therefore
        // still gives a space, with closeInterval 0 and only the readable items.
        JSONObject body = response == null ? null : response.optJSONObject("body");
        if (body != null) {
            closeInterval = body.optInt("closeInterval");
            JSONArray array = body.optJSONArray("items");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        // optString gives a default instead of throwing for a missing field. Every
                        // item is tagged with asId, never with an id read from the item.
                        items.add(new AdItem(item.optString("id"), asId, item.optString("type"), item.optString("url")));
                    }
                }
            }
        }
        return new AdvertisingSpace(asId, resultType, closeInterval, items);
    }

    /**
     * Wall-clock time in milliseconds, as decimal text.
     */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
