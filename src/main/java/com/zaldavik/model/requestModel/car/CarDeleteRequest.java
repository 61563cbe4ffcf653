/*
 * Takes the id only through its constructor; nothing can change it later.
 */
package com.zaldavik.model.requestModel.car;

import java.io.Serializable;

/**
 * Addresses one car by id.
 */
public class CarDeleteRequest implements Serializable {
    private String id;

    public CarDeleteRequest(String id) {
        this.id = id;
    }
}
