/*
 * Takes the driver id only through its constructor and has no accessors.
 */
package com.zaldavik.model.requestModel.driver;

import java.io.Serializable;

/**
 * Addresses one driver by id.
 */
public class DriverDeleteRequest implements Serializable {
    private String id;

    public DriverDeleteRequest(String id) {
        this.id = id;
    }
}
