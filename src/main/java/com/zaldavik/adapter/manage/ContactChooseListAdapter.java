/*
 * Lists sortable contacts by name for choosing one, with taps on the name forwarded as child
 * clicks. It also supports a letter index: one method gives a row's first-letter code, and the
 * other finds the first row whose letters start with a given code.
 */
package com.zaldavik.adapter.manage;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SortModel;

import java.util.List;

public class ContactChooseListAdapter extends BaseItemDraggableAdapter<SortModel,BaseViewHolder> {

    public ContactChooseListAdapter(List<SortModel> data) {
        super(R.layout.item_management_contact_choose_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortModel model) {

        helper.setText(R.id.tv_name,model.getName());
        helper.addOnClickListener(R.id.tv_name);
    }

    //获取列表中首字母的ASCII值
    public int getSectionForPosition(int position) {
        // Returns the raw char value of the first letter, e.g. letters starting with B give 66; an
        // empty letters string throws.
        return mData.get(position).getLetters().charAt(0);
    }

    //根据首字母将列表项中的位置返回
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            // Upper-casing here lets an entry whose letters start with lowercase b still match
            // section 66.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 signals that no row starts with that letter.
        return -1;
    }
}
