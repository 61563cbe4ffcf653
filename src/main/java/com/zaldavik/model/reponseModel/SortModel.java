/*
 * Holds a contact built from name and number, with letters filled in later.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A phone contact with the first letter used to sort it.
 */
@Data
public class SortModel implements Serializable {
    private String name;
    private String number;
    private String letters;

    /**
     * Because of this constructor, Lombok adds no no-argument one.
     */
    public SortModel(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
