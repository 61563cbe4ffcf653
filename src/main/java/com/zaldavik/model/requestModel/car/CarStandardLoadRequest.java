/*
 * Carries a vehicle id and its standard load as a serializable request object, with hand-written
 * getters and setters instead of Lombok.
 */
package com.zaldavik.model.requestModel.car;

import java.io.Serializable;

public class CarStandardLoadRequest implements Serializable {
    /**
     * id  车辆编号
     */
    private String id;
    /**
     * 标准载重
     */
    private Double standardLoad;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the boxed Double, so the result is null until a load has been set.
     */
    public Double getStandardLoad() {
        return standardLoad;
    }

    public void setStandardLoad(Double standardLoad) {
        this.standardLoad = standardLoad;
    }
}
