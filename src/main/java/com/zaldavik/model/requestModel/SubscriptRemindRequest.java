/*
 * Holds one messageReminding value given to the constructor, with no accessor to read or change it
 * later.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class SubscriptRemindRequest implements Serializable {

    private String messageReminding;

    public SubscriptRemindRequest(String messageReminding) {
        this.messageReminding = messageReminding;
    }
}
