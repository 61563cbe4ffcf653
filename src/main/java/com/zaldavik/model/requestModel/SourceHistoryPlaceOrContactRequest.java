/*
 * Paged keyword query for earlier places or contacts on the source screen.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * 货源界面获取联系人或地点请求model
 */
public class SourceHistoryPlaceOrContactRequest implements Serializable {
    public String pageNum,pageSize,keywords;

    /**
     * Page number and size arrive as strings, so callers pass them already formatted, and all
     * three values are stored as given.
     */
    public SourceHistoryPlaceOrContactRequest(String pageNum,String pageSize,String keywords){
        this.pageNum=pageNum;
        this.pageSize=pageSize;
        this.keywords=keywords;
    }
}
