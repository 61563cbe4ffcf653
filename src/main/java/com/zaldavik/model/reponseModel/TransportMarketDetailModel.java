/*
 * Holds a capacity's figures as strings, its enterprise as the nested EnterpriseInfoModel and its
 * lines as a list of RouteOftenModelNew.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Detail of a published transport capacity with its enterprise and lines.
 */
@Data
public class TransportMarketDetailModel implements Serializable {
    private String id;
    private EnterpriseInfoModel enterpriseInfo;
    private String volume;
    private String carNum;
    private String transportTypeName;
    private String totalCapacity;
    /**
     * Total, occupied and available capacity are three separate strings; nothing here keeps
     * available equal to total minus occupied.
     */
    private String occupationCapacity;
    private String availableCapacity;
    private List<RouteOftenModelNew> capacityLine;

    /**
     * The carrier enterprise behind the capacity.
     */
    @Data
    public static class EnterpriseInfoModel implements Serializable {
        private String firmName;
        private String userHead;
        private int member;
    }
}
