/*
 * The fields are public and also get Lombok setters; there are no getters.
 */
package com.zaldavik.model.requestModel.dispatchCar;

import java.io.Serializable;

import lombok.Setter;

/**
 * Revokes or scraps a dispatch, with a reason.
 */
@Setter
public class RevokeDispatchRequest implements Serializable {
    public String taskId;
    public String remark;
}
