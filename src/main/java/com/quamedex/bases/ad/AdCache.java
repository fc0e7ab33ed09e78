/*
 * Declares the storage an ad client uses to keep and look up past ad responses.
 */
package com.quamedex.bases.ad;

import java.util.Map;

/**
 * Keeps the last ad response of each cache key.
 */
public interface AdCache {

    void open();

    AdCacheEntry get(String key);

    void put(String key, AdCacheEntry entry);

    /**
     * The response body and the headers it came with (plus the defaultTime stamp).
     */
    class AdCacheEntry {
        /**
         * The raw response bytes as received.
         */
        public byte[] data;
        public Map<String, String> extras;
    }
}
