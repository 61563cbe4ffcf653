/*
 * Carries only a plateNumber string, writable through a Lombok setter.
 */
package com.zaldavik.model.requestModel.dispatchCar;

import java.io.Serializable;

import lombok.Setter;

/**
 * Live videos of a car.
 */
@Setter
public class VideoRealTimeRequest implements Serializable {
    private String plateNumber;
}
