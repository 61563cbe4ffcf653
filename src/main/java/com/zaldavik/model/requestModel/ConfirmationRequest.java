/*
 * The id is fixed by the constructor, and there is no setter or getter.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * Confirms an order by id.
 */
public class ConfirmationRequest implements Serializable {
    private String id;

    public ConfirmationRequest(String id) {
        this.id = id;
    }
}
