/*
 * Holds a list of TransportModel entries on top of whatever BaseListModel carries.
 */
package com.zaldavik.model.reponseModel;

import java.util.List;

public class TransportListModel extends BaseListModel {
    public List<TransportModel> list;
}
