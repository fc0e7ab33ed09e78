package velvalix;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

public final class ConfigUriBuilder {
    private String authority;
    private String key;

    public ConfigUriBuilder(String authority) {
        this(authority, null);
    }

    ConfigUriBuilder(String authority, String key) {
        this.authority = authority;
        this.key = key;
    }

    Uri.Builder baseBuilder(String type) {
        // A null type falls back to "string".
        if (type == null) {
            type = "string";
        }
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(ProviderAuthorities.authorityOf(authority))
                .appendPath("kv_config").appendQueryParameter("type", type);
    }

    Uri buildQueryUri(String type) {
        Uri.Builder builder = baseBuilder(type);
        // Query URIs need a key. The public one-argument constructor leaves the key null, so a
        // builder made that way can only be used through baseBuilder.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("query uri must be set key...");
        }
        builder.appendPath(key);
        return builder.build();
    }

}
