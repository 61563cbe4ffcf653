/*
 * Carries one page of OrderFromUpStreamModel entries, together with two int counters, entrOrders
 * and invitation, on top of the inherited BaseListModel fields.
 */
package com.zaldavik.activity.business._model.entity;

import com.zaldavik.model.reponseModel.BaseListModel;

import java.util.List;

public class OrderFromUpStreamList extends BaseListModel {
    /**
     * Both counters hold 0 until set.
     */
    private int entrOrders;
    private int invitation;
    private List<OrderFromUpStreamModel> list;

    public int getEntrOrders() {
        return entrOrders;
    }

    public void setEntrOrders(int entrOrders) {
        this.entrOrders = entrOrders;
    }

    public int getInvitation() {
        return invitation;
    }

    public void setInvitation(int invitation) {
        this.invitation = invitation;
    }

    public List<OrderFromUpStreamModel> getList() {
        return list;
    }

    public void setList(List<OrderFromUpStreamModel> list) {
        this.list = list;
    }

    /**
     * The two counters are left out of this text; only the list is shown.
     */
    @Override
    public String toString() {
        return "OrderFromUpStreamList{" +
                "list=" + list +
                '}';
    }
}
