/*
 * Carries one private id, set only through its constructor.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class SupplyInfoRequest implements Serializable {

    private String id;

    public SupplyInfoRequest(String id) {
        this.id = id;
    }
}
