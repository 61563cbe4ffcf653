/*
 * Serializable holder of a customer's id, name, telephone and contact name, all as public fields.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class CustomerRequest implements Serializable {

    public String custId;
    public String name;
    public String telephone;
    public String contacts;
}
