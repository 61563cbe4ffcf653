/*
 * Takes the id only through its constructor and has no accessors.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * Status track of a supply by id.
 */
public class StatusListRequest implements Serializable {
    private String id;

    public StatusListRequest(String id) {
        this.id = id;
    }
}
