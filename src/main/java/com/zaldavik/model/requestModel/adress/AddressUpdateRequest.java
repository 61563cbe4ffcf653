/*
 * Sends the province, city and county codes as ints that start at 0, whereas PlaceModel holds them
 * as strings, so copying a place into this request needs a conversion.
 */
package com.zaldavik.model.requestModel.adress;

import java.io.Serializable;

import lombok.Data;

/**
 * Saves a place of the address book; without id it is added.
 */
@Data
public class AddressUpdateRequest implements Serializable {
    public String id;
    public String abbreviation;
    public String type;
    public int provinceCode;
    public String provinceName;
    public int cityCode;
    public String cityName;
    public int countyCode;
    public String countyName;
    public String detailAddress;
    public String contactsName;
    public String contactsTel;
    public String lat;
    public String lng;
}
