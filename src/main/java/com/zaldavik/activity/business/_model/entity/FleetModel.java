/*
 * Fleet list as received from the server: only a list of entries with id, name, contact and
 * telephone. It has no counts, unlike CarModel1 and DriverModel1, and no paging base class.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 车队列表
 */
public class FleetModel implements Serializable {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Serializable because it sits in the outer object's list.
     */
    public static class ListEntity implements Serializable {
        private String id;
        private String name;
        private String contacts;  //车队长
        private String telephone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContacts() {
            return contacts;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
