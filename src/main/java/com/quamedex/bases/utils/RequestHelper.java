/*
 * Java-side request helpers. One is a null check that throws NullPointerException with the
 * caller's message. The other, newRequest, returns the given Request.Builder typed as a
 * RequestBuilder.
 */
package com.quamedex.bases.utils;

import app.network.request.Request;
import app.network.request.RequestBuilder;

public class RequestHelper {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Hands the builder on, so further setters can be chained on it.
     */
    public static RequestBuilder newRequest(Request.Builder builder) {
        return builder;
    }
}
