/*
 * The constructor fills id, firmName and locationName; photo is a public field that can be set
 * afterwards and stays null otherwise.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * Changes name, place and photo of the enterprise.
 */
public class UpdateEnterpriseInfoRequest implements Serializable {
    public String id;
    public String firmName;
    public String locationName;
    public String photo;

    public UpdateEnterpriseInfoRequest(String id, String firmName, String locationName) {
        this.id = id;
        this.firmName = firmName;
        this.locationName = locationName;
    }
}
