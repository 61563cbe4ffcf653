/*
 * Points screen: a header shows the point total passed in as extra "data", and below it a list
 * loads pages of point records through UserPresenter. Pull-to-refresh resets mCurrentPage to 1 and
 * load-more increments it; each change triggers initData, and the result arrives in onSuccess or
 * onFail. Those callbacks read the same counter to decide whether to replace or append the list
 * and which refresh animation to end. onFail also steps the counter back after a failed load-more.
 */
package com.zaldavik.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.manage.IntegralCenterListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.model.reponseModel.IntegralModel;
import com.zaldavik.model.requestModel.IntegralRequest;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralCenterActivity extends BaseActivity implements IUserContract.View {
    private ImageView ivBack;
    private TextView tvRight;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;

    /**
     * Read once from the intent and shown in the header; refreshing the list does not update it.
     */
    private int mIntegral;//积分
    private List<IntegralModel.ListModel> listPosition = new ArrayList<>();
    private IntegralCenterListAdapter integralCenterListAdapter;
    private RecyclerView rvContent;
    private UserPresenter mUserPresenter;
    /**
     * One-based page number of the latest request; the callbacks use it to tell a refresh (1) from
     * a load-more.
     */
    private int mCurrentPage = 1;

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so onFail has to move it back if this page
                // fails.
                mCurrentPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                initData();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getInt falls back to 0 when the "data" key is absent.
        mIntegral = getIntent().getExtras().getInt("data", 0);
        ivBack = findViewById(R.id.iv_back);
        tvRight = findViewById(R.id.iv_right_word);
        tvTitleName = findViewById(R.id.iv_title_name);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));

        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Must run after mIntegral is read, because the header text is set once while the adapter
        // is built.
        initAdapter();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText(getString(R.string.score));
        mUserPresenter = new UserPresenter(this);
        showLoadingView();
        initData();
    }

    /**
     * Each call sends one request for mCurrentPage with the default page size; nothing is shown
     * until a callback arrives.
     */
    private void initData() {
        IntegralRequest integralRequest = new IntegralRequest();
        integralRequest.setPageNum(mCurrentPage);
        integralRequest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        mUserPresenter.getIntegralInfo(integralRequest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_integral_center;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_word:
                startActivity(new Intent(this, IntegralExplainActivity.class));
                break;
            default:
                break;
        }
    }


    private void initAdapter() {
        integralCenterListAdapter = new IntegralCenterListAdapter(listPosition);
        View headerView = getHeaderView();
        // The header is added before the adapter is attached, so it sits above the list items.
        integralCenterListAdapter.addHeaderView(headerView);
        rvContent.setAdapter(integralCenterListAdapter);
    }

    //head
    private View getHeaderView() {
        View headView = getLayoutInflater().inflate(R.layout.view_manage_integral_center_header, null, false);
        TextView tvNowIntegral = headView.findViewById(R.id.tv_now_integral);
        tvNowIntegral.setText(mIntegral + "");
        return headView;
    }

    @Override
    public void onFail(String tag, String msg) {
        hideLoadingView();
        // On page 1 only the refresh animation ends. On a later page the load-more animation ends
        // and the counter goes back: if page 3 fails, it returns to 2, so the next load-more asks
        // for 3 again.
        if (mCurrentPage == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            mCurrentPage--;
        }
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        hideLoadingView();
        switch (tag) {
            case "flag_integral_info":
                IntegralModel integralModel = (IntegralModel) data;
                // An empty or missing page ends the running animation and shows a toast, and the
                // current list stays as it is.
                if (integralModel.list == null || integralModel.list.isEmpty()) {
                    if (mCurrentPage == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtil.show("没有可查看积分");
                    return;
                }
                // Page 1 replaces all rows; later pages are appended after the existing ones.
                if (mCurrentPage == 1) {
                    refreshLayout.finishRefresh();
                    integralCenterListAdapter.setNewData(integralModel.list);
                } else {
                    refreshLayout.finishLoadMore();
                    integralCenterListAdapter.addData(integralModel.list);
                }
                break;
            default:
                break;
        }
    }
}
