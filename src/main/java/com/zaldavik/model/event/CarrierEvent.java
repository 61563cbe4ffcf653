/*
 * An immutable carrier choice: id, name, shipper enterprise id and contact person, all fixed by
 * the constructor and exposed only through getters.
 */
package com.zaldavik.model.event;

/**
 * 选中的承运商
 */
public class CarrierEvent {
    private String id;
    private String name;
    private String shipperEnterpriseId;
    private String contactName;
    private String contactPhone;

    /**
     * The argument order is id, name, shipperEnterpriseId, contactName, contactPhone. All of them
     * are Strings, so swapped arguments still compile.
     */
    public CarrierEvent(String id, String name, String shipperEnterpriseId, String contactName, String contactPhone) {
        this.id = id;
        this.name = name;
        this.shipperEnterpriseId = shipperEnterpriseId;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShipperEnterpriseId() {
        return shipperEnterpriseId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
