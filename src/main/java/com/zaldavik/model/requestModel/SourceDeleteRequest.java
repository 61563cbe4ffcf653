/*
 * Wraps the single id of a source to delete, set only through the constructor.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * 货源删除请求model
 */
public class SourceDeleteRequest implements Serializable {
    private String id;

    public SourceDeleteRequest(String id){
        this.id=id;
    }
}
