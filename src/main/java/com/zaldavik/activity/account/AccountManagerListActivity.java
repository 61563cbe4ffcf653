/*
 * Shows a paged, searchable list of account managers. When one is tapped, the screen posts that
 * manager's name and phone on RxBus as an AccountManagerEvent and closes. Paging is driven by
 * mPageNum: initData resets it to 1 and getData asks UserPresenter for that page with the current
 * keyWords, while pull-up increments it first. Replies come back through onSuccess and onFail,
 * which close the refresh or load-more indicator that matches the page and either replace or
 * append the adapter data. The search text is captured on every edit but only sent when search is
 * tapped, a refresh is pulled or another page is loaded.
 */
package com.zaldavik.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.manage.AccountManagerListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.model.event.AccountManagerEvent;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.CustomerManagerModel;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.RxBus;
import com.zaldavik.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户经理列表界面
 */
public class AccountManagerListActivity extends BaseActivity implements IUserContract.View {
    private ImageView ivBack;
    private EditText etSearchContent;
    private TextView tvSearch;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvContent;
    private View notDataView;
    private AccountManagerListAdapter accountManagerListAdapter;
    /**
     * 1-based page to request next; 1 means a fresh list, higher values mean rows are appended.
     */
    private int mPageNum;
    private IUserContract.Presenter userPresenter;
    /**
     * Updated on every edit of the search box and null until the first edit; later pages use its
     * current value even when search has not been tapped since the last change.
     */
    private String keyWords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manager_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        etSearchContent = findViewById(R.id.et_search_content);
        tvSearch = findViewById(R.id.tv_search);
        mRefreshLayout = findViewById(R.id.sl);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rv_content);
        // Inflated against the list's parent without being attached, so the adapter can show it as
        // its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWords = s.toString();
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFail steps it back so the same page
                // is requested again next time.
                ++mPageNum;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        accountManagerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The choice goes back over RxBus rather than as an activity result, and the
                // screen closes right after posting it.
                CustomerManagerModel.ListModel manageModel =
                        accountManagerListAdapter.getData().get(position);
                //回传
                RxBus.getInstance().post(new MsgEvent<>(new AccountManagerEvent(manageModel.name, manageModel.phone)));
                finish();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        userPresenter = new UserPresenter(this);
        showLoadingView();
        initData();
    }

    @Override
    public void onClick(View v) {
        // This activity is registered in setListener as the click listener for back and search, so
        // both clicks arrive here by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                showLoadingView();
                // Search restarts at page 1 with the text typed so far.
                initData();
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        List<CustomerManagerModel.ListModel> managerList = new ArrayList<>();
        accountManagerListAdapter = new AccountManagerListAdapter(managerList);
        accountManagerListAdapter.setEmptyView(notDataView);
        rvContent.setAdapter(accountManagerListAdapter);
    }

    @Override
    public void onFail(String flag, String msg) {
        hideLoadingView();
        // Example: a failed load of page 3 sets mPageNum back to 2 and closes the load-more
        // footer, so the next pull asks for page 3 again; a failure on page 1 only closes the
        // refresh header.
        if (mPageNum > 1) {
            --mPageNum;
            mRefreshLayout.finishLoadMore();
        } else
            mRefreshLayout.finishRefresh();
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String flag, Object obj) {
        hideLoadingView();
        switch (flag) {
            case "flag_find_account_manager":
                CustomerManagerModel mData = (CustomerManagerModel) obj;
                setData(mData);
                break;
            default:
                break;
        }
    }

    /**
     * 描述：处理数据
     */
    private void setData(CustomerManagerModel mData) {
        // When ObjectUtils.isNull reports no list, a later page ends paging with no more data,
        // while page 1 clears the adapter so the empty view appears.
        if (ObjectUtils.isNull(mData.list)) {
            if (mPageNum > 1) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishRefresh();
                accountManagerListAdapter.setNewData(new ArrayList<CustomerManagerModel.ListModel>());
            }
            return;
        }
        // Page 1 replaces the adapter data, so a new search or refresh never mixes with old rows;
        // later pages are appended.
        if (mPageNum == 1) {
            mRefreshLayout.finishRefresh();
            accountManagerListAdapter.setNewData(mData.list);
        } else {
            mRefreshLayout.finishLoadMore();
            accountManagerListAdapter.addData(mData.list);
            if (mData.size < mData.pages)
                mRefreshLayout.finishLoadMore();
        }
    }

    private void initData() {

        mPageNum = 1;
        getData();
    }

    private void getData() {
        // Each request asks for DEFAULT_PAGE_SIZE rows of page mPageNum filtered by keyWords,
        // answered under the flag flag_find_account_manager.
        userPresenter.findSysUserByList(keyWords, mPageNum, Constants.DEFAULT_PAGE_SIZE);
    }
}
