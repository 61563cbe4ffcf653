/*
 * Wraps a list of AddressFromAndToModel entries in a BaseListModel subclass: setList stores the
 * reference as given, getList returns it, and toString prints only this list and no inherited
 * field.
 */
package com.zaldavik.activity.business._model.entity;

import com.zaldavik.model.reponseModel.BaseListModel;

import java.util.List;

public class AddressFromAndToList extends BaseListModel {

    private List<AddressFromAndToModel> list;

    public List<AddressFromAndToModel> getList() {
        return list;
    }

    public void setList(List<AddressFromAndToModel> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "AddressFromAndToList{" +
                "list=" + list +
                '}';
    }
}
