/*
 * @Setter gives it setters but no getters, so the fields are written but never read within this
 * class.
 */
package com.zaldavik.model.requestModel.contacts;

import java.io.Serializable;

import lombok.Setter;

/**
 * Saves a contact; without id it is added.
 */
@Setter
public class ContactsUpdateRequest implements Serializable {
    private String id;
    private String contactsName;
    private String contactsTel;
}
