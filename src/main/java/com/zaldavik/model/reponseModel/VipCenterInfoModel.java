/*
 * Holds a single int value that starts at 0.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A member centre value.
 */
@Data
public class VipCenterInfoModel implements Serializable {
    private int value;
}
