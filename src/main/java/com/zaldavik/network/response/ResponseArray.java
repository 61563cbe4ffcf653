/*
 * Same read-only envelope as Response, but data holds a List of T; each getter returns null until
 * the fields are filled from outside.
 */
package com.zaldavik.network.response;

import java.util.List;

/**
 * Envelope whose data is a list.
 */
public class ResponseArray<T> {

    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
