/*
 * Receives the outcome of one request: either the parsed result or the exception.
 */
package app.network.request;

public interface Callback<T> {

    void onFailure(Exception ex);

    void onSuccess(T result);
}
