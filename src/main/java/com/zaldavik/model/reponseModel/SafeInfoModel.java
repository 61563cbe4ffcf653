/*
 * Carries one vehicle safety event as String fields; Lombok @Data generates accessors, equals,
 * hashCode and toString over them.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * 车辆安全事件信息
 */
@Data
public class SafeInfoModel implements Serializable{

    public String startTime;
    public String endTime;
    public String eventType;
    public String eventTypeName;
    public String speed;
    public String source;
    public String name;
}
