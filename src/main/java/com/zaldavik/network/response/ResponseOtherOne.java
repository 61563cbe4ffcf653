/*
 * Read-only envelope whose payload is a Page; callers reach the rows through getData().getList(),
 * which needs data to be non-null first.
 */
package com.zaldavik.network.response;

import java.util.List;

/**
 * Envelope whose data is a page object; the rows are in data.list.
 */
public class ResponseOtherOne<T> {

    private String code;
    private String msg;
    private Page<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Page<T> getData() {
        return data;
    }

    /**
     * Holds only the row list; list is never assigned here.
     */
    public static class Page<T> {
        private List<T> list;

        public List<T> getList() {
            return list;
        }
    }
}
