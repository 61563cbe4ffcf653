/*
 * Holds one page of nearby-vehicle results: paging counters plus a list of vehicles, each with its
 * position, capacity, operator contact and transport details. Every field is public with no
 * accessors, so callers read and assign them directly.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class NearbyCarModel implements Serializable {
    public int size;
    public List<CarModel> list;
    public int pages;
    public int pageSize;
    public int pageNum;

    /**
     * Static nested and serializable, so list elements can be created without an outer instance
     * and written along with the page.
     */
    public static class CarModel implements Serializable {
        public String carNum;
        public double longitude;
        public double latitude;
        public double tankVolume;
        public String entId;
        public String firmName;
        public String contacts;
        public String telephone;
        public String type;
        public String label;
        public String mediName;
        public String prevMedium;
        public String approval;
        public String transportType;
    }
}
