/*
 * Paged enterprise list filter. getKeywords and setKeywords read and write the private
 * firmNameKeywords, which is separate from the public firmName field.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class EntListRequest extends BaseListNewRequest implements Serializable {

    /**
     * 用户类型
     */
    public String userType;

    /**
     * 企业名称搜索
     */
    public String firmName;

    public String getKeywords() {
        return firmNameKeywords;
    }

    public void setKeywords(String firmNameKeywords) {
        this.firmNameKeywords = firmNameKeywords;
    }

    private String firmNameKeywords;
}
