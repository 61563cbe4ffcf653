/*
 * Adds a type string to its own page number and page size fields.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

import lombok.Data;

/**
 * One page of news of a type.
 */
@Data
public class NewsListRequest implements Serializable {
    private String type;
    private int pageNum;
    private int pageSize;
}
