/*
 * Keeps imgUrl as an int despite its name; num is an int count and time a string.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * One row of the message type list: title, icon, unread count and last time.
 */
@Data
public class MessageTypeModel implements Serializable {
    private String type;
    private int imgUrl;
    private int num;
    private String time;
}
