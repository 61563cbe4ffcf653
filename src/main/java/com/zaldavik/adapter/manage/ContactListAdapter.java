/*
 * Binds contacts into draggable rows, showing name and phone joined by a space.
 */
package com.zaldavik.adapter.manage;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.ContactModel;

import java.util.List;

public class ContactListAdapter extends BaseItemDraggableAdapter<ContactModel,BaseViewHolder> {

    public ContactListAdapter(List<ContactModel> data) {
        super(R.layout.item_manager_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactModel model) {

        helper.setText(R.id.tv_contact_info, model.getContactsName()+" "+model.getContactsTel());
        // Both the edit button and the info text report taps through the item-child click
        // listener, so the caller tells them apart by view id.
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_contact_info);
    }
}
