/*
 * Read-only holder of code, msg and a payload of type T; nothing here assigns them, so each getter
 * returns null until they are filled from outside.
 */
package com.zaldavik.network.response;

/**
 * The server's envelope: code, msg and the payload in data.
 */
public class Response<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
