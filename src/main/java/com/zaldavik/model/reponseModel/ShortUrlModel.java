/*
 * Holds two strings, data and url, with Lombok accessors.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A generated short link.
 */
@Data
public class ShortUrlModel implements Serializable {
    private String data;
    private String url;
}
