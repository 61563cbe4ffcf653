/*
 * Searches records by keyword and shows them in a paged list with pull-to-refresh and load-more. A
 * search or refresh resets to page 1 and builds a fresh UnRequest carrying the trimmed keyword.
 * Load-more bumps the page on that same request. The presenter answers through onSuccess or
 * onFail, and isRefresh tells them whether to replace the list or append to it. setData turns
 * load-more off once a page comes back shorter than Constants.DEFAULT_PAGE_SIZE.
 */
package com.zaldavik.activity.un;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.UnDataModel;
import com.zaldavik.model.requestModel.UnRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 货物与包装
 */
public class UnActivity extends BaseActivity implements IPublicContract.View {

    private RecyclerView rvContent;
    private SmartRefreshLayout refreshLayout;
    private UnAdapter mUnAdapter;
    private List<UnDataModel.UnData> listPosition = new ArrayList<>();
    private PublicPresent mPublicPresent;
    private View notDataView;
    private View loadingView;

    /**
     * Set just before each request so the callbacks know whether the reply is a first page or a
     * following one.
     */
    private boolean isRefresh = true;
    /**
     * 1-based page counter, kept in step with mRequest.pageNum.
     */
    private int mNextRequestPage = 1;
    /**
     * Built only in onRefresh and reused by load-more. That is why load-more stays disabled until
     * onRefresh has run.
     */
    private UnRequest mRequest;
    private EditText mEtSearch;
    private View mTvSearch;
    /**
     * Stays null until the first search, so the initial query goes out with null keywords.
     */
    private String mName;

    private ImageView ivBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_un;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtSearch = findViewById(R.id.et_un_search);
        mTvSearch = findViewById(R.id.tv_un_search);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ((TextView) findViewById(R.id.tv_title_name)).setText("UN查询");
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(UnActivity.this));
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        // The back arrow is handled directly here instead of through onClick.
        ivBack.setOnClickListener(view -> onBackPressed());
        mTvSearch.setOnClickListener(view -> {
            mName = mEtSearch.getText().toString().trim();
            showLoadingView();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Kept off until onRefresh enables it, because onLoadMoreRequested needs mRequest.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(this);
        showLoadingView();
        onRefresh();
    }




    private void initAdapter() {
        mUnAdapter = new UnAdapter(listPosition);
        rvContent.setAdapter(mUnAdapter);
    }

    /**
     * 查询
     */
    public void onRefresh() {
        // The loading view fills the list area while the adapter holds no rows.
        mUnAdapter.setEmptyView(loadingView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        mRequest = new UnRequest();
        mRequest.pageNum = mNextRequestPage;
        mRequest.keyWords = mName;
        mPublicPresent.findUn(mRequest);
    }

    /**
     * 加载更多
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Pre-increment, so after page 1 the request asks for page 2. onFail undoes this step.
        mRequest.pageNum = ++mNextRequestPage;
        mPublicPresent.findUn(mRequest);
    }


    @Override
    public void onFail(String flag, String msg) {
        hideLoadingView();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            // Rolled back so the next load-more asks for the same page again, e.g. a failed page 3
            // leaves the counter at 2.
            mNextRequestPage--;
            refreshLayout.finishLoadMore();
        }
        showToast(msg);

    }

    @Override
    public void onSuccess(String flag, Object result) {
        hideLoadingView();
        switch (flag) {
            case "flag_un":
                UnDataModel data = (UnDataModel) result;
                // The null check on result comes first, so data.list is read only when a model
                // arrived.
                if (result == null||ObjectUtils.isNull(data.list)){
                    mUnAdapter.setEmptyView(notDataView);
                }
                // A null result becomes a null list, which setData treats as zero rows.
                listPosition = result == null ? null : data.list;
                setData(listPosition);
                break;
        }
    }

    private void setData(List<UnDataModel.UnData> data) {
        // Null counts as an empty page.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mUnAdapter.setNewData(data);
        } else {
            // An empty following page appends nothing and leaves the loaded rows in place.
            if (size > 0) {
                mUnAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }

        // A short page, including zero rows, means no further pages, so load-more is switched off.
        // A full page leaves it on.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            // 第一页如果不够一页就不显示没有更多数据布局
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
