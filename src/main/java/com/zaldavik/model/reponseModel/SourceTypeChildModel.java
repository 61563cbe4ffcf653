/*
 * Holds one selectable medium entry: its names, code and id, plus a checked flag for selection
 * state; SourceTypeModel keeps a list of these under each group.
 */
package com.zaldavik.model.reponseModel;

public class SourceTypeChildModel {
    /**
     * With isChecked() and setChecked, JavaBeans introspection sees this as a property named
     * checked; it defaults to false.
     */
    private boolean isChecked;
    private String mediumName; // 中文
    private String mediumTypeCode; // 英文
    private String mediumTypeName;
    private String id;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getMediumName() {
        return mediumName;
    }

    public void setMediumName(String mediumName) {
        this.mediumName = mediumName;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
