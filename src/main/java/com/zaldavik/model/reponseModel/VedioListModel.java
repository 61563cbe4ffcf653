/*
 * Holds only a name string, with Lombok accessors.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A video entry.
 */
@Data
public class VedioListModel implements Serializable {
    private String name;
}
