/*
 * Adds a keywords filter and a mediumTypeCode to whatever BaseListNewRequest carries. Both are
 * plain Strings behind a getter and setter, and both are null until set.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class SourceTypeListRequest extends BaseListNewRequest implements Serializable {
    private String keywords;
    private String mediumTypeCode;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getMediumTypeCode() {
        return mediumTypeCode;
    }

    public void setMediumTypeCode(String mediumTypeCode) {
        this.mediumTypeCode = mediumTypeCode;
    }
}
