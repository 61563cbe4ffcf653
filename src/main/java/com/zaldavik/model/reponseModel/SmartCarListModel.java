/*
 * Holds a single device code; Lombok @Data generates its getter, setter, equals, hashCode and
 * toString.
 */
package com.zaldavik.model.reponseModel;

import lombok.Data;

@Data
public class SmartCarListModel {

    private String signCode;//智能设备编号
}
