/*
 * Holds a contact's id, name and phone as strings with Lombok accessors.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A saved contact person.
 */
@Data
public class ContactModel implements Serializable {
    private String id;
    private String contactsName;
    private String contactsTel;
}
