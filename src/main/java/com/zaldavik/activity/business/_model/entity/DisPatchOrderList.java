/*
 * Paged list of dispatch orders that adds only the list itself to what BaseListModel already
 * holds.
 */
package com.zaldavik.activity.business._model.entity;

import com.zaldavik.model.reponseModel.BaseListModel;

import java.util.List;

/**
 * 派车单分页列表
 */
public class DisPatchOrderList extends BaseListModel {

    private List<DisPatchOrderModel> list;

    public List<DisPatchOrderModel> getList() {
        return list;
    }
}
