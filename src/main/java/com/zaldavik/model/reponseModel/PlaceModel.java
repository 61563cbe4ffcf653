/*
 * Holds a place as strings only, including the province, city and county codes, whereas
 * AddressUpdateRequest sends those codes as ints.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A saved place of the address book.
 */
@Data
public class PlaceModel implements Serializable {
    public String id;
    public String abbreviation;
    public String type;
    public String typeName;
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String countyCode;
    public String countyName;
    public String detailAddress;
    public String contactsName;
    public String contactsTel;
    /**
     * lat and lng are strings here, so a map needs them parsed to numbers.
     */
    public String lat;
    public String lng;
    public String updateTime;
}
