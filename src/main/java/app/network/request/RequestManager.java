/*
 * Queues requests for execution and cancels those matching a filter.
 */
package app.network.request;

public interface RequestManager {
    void cancel(Request.CancelFilter filter);
    void enqueue(Request request);
    void setRequestOption(RequestOption option);
}
