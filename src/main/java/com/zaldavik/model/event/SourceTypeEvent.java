/*
 * Chosen cargo types held as lists. The two-argument constructor leaves type null, so getType
 * returns null unless the three-argument form was used. The lists are stored as passed, not
 * copied.
 */
package com.zaldavik.model.event;

import java.io.Serializable;
import java.util.List;

/**
 * 选中的货物类型：id、名称、类别各一列
 */
public class SourceTypeEvent implements Serializable {
    private List<String> id;
    private List<String> typeName;
    private List<String> type;

    public SourceTypeEvent(List<String> id, List<String> typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    public SourceTypeEvent(List<String> id, List<String> typeName, List<String> type) {
        this.id = id;
        this.typeName = typeName;
        this.type = type;
    }

    public List<String> getId() {
        return id;
    }

    public List<String> getTypeName() {
        return typeName;
    }

    public List<String> getType() {
        return type;
    }
}
