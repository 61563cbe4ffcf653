/*
 * Adds a public keywords field to what BaseListNewRequest already carries.
 */
package com.zaldavik.model.requestModel;

public class IntegralRequest extends BaseListNewRequest {

    public String keywords;

}
