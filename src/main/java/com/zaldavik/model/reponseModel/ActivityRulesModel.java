/*
 * Response holder that adds a public list of rule entries to what BaseListModel supplies. Each
 * entry carries name, type and type-name strings.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class ActivityRulesModel extends BaseListModel {

    public List<ListModel> list;

    public static class ListModel implements Serializable {
            public String name;
            public String type;
            public String typeName;
    }
}
