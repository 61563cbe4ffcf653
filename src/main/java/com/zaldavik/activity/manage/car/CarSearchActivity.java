/*
 * Searches cars by keyword and pages the results into a list. The keyboard search action calls
 * onRefresh, which builds a new request from the trimmed input and asks the presenter for page 1,
 * and pull-up load-more asks for the next page with the same request. onSuccess and onFail read
 * the shared isRefresh flag to decide whether a result replaces the list or is appended. setData
 * advances the page counter and switches load-more off once a page comes back short. Tapping a row
 * opens CarDetailActivity for that car's id.
 */
package com.zaldavik.activity.manage.car;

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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.manage.CarListAdapter;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.CarModel;
import com.zaldavik.model.requestModel.car.CarListRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.views.text.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆搜索
 */
public class CarSearchActivity extends BaseActivity implements IPublicContract.View {

    private ClearEditText clearEditText;
    private ImageView ivBack;
    private RecyclerView rvContent;
    private SmartRefreshLayout refreshLayout;
    private TextView tvTitleName;
    private IPublicContract.Presenter publicPresent;

    /**
     * These three views take turns as the adapter's empty view: loading while a new search runs,
     * no-network when that search fails, and no-data when the result is null.
     */
    private View notDataView;
    private View noNetView;
    private View loadingView;

    /**
     * Starts as the adapter's list and is later replaced by each response list, which setData
     * hands to the adapter.
     */
    private List<CarModel> listPosition = new ArrayList<>();
    /**
     * True for a page-1 search and false for load-more; both callbacks read it to tell the two
     * cases apart.
     */
    boolean isRefresh = true;
    /**
     * The page to request next; onRefresh resets it to 1 and every successful response adds 1.
     */
    private int mNextRequestPage = 1;

    private CarListAdapter carListAdapter;
    private CarListRequest request;
    private String searchName;

    protected int getLayoutId() {
        return R.layout.activity_car_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        clearEditText = findViewById(R.id.clearEditText);
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setAccentColorId(R.color.select_color);
        refreshLayout.setRefreshHeader(classicsHeader);
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The parent is passed only so layout params are applied; false keeps the views detached
        // until the adapter shows them.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load-more stays off until the first search, so no page is requested before a request
        // object exists.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search action always starts a fresh page-1 search, and returning true
                    // marks the action as handled.
                    CarSearchActivity.this.onRefresh();
                    //隐藏软键盘
                    closeSoftKeyBoard();
                    return true;
                }
                return false;
            }
        });
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CarSearchActivity.this, CarDetailActivity.class);
                // The extra key matches the one CarDetailActivity reads to load the car.
                intent.putExtra("flag_car_id", ((CarModel) adapter.getItem(position)).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        publicPresent = new PublicPresent(this);
        tvTitleName.setText("车辆搜索");
    }

    private void initAdapter() {
        carListAdapter = new CarListAdapter(listPosition);
        rvContent.setAdapter(carListAdapter);
    }


    public void onRefresh() {
        carListAdapter.setEmptyView(loadingView);
        // Load-more is switched back on because a short page in an earlier search may have turned
        // it off.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        // A new request on each search drops old keywords, and an empty input sends a request with
        // no keywords set.
        request = new CarListRequest();
        if (!TextUtils.isEmpty(clearEditText.getText())) {
            request.setKeywords(clearEditText.getText().toString().trim());
        }
        publicPresent.findCarByList(request, mNextRequestPage);
    }


    /**
     * Reuses the request from onRefresh, keywords included; it relies on onRefresh having run
     * first, which the disabled load-more ensures.
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        publicPresent.findCarByList(request, mNextRequestPage);
    }

    @Override
    public void onFail(String tag,String msgs) {
        // A failed first page shows the no-network view; a failed load-more only stops the footer,
        // and since the page counter did not advance, the next pull asks for the same page.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            carListAdapter.setEmptyView(noNetView);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(String tag,Object obj) {
        switch (tag) {
            case "flag_car_list":
                // A null result shows the no-data view, and setData still runs, treating the null
                // list as having size 0.
                if (ObjectUtils.isNull(obj)) {
                    carListAdapter.setEmptyView(notDataView);
                }
                listPosition = (List<CarModel>) obj;
                setData(listPosition);
                break;
        }
    }
    private void setData(List<CarModel> list) {
        int size = list == null ? 0 : list.size();
        // The counter advances on every successful response, even an empty one; after page 1 it
        // becomes 2.
        mNextRequestPage += 1;
        // A refresh replaces the whole list, while load-more appends only when the page holds
        // items.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            carListAdapter.setNewData(list);
        } else {
            if (size > 0) {
                carListAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }
        // Fewer than 10 items is taken as the last page: a page of 7 turns load-more off, while a
        // page of exactly 10 keeps it on for the next request.
        if (size < 10) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
