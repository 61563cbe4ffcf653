/*
 * Holds one truck's position record (drivers and their phones, coordinates, speed, GPS time and
 * status), with Lombok generating accessors, equals, hashCode and toString.
 */
package com.zaldavik.model.reponseModel;

import lombok.Data;

@Data
public class ListTrucksByDimensionGPSModel {
    private String masterDriverName;
    private String masterDriverTel;
    private String salverDriverName;
    private String salverDriverTel;
    /**
     * Latitude and longitude are strings, so callers must parse them before any numeric use.
     */
    private String latitude;
    private String signCode;
    private int truckStatus;
    private String enterpriseName;
    private String gpsTime;
    private String id;
    private String speed;
    private String locDesc;
    private String longitude;
    
}
