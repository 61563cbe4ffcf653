/*
 * Pairs the date of a change, kept as a string, with its int value.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * One change of the member experience.
 */
@Data
public class ExperienceModel implements Serializable {
    private String updateDate;
    private int value;
}
