/*
 * Wraps one private id that only its constructor sets.
 */
package com.zaldavik.model.requestModel;

public class TransportDetailRequest {

    private String id;

    public TransportDetailRequest(String id) {
        this.id = id;
    }
}
