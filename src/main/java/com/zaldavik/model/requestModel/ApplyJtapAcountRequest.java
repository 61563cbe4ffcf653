/*
 * Plain holder of city code, city name and telephone, all public and null until assigned.
 */
package com.zaldavik.model.requestModel;

public class ApplyJtapAcountRequest {
    public ApplyJtapAcountRequest() {
    }
    public String cityCode;
    public String cityName;
    public String telephone;
}
