/*
 * Wraps one private id, set by its only constructor, with no accessors.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class SubscriptRouteDeleteRequest implements Serializable {

    private String id;

    public SubscriptRouteDeleteRequest(String id) {
        this.id = id;
    }
}
