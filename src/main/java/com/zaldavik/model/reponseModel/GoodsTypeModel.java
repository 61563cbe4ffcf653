/*
 * Holds label and value as strings; Lombok gives isChecked the accessors isChecked and setChecked.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A dictionary entry (label and value); isChecked marks the chosen one.
 */
@Data
public class GoodsTypeModel implements Serializable {
    public String label;
    public String value;
    public boolean isChecked;
}
