/*
 * A three-level province, city and district tree. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString for each level.
 */
package com.zaldavik.model;

import java.util.List;

import lombok.Data;

/**
 * A province of the address picker data with its cities and districts.
 */
@Data
public class JsonBean {
    private String name;
    private String code;
    private List<CityBean> cityList;

    /**
     * A city of the province with its districts.
     */
    @Data
    public static class CityBean {
        private String name;
        private String code;
        /**
         * Named children here, while the province level names its list cityList.
         */
        private List<EreaBean> children;
    }

    /**
     * A district of a city.
     */
    @Data
    public static class EreaBean {
        private String name;
        private String code;
    }
}
