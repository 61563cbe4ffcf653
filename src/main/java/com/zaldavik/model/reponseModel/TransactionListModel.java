/*
 * Adds a TransactionInfoModel list to whatever BaseListModel holds; the list starts null and is
 * stored and returned by reference.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class TransactionListModel extends BaseListModel implements Serializable {
    private List<TransactionInfoModel> list;

    public List<TransactionInfoModel> getList() {
        return list;
    }

    public void setList(List<TransactionInfoModel> list) {
        this.list = list;
    }


}
