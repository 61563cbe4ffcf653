/*
 * Carries only a taskId string, writable through a Lombok setter.
 */
package com.zaldavik.model.requestModel.dispatchCar;

import java.io.Serializable;

import lombok.Setter;

/**
 * Recorded videos of a dispatch.
 */
@Setter
public class VideoPlayBackRequest implements Serializable {
    private String taskId;
}
