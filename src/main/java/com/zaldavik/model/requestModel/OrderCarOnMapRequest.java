/*
 * Adds a public status String to the fields of NewBaseListRequest.
 */
package com.zaldavik.model.requestModel;

public class OrderCarOnMapRequest extends NewBaseListRequest {

    public String status;


}
