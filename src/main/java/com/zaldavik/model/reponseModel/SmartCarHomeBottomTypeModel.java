/*
 * Pairs a menu title string with imgUrl, which is an int despite its name.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * One entry of the fleet home bottom menu.
 */
@Data
public class SmartCarHomeBottomTypeModel implements Serializable {
    private String type;
    private int imgUrl;
}
