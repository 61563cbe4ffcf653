/*
 * Takes the id only through its constructor; the class has no no-argument constructor.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * Addresses one record by id.
 */
public class FindCarSourceByIdRequest implements Serializable {
    private String id;

    public FindCarSourceByIdRequest(String id) {
        this.id = id;
    }
}
