/*
 * Carries one capacity id for an invitation; the private field is set only by the constructor.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * 别人邀请我成为干线
 */
public class SourceInvitationRequest implements Serializable {
    private String capacityId;

    public SourceInvitationRequest(String capacityId){
        this.capacityId=capacityId;
    }
}
