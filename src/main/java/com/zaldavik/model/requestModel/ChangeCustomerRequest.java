/*
 * Serializable holder of a customer's id, name, telephone and contact name, all as public fields
 * with no accessors.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class ChangeCustomerRequest implements Serializable {

    /**
     * 客户ID
     */
    public String id;
    /**
     * 客户姓名
     */
    public String name;
    /**
     * 电话号码
     */
    public String telephone;
    /**
     * 联系人姓名
     */
    public String contacts;

}
