/*
 * Holds one historical GPS fix: coordinates, speed and fix time, all kept as strings. Lombok @Data
 * adds accessors even though the fields are public.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class HistoryPositionModel implements Serializable {
    /**
     *
     "id": "1204233681632985089",
     "latitude": "17.87000",
     "gpsTime": "2019-12-16 04:01:58",
     "speed": "0.00",
     "longitude": "107.4000",
     "locDesc": "景德镇－福建一级公路行驶"
     */
    public String id;
    /**
     * The sample above does not include secretKey, signCode or driverName, so these stay null when
     * no value is set.
     */
    public String secretKey;
    public String latitude;
    public String signCode;
    public String gpsTime;
    public String speed;
    public String longitude;
    public String locDesc;
    public String driverName;
}
