/*
 * Wraps a list of CommissionPlanDetailModel entries on top of whatever fields BaseListModel
 * contributes.
 */
package com.zaldavik.activity.business._model.entity;

import com.zaldavik.model.reponseModel.BaseListModel;

import java.util.List;

public class CommissionPlanList extends BaseListModel {

    private List<CommissionPlanDetailModel> list;

    public List<CommissionPlanDetailModel> getList() {
        return list;
    }

    public void setList(List<CommissionPlanDetailModel> list) {
        this.list = list;
    }

    /**
     * Prints only list, not the inherited fields; each element renders through its own toString.
     */
    @Override
    public String toString() {
        return "CommissionPlanList{" +
                "list=" + list +
                '}';
    }
}
