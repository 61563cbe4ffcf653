/*
 * Groups medium entries under one type code and name, with its own checked flag separate from the
 * children's flags; nothing here syncs a group flag with its list.
 */
package com.zaldavik.model.reponseModel;

import java.util.List;

public class SourceTypeModel {

    private boolean isChecked;
    private String mediumTypeCode; // 英文
    private String mediumTypeName;
    private List<SourceTypeChildModel> list;

    public List<SourceTypeChildModel> getList() {
        return list;
    }

    /**
     * Stores the given list reference, and getList hands back that same reference, so edits
     * through either are shared.
     */
    public void setList(List<SourceTypeChildModel> list) {
        this.list = list;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getMediumTypeCode() {
        return mediumTypeCode;
    }

    public void setMediumTypeCode(String mediumTypeCode) {
        this.mediumTypeCode = mediumTypeCode;
    }

    public String getMediumTypeName() {
        return mediumTypeName;
    }

    public void setMediumTypeName(String mediumTypeName) {
        this.mediumTypeName = mediumTypeName;
    }
}
