/*
 * Reads and writes a boolean flag through the external provider's kv_config content URIs, which
 * ConfigUriBuilder builds with type boolean.
 */
package velvalix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ConfigStore {
    public static boolean isHidden(Context context, String key) {
        // The query URI ends with the key as its last path segment; projection, selection and sort
        // order are left to the provider.
        Cursor cursor = context.getContentResolver().query(
                new ConfigUriBuilder("com.quamedex.variety", key).buildQueryUri("boolean"),
                null,
                null,
                null,
                null
        );
        String value = null;
        // A null cursor or an empty result leaves value null, and Boolean.parseBoolean returns
        // false for null, so a missing flag reads as not hidden. Only the text "true", in any
        // case, reads as true.
        if (cursor != null) {
            if (cursor.moveToNext()) {
                value = cursor.getString(0);
            }
            cursor.close();
        }
        return Boolean.parseBoolean(value);
    }

    public static boolean setHidden(Context context, String key, boolean isHidden) {
        ContentValues values = new ContentValues();
        values.put("_key_", key);
        values.put("_value_", isHidden);
        // The insert goes to the base URI without a key segment; the key and value travel in the
        // _key_ and _value_ columns instead, and success means the provider returned a non-null
        // URI.
        Uri uri = context.getContentResolver().insert(new ConfigUriBuilder("com.quamedex.variety")
                .baseBuilder("boolean")
                .build(), values);
        return uri != null;
    }
}
