/*
 * Wraps a single type String, fixed at construction, with no getter or setter.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class SubscriptLineRequest implements Serializable {

    private String type;

    public SubscriptLineRequest(String type) {
        this.type = type;
    }
}
