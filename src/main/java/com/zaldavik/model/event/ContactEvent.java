/*
 * An immutable name and phone pair, set in the constructor with no setters; null values are kept
 * as given.
 */
package com.zaldavik.model.event;

/**
 * 选中的联系人
 */
public class ContactEvent {
    private String name;
    private String phone;

    public ContactEvent(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
