/*
 * Carries the outcome of one asynchronous HTTP request to its AsyncResponseListener. Exactly one
 * constructor runs, so either the entity or the Throwable is set and the other stays null.
 */
package net.renvonia.common.http;

import org.apache.http.HttpEntity;

/**
 * Result of one asynchronous HTTP request: the response entity or the failure, with the listener
 * that receives it.
 */
public class OutputHolder {
    private HttpEntity response;
    private Throwable exception;
    private AsyncResponseListener responseListener;

    /**
     * A null entity here leaves both getResponse() and getException() null.
     */
    public OutputHolder(HttpEntity response, AsyncResponseListener responseListener) {
        this.response = response;
        this.responseListener = responseListener;
    }

    public OutputHolder(Throwable exception, AsyncResponseListener responseListener) {
        this.exception = exception;
        this.responseListener = responseListener;
    }

    public HttpEntity getResponse() {
        return response;
    }

    public Throwable getException() {
        return exception;
    }

    public AsyncResponseListener getResponseListener() {
        return responseListener;
    }
}
