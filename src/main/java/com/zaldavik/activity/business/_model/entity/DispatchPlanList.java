/*
 * Wraps a page of DispatchPlanDetailModel entries on top of the inherited BaseListModel fields,
 * with plain list accessors.
 */
package com.zaldavik.activity.business._model.entity;

import com.zaldavik.model.reponseModel.BaseListModel;

import java.util.List;

public class DispatchPlanList extends BaseListModel {
    private List<DispatchPlanDetailModel> list;

    public List<DispatchPlanDetailModel> getList() {
        return list;
    }

    public void setList(List<DispatchPlanDetailModel> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Only the list goes into this text; fields inherited from BaseListModel are left out.
        return "DispatchPlanList{" +
                "list=" + list +
                '}';
    }
}
