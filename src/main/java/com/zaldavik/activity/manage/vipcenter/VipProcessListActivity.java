/*
 * Shows the enterprise's promotion history as a paged list inside a pull-to-refresh layout.
 * onRefresh and onLoadMoreRequested set the mode and page number, then getDate asks the presenter
 * for one page. The presenter's reply goes through onSuccess into setData, which replaces or
 * appends the rows, advances the page counter and turns load-more on or off depending on how full
 * the page was. The loading, empty and no-network views are inflated once and swapped in as the
 * adapter's empty view.
 */
package com.zaldavik.activity.manage.vipcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.manage.IntegralExplainActivity;
import com.zaldavik.adapter.manage.VipProcessListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IMemberCenterContract;
import com.zaldavik.model.reponseModel.ExperienceModel;
import com.zaldavik.model.reponseModel.UserModel;
import com.zaldavik.presenter.MemberCenterPresenter;
import com.zaldavik.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 晋升历程
 */
public class VipProcessListActivity extends BaseActivity implements IMemberCenterContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tvRight;
    private SmartRefreshLayout refreshLayout;//刷新
    private RecyclerView rvContent;

    private View noNetView;//没有网络的布局
    private View loadingView;//加载数据
    private View notDataView;//没有数据

    /**
     * The adapter is built on this list. Later, onSuccess points the field at each response list,
     * and the rows shown change only through setNewData or addData.
     */
    private List<ExperienceModel> listPosition = new ArrayList<>();
    private IMemberCenterContract.Presenter memberPresenter;

    private VipProcessListAdapter vipProcessListAdapter;//晋升历程列表

    private String enterpriseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_vip_process;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvRight = findViewById(R.id.tv_right);
        // The right-hand title text is made visible here, and a tap on it opens the explanation
        // screen.
        tvRight.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.tv_title_name);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));

        // Load-more stays off until a first page comes back full.
        refreshLayout.setEnableLoadMore(false);
        //空数据视图
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        //没有网络视图
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        //加载视图
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);

        // Must run after rvContent has its layout manager, and before onRefresh sets the loading
        // empty view on the adapter.
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        memberPresenter = new MemberCenterPresenter(this);
        tvTitleName.setText("晋升历程");
        // The enterprise id comes from the "user_model" extra, which must be present.
        enterpriseId = ((UserModel) getIntent().getSerializableExtra("user_model")).getId();
        // Loads page 1 as soon as the screen opens.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, IntegralExplainActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        vipProcessListAdapter = new VipProcessListAdapter(listPosition);
        rvContent.setAdapter(vipProcessListAdapter);
    }


    /**
     * Decides in setData whether a response replaces the rows (true) or is appended (false).
     */
    boolean isRefresh = true;
    /**
     * A 1-based page counter: it is reset to 1 by onRefresh and raised by one on each response.
     */
    private int mNextRequestPage = 1;

    private void setData(List<ExperienceModel> list) {
        // The counter grows on every response, even an empty one. For example, a refresh asks for
        // page 1, its reply moves the counter to 2, and the next load-more asks for page 2.
        mNextRequestPage++;
        final int size = list == null ? 0 : list.size();
        // A refresh replaces the data even when the list is null or empty, while a load-more adds
        // rows only when there are some.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            vipProcessListAdapter.setNewData(list);
        } else {
            if (size > 0) {
                vipProcessListAdapter.addData(list);
            }
            refreshLayout.finishLoadMore();
        }
        // A page shorter than the page size is taken as the last one. With the size of 10, 7 rows
        // show the toast and disable load-more, while exactly 10 keep it enabled.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);

        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFail(String flag, String errorMsg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The "500" flag shows the empty view. Every failure still stops the refresh and load-more
        // spinners and shows the message.
        if (flag.equals("500")) {
            vipProcessListAdapter.setEmptyView(notDataView);
        }
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        // An unchecked cast of the presenter's data to the row type.
        listPosition = (List<ExperienceModel>) data;
        // The empty view is set before setData, so a null or empty reply leaves the "no data" view
        // showing once the rows are cleared.
        if (ObjectUtils.isNull(listPosition)) {
            vipProcessListAdapter.setEmptyView(notDataView);
        }
        setData(listPosition);
    }

    private void onRefresh() {
        // The loading view shows while the list is empty and the request is in flight.
        vipProcessListAdapter.setEmptyView(loadingView);
        isRefresh = true;
        // Restarting at page 1 makes setData replace the rows and restart the counter.
        mNextRequestPage = 1;
        getDate();
    }

    private void onLoadMoreRequested() {
        // Keeps the current page counter, so the next page after the last reply is requested.
        isRefresh = false;
        getDate();
    }

    private void getDate() {
        // Page number first, page size last; the size of 10 must match the threshold in setData.
        memberPresenter.myExperienceInfo(mNextRequestPage, "2000001", enterpriseId, Constants.DEFAULT_PAGE_SIZE);
    }
}
