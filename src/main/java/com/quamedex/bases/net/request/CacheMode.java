/*
 * These two values are the full set of policies a request can carry.
 */
package com.quamedex.bases.net.request;

/**
 * Where a request may take its answer from.
 */
public enum CacheMode {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
