/*
 * Pairs an immutable code string with a message meant for display; both are fixed at construction
 * and never change.
 */
package com.zaldavik.network.Exception;

/**
 * Every failed call reaches the screens as this: the server's code (or an HTTP/parse code) and
 * a message to show.
 */
public class ApiException extends Exception {

    private final String code;
    private final String displayMessage;

    public ApiException(String code, String displayMessage) {
        // The superclass message joins the two values, so code "500" with message "Server busy"
        // gives getMessage() the text "500: Server busy".
        super(code + ": " + displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
