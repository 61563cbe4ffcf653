/*
 * Holds a category as a label and value pair of strings.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A news category.
 */
@Data
public class NewsTypeModel implements Serializable {
    private String label;
    private String value;
}
