/*
 * Pairs a resourceId with a type string, both with Lombok accessors.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Asks for a short link to a resource.
 */
@Data
public class ShortLinkRequest implements Serializable {
    private String resourceId;
    private String type;
}
