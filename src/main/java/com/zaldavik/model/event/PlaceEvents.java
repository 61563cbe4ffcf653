/*
 * Holds one chosen address with its contact person, phone and place type. Because it is
 * Serializable, it can be put into an Intent or Bundle extra as well as carried on an event.
 */
package com.zaldavik.model.event;

import java.io.Serializable;

/**
 * 选中的地址；placeType 1 装货地址，其他卸货地址
 */
public class PlaceEvents implements Serializable {
    private String id;
    private String detailAddress;
    private String code;          //省市区编码
    private String contact;
    private String phone;
    private int placeType;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String countyCode;
    private String countyName;
    /**
     * Coordinates are kept as Strings, not numbers.
     */
    private String lat;
    private String lng;

    /**
     * The constructor sets id, address, code, contact, phone and place type. The region names,
     * region codes and coordinates are not set by it.
     */
    public PlaceEvents(String id, String detailAddress, String code, String contact, String phone, int placeType) {
        this.id = id;
        this.detailAddress = detailAddress;
        // code holds the region code as a single string, separate from the per-level code fields.
        this.code = code;
        this.contact = contact;
        this.phone = phone;
        this.placeType = placeType;
    }

    public String getId() {
        return id;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public int getPlaceType() {
        return placeType;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
