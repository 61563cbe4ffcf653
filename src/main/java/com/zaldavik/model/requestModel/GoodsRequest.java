/*
 * Serializable holder for a paged goods search. Page number and page size are passed and kept as
 * unchecked Strings, alongside keywords.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class GoodsRequest implements Serializable{

    public String pageNum;
    public String pageSize;
    public String keywords;

    public GoodsRequest(String pageNum, String pageSize, String keywords) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.keywords = keywords;
    }
}
