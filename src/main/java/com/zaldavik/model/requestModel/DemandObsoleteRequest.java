/*
 * Takes the id only through its constructor and exposes no accessor.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * Withdraws a supply by id.
 */
public class DemandObsoleteRequest implements Serializable {
    private String id;

    public DemandObsoleteRequest(String id) {
        this.id = id;
    }
}
