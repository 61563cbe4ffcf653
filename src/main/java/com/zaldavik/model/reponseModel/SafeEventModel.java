/*
 * Holds one vehicle track-mark result as public fields: plate number and colour, province, city
 * and county, a coordinate pair, start and end times as long values, and a main contact name and
 * telephone typed Object.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * LNG设备轨迹标记数据查询结果
 */

public class SafeEventModel implements Serializable{

    public String vehicleNo;
    public String province;
    public String city;
    public double latitude;
    public String county;
    public Object mainName;
    public long startTime;
    public long endTime;
    public Object mainTelephone;
    public int plateColor;
    public double longitude;



    @Override
    public String toString() {
        // StringBuffer appends null fields as the text null, so an unset vehicleNo prints as
        // vehicleNo='null'. mainName and mainTelephone print through their own toString.
        return new StringBuffer("SafeEventModel{")
                .append("vehicleNo='").append(vehicleNo).append('\'')
                .append(", province='").append(province).append('\'')
                .append(", city='").append(city).append('\'')
                .append(", latitude=").append(latitude)
                .append(", county='").append(county).append('\'')
                .append(", mainName=").append(mainName)
                .append(", startTime=").append(startTime)
                .append(", endTime=").append(endTime)
                .append(", mainTelephone=").append(mainTelephone)
                .append(", plateColor=").append(plateColor)
                .append(", longitude=").append(longitude)
                .append('}').toString();
    }
}
