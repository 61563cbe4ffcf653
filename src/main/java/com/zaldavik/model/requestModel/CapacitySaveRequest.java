/*
 * A request for saving capacity information that extends BaseRequest. It mixes public fields (car
 * number, contact, date range, goods and car type, price, long-term flag and route city codes)
 * with private fields exposed only through accessors (id, transport type, total, occupied and
 * available capacity, and the list of capacity lines). Fields are often declared after their
 * accessors. The capacity figures are Strings and are not computed from one another here, so the
 * caller must keep total, occupied and available consistent.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.network.request.BaseRequest;

import java.util.List;

/**
 * 运力信息保存
 */
public class CapacitySaveRequest extends BaseRequest {

    /**
     * Public, yet also wrapped by a getter and setter; both paths use the same field.
     */
    public String carNum;

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    /**
     * Its getter and setter are split apart by other field declarations but act on this one field.
     */
    private String transportTypeName;

    public String  telephone;
    public String  contacts;
    public String getTransportTypeName() {
        return transportTypeName;
    }
    public String begTime;
    public String endTime;
    public String goodsType;
    public String goodsTypeName;
    public String carType;
    public String carTypeName;
    /**
     * Price is a double here, unlike the String prices used in the response models.
     */
    public double price;
    public int longTermEffective;
    /**
     * Both city codes are ints here, whereas TransportModel stores unloadCityCode as a String.
     */
    public int loadCityCode;
    public String loadCityName;
    public int unloadCityCode;
    public String unloadCityName;

    public void setTransportTypeName(String transportTypeName) {
        this.transportTypeName = transportTypeName;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    private String id;
    /**
     * Capacity amounts are text, so any sum or difference needs parsing by the caller.
     */
    private String totalCapacity;

    public String getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public String getTransportTypeCode() {
        return transportTypeCode;
    }

    public void setTransportTypeCode(String transportTypeCode) {
        this.transportTypeCode = transportTypeCode;
    }

    public String getOccupationCapacity() {
        return occupationCapacity;
    }

    public void setOccupationCapacity(String occupationCapacity) {
        this.occupationCapacity = occupationCapacity;
    }

    public String getAvailableCapacity() {
        return availableCapacity;
    }

    public void setAvailableCapacity(String availableCapacity) {
        this.availableCapacity = availableCapacity;
    }

    public List<CapacityLineRequest> getCapacityLine() {
        return capacityLine;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are seen through
     * getCapacityLine.
     */
    public void setCapacityLine(List<CapacityLineRequest> capacityLine) {
        this.capacityLine = capacityLine;
    }

    private String transportTypeCode;
    private String occupationCapacity;
    private String availableCapacity;
    private List<CapacityLineRequest> capacityLine;

}
