/*
 * Holds the enterprise's id, firmName and userHead as strings with Lombok accessors.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * The enterprise of the logged-in user.
 */
@Data
public class UserModel implements Serializable {
    private String id;
    private String firmName;
    private String userHead;
}
