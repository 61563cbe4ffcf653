/*
 * An immutable driver choice with id, name, status, phone and card id, fixed by the constructor.
 */
package com.zaldavik.model.event;

/**
 * 选中的司机；status "0" 主驾，其他副驾
 */
public class DriverEvent {
    private String id;
    private String name;
    private String status;
    private String phone;
    private String cardID;

    /**
     * All five arguments are Strings in the order id, name, status, phone, cardID, so a swapped
     * pair still compiles.
     */
    public DriverEvent(String id, String name, String status, String phone, String cardID) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.phone = phone;
        this.cardID = cardID;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getPhone() {
        return phone;
    }

    public String getCardID() {
        return cardID;
    }
}
