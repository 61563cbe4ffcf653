/*
 * Shows a paged, searchable list of fleets and lets the user open, add, edit or delete one.
 * Listing and deletion both go through the shared presenter, which answers through onSuccess or
 * onFail with a tag. onSuccess hands each fleet page to setData, which either replaces the
 * adapter's data or appends to it, depending on isRefresh. onRefresh, onLoadMoreRequested and
 * setData share the request object, the keywords, isRefresh and the page counter, so isRefresh
 * must be set before a request's result arrives. Returning from the add/edit screen, a successful
 * delete and a search all restart from page one.
 */
package com.zaldavik.activity.manage._fleetAndDriver;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.FleetModel;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.activity.business.weituodan.AddDriverOrFleetActivity;
import com.zaldavik.activity.business.weituodan.MatchFleetAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.status.StatusBarUtil;

import java.io.Serializable;

public class FleetManageActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {


    /**
     * Tells setData whether the page in flight answers a refresh, which replaces the list, or a
     * load-more, which appends to it. onRefresh and onLoadMoreRequested set it just before they
     * send their request.
     */
    boolean isRefresh = true;
    private LinearLayout ll_back;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MatchFleetAdapter fleetAdapter;

    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private TextView tv_title_name, tv_manager, tv_add_driver;
    private EditText mEtSearch;
    private TextView mTvSearch;

    /**
     * This is the page last loaded. A refresh resets it to 1 and each load-more page that arrives
     * adds 1.
     */
    private int mNextRequestPage = 1;
    /**
     * Holds only the most recently received page. Its initial empty list just seeds the adapter,
     * and onSuccess replaces the model with each response.
     */
    private FleetModel fleetModel = new FleetModel();
    /**
     * Passed to MatchFleetAdapter and, as the type extra, to every add/edit intent. Nothing on
     * this screen ever changes it.
     */
    private String type = "1";


    @Override
    protected int getLayoutId() {
        return R.layout._activity_match_driver;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title_name = findViewById(R.id.tv_title_name);
        ll_back = findViewById(R.id.ll_back);
        tv_manager = findViewById(R.id.tv_manager);
        tv_add_driver = findViewById(R.id.tv_add_driver);
        mEtSearch = findViewById(R.id.et_search);
        mTvSearch = findViewById(R.id.tv_search);
        refreshLayout = findViewById(R.id.srl_list);
        refreshLayout.setRefreshHeader(new ClassicsHeader(FleetManageActivity.this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(FleetManageActivity.this).setAccentColorId(R.color.select_color));
        recyclerView = findViewById(R.id.list);
        StatusBarUtil.setRootViewFitsSystemWindows(FleetManageActivity.this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts from the empty model's list and is later fed each response list
        // through setNewData or addData.
        fleetAdapter = new MatchFleetAdapter(fleetModel.getList(), type);
        recyclerView.setAdapter(fleetAdapter);
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        tv_manager.setOnClickListener(this);
        tv_add_driver.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        // A tap on a row and a tap on the row's edit button both open the same edit screen with
        // request code 10002. The row tap passes the adapter item, which must be Serializable to
        // go into the intent.
        fleetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, AddDriverOrFleetActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("way", "edit");
                intent.putExtra("model", (Serializable) adapter.getItem(position));
                startActivityForResult(intent, 10002);
            }
        });
        fleetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read before the switch so that the edit and delete branches both act on the
                // entry at this position.
                FleetModel.ListEntity entity = fleetAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_edit://编辑
                        Intent intent = new Intent(mContext, AddDriverOrFleetActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("way", "edit");
                        intent.putExtra("model", entity);
                        startActivityForResult(intent, 10002);
                        break;
                    case R.id.tv_delete:
                        showWarnDialog(entity);
                        break;
                }


            }
        });
        refreshLayout.setOnRefreshListener(r -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(r -> {
            onLoadMoreRequested();
        });
        // Load-more stays off until onRefresh switches it on, so no later page can be asked for
        // before page one has been requested.
        refreshLayout.setEnableLoadMore(false);
    }

    private void showWarnDialog(FleetModel.ListEntity entity) {

        // The delete request is sent only after the user confirms. The loading view shown here is
        // hidden by onSuccess or onFail, and a successful delete reloads the list from page one.
        DialogUtil.getConfirmDialog(mContext, "提示", "确定删除车队：" + entity.getName(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoadingView();
                        commissionAndDispatchOrderPresenter.deleteFleet(entity.getId());

                    }
                })
                .show();
    }

    protected void processLogic(Bundle savedInstanceState) {
        tv_title_name.setText("车队列表");
        tv_add_driver.setText("新增车队");
        mEtSearch.setHint("请输入车队名称");
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        // Must exist before onRefresh runs, because onRefresh writes the keywords and clears the
        // time range on this object.
        request = new CommissionAndDispatchOrderRquest();
        showLoadingView();
        onRefresh();


    }

    /**
     * Holds the search text captured when the search button is tapped. Typing alone does not
     * change what refresh and load-more send.
     */
    private String keywords = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add_driver:
                Intent intent = new Intent(mContext, AddDriverOrFleetActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("way", "add");
                startActivityForResult(intent, 10001);
                break;
            case R.id.tv_search:
                // The text is trimmed, so a query of only spaces becomes empty and the search runs
                // with no keyword.
                keywords = mEtSearch.getText().toString().trim();
                onRefresh();
                break;
        }

    }

    private CommissionAndDispatchOrderRquest request;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every result, whatever the request code or result code. Even backing out of
        // the add/edit screen refreshes the list.
        onRefresh();

    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Turns load-more back on, since setData may have switched it off after a short page and a
        // new search or reload may return a full one.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        request.setKeywords(keywords);
        // Clearing the begin and end times leaves keywords as the only filter on the fleet list.
        request.setBeginTime(null);
        request.setEndTime(null);
        commissionAndDispatchOrderPresenter.getFleetList(request, mNextRequestPage);
        recyclerView.scrollTo(0, 0);

    }

    /**
     * 上拉加载
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Writes the keywords again, so a load-more uses the same search as the last refresh.
        request.setKeywords(keywords);
        // The page counter is bumped only when the page arrives (setData). A failed load-more
        // therefore retries that page on the next attempt.
        commissionAndDispatchOrderPresenter.getFleetList(request, mNextRequestPage + 1);
    }

    @Override
    public void onFail(String tag, String message) {
        // Failures from any request end up here (the presenter passes the error code, not a tag),
        // so both the refresh and the load-more indicator are finished.
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        hideLoadingView();
        switch (tag) {
            case "getFleetList":
                // Stored before setData, so fleetModel always holds the latest page rather than
                // the whole list.
                fleetModel = (FleetModel) data;
                setData(fleetModel);
                break;
            case "deleteFleet":
                ToastUtil.show("车队删除成功！");
                onRefresh();
                break;

        }

    }

    private void setData(FleetModel model) {
        // The size of the received page decides whether another page can be loaded.
        int size = model.getList().size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            fleetAdapter.setNewData(model.getList());
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.finishLoadMore();
            // The counter goes up even when the page is empty, so after an empty reply the next
            // load-more asks for the page after it.
            mNextRequestPage += 1;
            if (size > 0) {
                fleetAdapter.addData(model.getList());
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one. For example, if a
        // refresh returns one row fewer than a full page, the footer is finished and load-more is
        // switched off, and only the next onRefresh turns it back on.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);//不能上拉加载更多
        }

    }
}
