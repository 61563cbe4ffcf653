/*
 * Wraps a page of TransportOrderModel entries on top of the inherited BaseListModel fields, with
 * plain list accessors.
 */
package com.zaldavik.activity.business._model.entity;

import com.zaldavik.model.reponseModel.BaseListModel;

import java.util.List;

public class TransportOrderList extends BaseListModel {
    private List<TransportOrderModel> list;

    public List<TransportOrderModel> getList() {
        return list;
    }

    public void setList(List<TransportOrderModel> list) {
        this.list = list;
    }

    /**
     * Only the list is printed, and each element contributes its own toString output.
     */
    @Override
    public String toString() {
        return "TransportOrderList{" +
                "list=" + list +
                '}';
    }
}
