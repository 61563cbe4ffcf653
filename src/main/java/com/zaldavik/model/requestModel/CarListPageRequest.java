/*
 * Keeps the car number, event code and both times as strings; no time format is checked.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Events of a car in a time span, by event code.
 */
@Data
public class CarListPageRequest implements Serializable {
    private String carNum;
    private String eventCode;
    private String startTm;
    private String endTm;
}
