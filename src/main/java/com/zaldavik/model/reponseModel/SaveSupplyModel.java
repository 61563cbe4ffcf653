/*
 * Carries only the id of the saved supply, as a public string.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Answer of saving a supply: its id.
 */
@Data
public class SaveSupplyModel implements Serializable {
    public String id;
}
