/*
 * Searches drivers by keyword and shows the results in a paged, pull-to-refresh list; tapping a
 * row opens that driver's detail screen. No request is made when the screen opens. The list fills
 * only after the keyboard's search action or a pull-down calls onRefresh, which builds a fresh
 * DriverListRequest from the trimmed input and asks the presenter for page 1. Pulling up reuses
 * that request with the stored page number. Replies arrive in onSuccess under the flag_driver_list
 * flag and pass to setData, which replaces or appends rows according to isRefresh and advances the
 * page counter.
 */
package com.zaldavik.activity.manage.driver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.manage.DriverListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.DriverModel;
import com.zaldavik.model.requestModel.driver.DriverListRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.views.text.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class DriverSearchActivity extends BaseActivity implements IPublicContract.View {


    private ClearEditText clearEditText;
    private ImageView ivBack;
    private TextView tvTitleName;
    private RecyclerView rvContent;

    private View notDataView;
    private View noNetView;
    private View loadingView;
    private SmartRefreshLayout refreshLayout;
    private IPublicContract.Presenter publicPresent;
    /**
     * Initial backing list handed to the adapter; onSuccess reassigns this field to each page it
     * receives.
     */
    private List<DriverModel> listPosition = new ArrayList<>();
    private DriverListAdapter driverListAdapter;

    /**
     * True while the pending request is a first-page search. onFail reads it to decide whether to
     * show the no-network view, and setData reads it to choose between replacing rows and
     * appending them.
     */
    boolean isRefresh = true;
    /**
     * Page number for the next request. onRefresh resets it to 1, and setData advances it after
     * every successful reply, so successive pull-ups ask for page 2, 3 and so on.
     */
    private int mNextRequestPage = 1;
    /**
     * Request built by the last onRefresh; load-more reuses it so later pages keep the same
     * keywords.
     */
    private DriverListRequest request;
    private String searchName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        clearEditText = findViewById(R.id.et_search_name);
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // These views are inflated against the list's parent without being attached, so they can
        // be handed to the adapter as empty views later.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            this.onLoadMoreRequested();
        });
        // Load-more stays off until onRefresh turns it on, so pulling up before any search cannot
        // reach onLoadMoreRequested while request is still unset.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            this.onRefresh();
        });
        //搜索框监听
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query, and returning true consumes
                // it; any other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索操作
                    onRefresh();
                    closeSoftKeyBoard();
                    return true;
                }
                return false;
            }
        });
        //行点击监听
        driverListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DriverSearchActivity.this, DriverDetailActivity.class);
                // Passes the tapped driver's id under flag_driver_id for DriverDetailActivity.
                intent.putExtra("flag_driver_id", ((DriverModel) adapter.getItem(position)).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // The presenter reports back through this activity's onSuccess and onFail.
        publicPresent = new PublicPresent(this);

        tvTitleName.setText("司机搜索");



    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }


    private void initAdapter() {
        driverListAdapter = new DriverListAdapter(listPosition);
        rvContent.setAdapter(driverListAdapter);
    }


    /**
     * 刷新
     */
    public void onRefresh() {
        // The loading view replaces the empty view while a request is pending. onSuccess swaps in
        // notDataView only when the result is null or empty.
        driverListAdapter.setEmptyView(loadingView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        request = new DriverListRequest();
        // An empty box leaves keywords unset on the new request; otherwise the trimmed text is
        // sent.
        if (!TextUtils.isEmpty(clearEditText.getText())) {
            request.setKeywords(clearEditText.getText().toString().trim());
        }
        publicPresent.findDriverByList(request, mNextRequestPage);
    }

    /**
     * 加载
     */
    public void onLoadMoreRequested() {
        // The page number is not advanced here, because setData already incremented it after the
        // previous reply.
        isRefresh = false;
        publicPresent.findDriverByList(request, mNextRequestPage);
    }

    @Override
    public void onFail(String flag, String msg) {
        showToast(msg);
        // Only a failed first-page search swaps in the no-network view; a failed load-more keeps
        // the rows already shown.
        if (isRefresh) {
            driverListAdapter.setEmptyView(noNetView);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onSuccess(String flag, Object object) {
        switch (flag) {
            case "flag_driver_list":
                //司机列表
                if (ObjectUtils.isNull(object)) {
                    driverListAdapter.setEmptyView(notDataView);
                }
                listPosition = (List<DriverModel>) object;
                setData(listPosition);
                break;
        }
    }


    /**
     * 列表数据处理
     */
    private void setData(List<DriverModel> lists) {
        // Advanced on every reply, even an empty one. After a short page, load-more is disabled
        // anyway, so the extra step goes unused until onRefresh resets the counter.
        mNextRequestPage++;
        // A null list counts as zero rows.
        final int size = null == lists ? 0 : lists.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            driverListAdapter.setNewData(lists);
        } else {
            // An empty load-more page adds nothing; the size check below still closes the footer.
            if (size > 0) {
                driverListAdapter.addData(lists);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE is treated as the last one. With a page size of
        // 10, a reply of 7 drivers ends load-more until the next search.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);//结束上拉加载
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
