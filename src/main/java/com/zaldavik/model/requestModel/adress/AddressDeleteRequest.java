/*
 * Takes the id only through its constructor and exposes no accessor for it.
 */
package com.zaldavik.model.requestModel.adress;

import java.io.Serializable;

/**
 * Addresses one saved place by id.
 */
public class AddressDeleteRequest implements Serializable {
    private String id;

    public AddressDeleteRequest(String id) {
        this.id = id;
    }
}
