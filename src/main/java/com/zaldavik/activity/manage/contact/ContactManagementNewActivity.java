/*
 * Lists the user's saved contacts page by page, with pull-to-refresh and load-more, and opens
 * ContactAddActivity to add or edit a contact. onRefresh resets to page 1, and onLoadMoreRequested
 * asks for the current mNextRequestPage; both go through the presenter. setData uses isRefresh to
 * replace or append the returned page and advances the page counter. When the screen is started
 * with a "flag_is_choose" extra, tapping a contact's info posts it as a ContactEvent on RxBus and
 * closes, so the screen also works as a picker. A CONTACT_ADD_SUCCESS event from the edit screen
 * triggers a fresh reload.
 */
package com.zaldavik.activity.manage.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.manage.ContactListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.event.ContactEvent;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.ContactModel;
import com.zaldavik.model.requestModel.contacts.ContactsListRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ContactManagementNewActivity extends BaseActivity implements IPublicContract.View {
    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    /**
     * These three placeholders are inflated once and swapped in as the adapter's empty view:
     * loading during a refresh, empty when there is no data, no-network on failure.
     */
    private View notDataView;
    private View noNetView;
    private View loadingView;
    private ContactListAdapter contactListAdapter;
    private IPublicContract.Presenter publicPresent;
    private List<ContactModel> listPosition = new ArrayList<>();
    private ContactsListRequest request;
    /**
     * Decides in setData whether the page replaces the rows (true) or is appended to them (false).
     */
    boolean isRefresh = true;
    /**
     * The page the next load-more will request; onRefresh resets it to 1 and each setData call
     * increments it.
     */
    private int mNextRequestPage = 1;
    /**
     * Non-null only when the caller passed "flag_is_choose"; only its presence matters, its value
     * is never read.
     */
    private String isChoose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_management_new;


    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ivBack = findViewById(R.id.iv_left);
        iv_right_word = findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        notDataView = getLayoutInflater()
                .inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater()
                .inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater()
                .inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);

        //刷新
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            onLoadMoreRequested();
        });
        // Load-more stays off until onRefresh enables it, so a swipe-up cannot fire before the
        // first page is requested.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            onRefresh();
        });
        contactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_edit) {
                    Intent intent = new Intent(ContactManagementNewActivity.this, ContactAddActivity.class);
                    // ContactAddActivity reads this with getSerializableExtra, and a non-null
                    // model puts it into edit mode.
                    intent.putExtra("flag_contact", contactListAdapter.getData().get(position));
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_contact_info) {
                    // Without the choose extra, tapping the info area does nothing.
                    if (isChoose != null) {
                        RxBus.getInstance().post(new MsgEvent(new ContactEvent(contactListAdapter.getData().get(position).getContactsName(), contactListAdapter.getData().get(position).getContactsTel())));
                        finish();
                    }
                }
            }
        });


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        isChoose = getIntent().getStringExtra("flag_is_choose");
        publicPresent = new PublicPresent(this);

        tvTitleName.setText("联系人管理");
        iv_right_word.setText("新增");

        // The first page is requested as soon as the screen starts.
        onRefresh();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right_word:
                startActivity(new Intent(this, ContactAddActivity.class));
                break;

        }
    }

    private void initAdapter() {

        contactListAdapter = new ContactListAdapter(listPosition);

        rvContent.setAdapter(contactListAdapter);
    }


    /**
     * 刷新数据
     */
    public void onRefresh() {
        // The loading placeholder stays shown until data or an error arrives.
        contactListAdapter.setEmptyView(loadingView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        // A fresh request object is built on each refresh and reused by every following load-more,
        // so paging continues with the same criteria.
        request = new ContactsListRequest();
        publicPresent.findContactsByList(request, mNextRequestPage);
    }

    /**
     * 拉取数据
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        publicPresent.findContactsByList(request, mNextRequestPage);
    }


    @Override
    public void onSuccess(String tag, Object o) {
        switch (tag) {
            case "flag_contacts_list":
                // The no-data view is set, but setData still runs with a size of 0, so the spinner
                // stops and load-more is disabled.
                if (ObjectUtils.isNull(o)) {
                    contactListAdapter.setEmptyView(notDataView);
                }
                listPosition = (List<ContactModel>) o;
                setData(listPosition);
                break;
        }
    }

    @Override
    public void onFail(String tag, String error) {
        showToast(error);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Any failure, on refresh or on load-more, stops both indicators and shows the no-network
        // view.
        contactListAdapter.setEmptyView(noNetView);
    }

    private void setData(List<ContactModel> data) {
        // Incremented before the size checks: after page 1 arrives the counter is 2, so the next
        // load-more asks for page 2.
        mNextRequestPage++;

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            contactListAdapter.setNewData(data);
        } else {
            // An empty load-more page adds nothing; the size check below still ends loading.
            if (size > 0) {
                contactListAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }

        // A page shorter than Constants.DEFAULT_PAGE_SIZE is taken as the last page, so load-more
        // stays off until the next refresh. For example, if the size were 10, a page of 7 ends
        // paging, while a page of 10 allows another request.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {

            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void rxBusEvent(MsgEvent msgEvent) {
        super.rxBusEvent(msgEvent);

        // ContactAddActivity posts this type after a successful save.
        if (msgEvent.getType() == Constants.CONTACT_ADD_SUCCESS) {
            onRefresh(); // 刷新列表
        }

    }

}
