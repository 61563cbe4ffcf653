/*
 * Takes the contact id only through its constructor and has no accessors.
 */
package com.zaldavik.model.requestModel.contacts;

import java.io.Serializable;

/**
 * Addresses one contact by id.
 */
public class ContactsDeleteRequest implements Serializable {
    private String id;

    public ContactsDeleteRequest(String id) {
        this.id = id;
    }
}
