/*
 * Serializable paged customer list request carrying a public keywords string, which also has a
 * getter.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class CustomerListRequest extends BaseListNewRequest implements Serializable {

    public String keywords;

    public String getKeywords() {
        return keywords;
    }
}
