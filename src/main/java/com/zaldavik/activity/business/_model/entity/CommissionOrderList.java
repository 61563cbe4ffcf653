/*
 * Wraps a list of CommissionOrderModel entries in a BaseListModel subclass: setList stores the
 * reference as given, getList returns it, and toString prints only this list.
 */
package com.zaldavik.activity.business._model.entity;

import com.zaldavik.model.reponseModel.BaseListModel;

import java.util.List;

public class CommissionOrderList extends BaseListModel {

    private List<CommissionOrderModel> list;

    public List<CommissionOrderModel> getList() {
        return list;
    }

    public void setList(List<CommissionOrderModel> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "CommissionOrderList{" +
                "list=" + list +
                '}';
    }
}
