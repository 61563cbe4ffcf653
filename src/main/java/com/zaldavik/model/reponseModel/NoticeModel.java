/*
 * Holds a notice's title and content as strings with Lombok accessors.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A notice shown on the home page.
 */
@Data
public class NoticeModel implements Serializable {
    private String title;
    private String content;
}
