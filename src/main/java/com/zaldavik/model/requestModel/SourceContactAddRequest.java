/*
 * Holds a contact's type, name and telephone for adding a source contact.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class SourceContactAddRequest implements Serializable {
    private String type;
    private String name;
    private String telephone;

    /**
     * The fields are private with no setters, so these constructor values are the only way to fill
     * them.
     */
    public SourceContactAddRequest(String type,String name,String telephone){
        this.type=type;
        this.name=name;
        this.telephone=telephone;
    }
}
