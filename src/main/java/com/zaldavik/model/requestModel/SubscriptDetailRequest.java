/*
 * Pairs a public id, set at construction, with whatever NewBaseListRequest carries.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class SubscriptDetailRequest extends NewBaseListRequest implements Serializable {

    public SubscriptDetailRequest(String id) {
        this.id = id;
    }

    public String id;
}
