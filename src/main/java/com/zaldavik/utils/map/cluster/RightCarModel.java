/*
 * Plain mutable data holder; its public fields are read and written directly.
 */
package com.zaldavik.utils.map.cluster;

/**
 * A row of the plate list beside the cluster map.
 */
public class RightCarModel {

    public String plateNumber;
    public boolean checkStatus;
}
