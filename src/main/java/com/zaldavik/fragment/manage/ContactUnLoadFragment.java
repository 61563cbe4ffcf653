/*
 * Shows a pull-to-refresh list of unloading contacts that it builds locally, with no request made.
 * initView creates the adapter on the listPosition list, setListener then hooks the pull-down and
 * row-child clicks onto that adapter, and processLogic fills the list once. setListener depends on
 * initView having run first, since it uses the adapter. A click opens ContactAddActivity with the
 * chosen contact.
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

/**
 * 卸货联系人
 */
public class ContactUnLoadFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private ContactListAdapter contactListAdapter;
    /**
     * Shared by the adapter, onRefresh and the click handler; initAdapter hands this same instance
     * to the adapter.
     */
    private List<ContactModel> listPosition = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setAccentColorId(R.color.select_color));
        rvContent = mContentView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        initAdapter();
    }

    @Override
    protected void setListener() {
        // Pulling down runs onRefresh directly; the list is filled synchronously, so the header
        // is finished right after it is filled.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
            this.refreshLayout.finishRefresh();
        });

        contactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mActivity, ContactAddActivity.class);
                    // Passing the model as an extra compiles only because ContactModel is
                    // Serializable or Parcelable. The position indexes listPosition, which is the
                    // list the adapter was built on.
                    intent.putExtra("flag_contact", listPosition.get(position));
                    startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_unload;
    }

    private void initAdapter() {
        contactListAdapter = new ContactListAdapter(listPosition);
        rvContent.setAdapter(contactListAdapter);
    }

    public void onRefresh() {
        // Appends four placeholder contacts without clearing: names 姓名0 to 姓名3 and numbers
        // 15500000000 to 15500000003. Each call adds four more, so after the first load and one
        // pull-down the list holds eight.
        for (int i = 0;i < 4;i++){
            ContactModel contactModel = new ContactModel();
            contactModel.setContactsName("姓名" + i);
            contactModel.setContactsTel("1550000000" + i);
            listPosition.add(contactModel);
        }
        // The adapter already holds this list, so this call mainly makes it redraw with the
        // appended rows.
        contactListAdapter.setNewData(listPosition);
    }
}
