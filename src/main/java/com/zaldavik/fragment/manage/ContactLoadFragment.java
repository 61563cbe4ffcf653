/*
 * Shows a pull-to-refresh list of contacts built locally, with no request made, and opens
 * ContactAddActivity with the tapped contact. onRefresh fills the shared listPosition list and
 * rebinds the adapter to it; the refresh listener finishes the header right after.
 */
package com.zaldavik.fragment.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.manage.contact.ContactAddActivity;
import com.zaldavik.adapter.manage.ContactListAdapter;
import com.zaldavik.fragment.BaseFragment;
import com.zaldavik.model.reponseModel.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class ContactLoadFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    /**
     * The same list object is handed to the adapter and read by the child-click handler.
     */
    private List<ContactModel> listPosition = new ArrayList<>();
    private ContactListAdapter contactListAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = mContentView.findViewById(R.id.smartRefresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setAccentColorId(R.color.select_color));
        rvContent = mContentView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        initAdapter();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The list is filled synchronously, so the header is finished right after it is
            // filled.
            onRefresh();
            this.refreshLayout.finishRefresh();
        });
        // Reacts to clicks on child views that the adapter registers, not to whole-row clicks.
        contactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ContactAddActivity.class);
                // The ContactModel itself is put into the intent, so it must be a type that Intent
                // extras accept, such as Serializable or Parcelable.
                intent.putExtra("flag_contact", listPosition.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first fill runs here, after the adapter exists.
        onRefresh();
    }


    private void initAdapter() {
        contactListAdapter = new ContactListAdapter(listPosition);
        rvContent.setAdapter(contactListAdapter);
    }

    // Fills the list with placeholder contacts
    public void onRefresh() {
        // Each call appends four entries to the existing list without clearing it, so a second
        // refresh shows eight. Example: i = 3 gives the name 姓名3 and the phone 13800000003.
        for (int i = 0; i < 4; i++) {
            ContactModel contactModel = new ContactModel();
            contactModel.setContactsName("姓名" + i);
            contactModel.setContactsTel("1380000000" + i);
            listPosition.add(contactModel);
        }
        // Rebinds the adapter to the same list object so that it redraws with the new entries.
        contactListAdapter.setNewData(listPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_load;
    }


}
