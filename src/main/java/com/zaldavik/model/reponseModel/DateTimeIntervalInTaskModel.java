/*
 * Keeps both times as strings; nothing checks their format or their order.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Start and end time of a task.
 */
@Data
public class DateTimeIntervalInTaskModel implements Serializable {
    private String startTime;
    private String endTime;
}
