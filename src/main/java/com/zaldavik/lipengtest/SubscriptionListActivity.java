/*
 * Lists the user's subscriptions for one tab, which is chosen by the int intent extra
 * flag_nsubscription, through a presenter that answers via onSuccess and onFail. processLogic
 * creates the presenter, reads the tab and calls onRefresh, which asks getMySubscribe for the tab
 * number plus one as a string. A flag_home_subscribe reply goes to setData, which replaces or
 * appends according to isRefresh and updates the count label. Deleting a row runs a dialog, then a
 * deleteSubscribeLine call, then a flag_home_subscribea_delete reply that removes the row at
 * mPosition. Tapping a row opens the detail screen, or the login screen when no user is logged in.
 */
package com.zaldavik.lipengtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business.fabuyunli.PublicYunLiActivity;
import com.zaldavik.contract.ISubscribeContract;
import com.zaldavik.model.reponseModel.SubscriptModel;
import com.zaldavik.model.requestModel.SourceListRequest;
import com.zaldavik.presenter.SubscribePrensent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionListActivity extends BaseActivity implements ISubscribeContract.View {

    private TextView tvTitleName;
    private LinearLayout ivBack;
    private RecyclerView rvContent;
    private SubscriptionListAdapter subscriptionListAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set true by onRefresh and false by onLoadMoreRequested before the request goes out; setData
     * reads it when the reply arrives to choose between setNewData and addData.
     */
    boolean isRefresh = true;
    /**
     * Holds the list from the latest flag_home_subscribe reply; after a refresh it is the same
     * list passed to setNewData, so a delete reply that removes from it changes what the adapter
     * shows.
     */
    private List<SubscriptModel> listPosition = new ArrayList<>();
    private Button btnConfirm;
    private TextView tv_dingyueshu;


    private int startProviceIndex;//省
    private int startCityIndex;//市
    private int startAreaIndex;//区
    private SourceListRequest request;
    /**
     * Reset to 1 on refresh and raised by setData, which also uses it to compute the count label.
     */
    private int mNextRequestPage = 1;
    private boolean isClickStartArea;
    private TextView tv_start;
    private TextView tv_end;
    private TextView tv_title_delete;
    /**
     * Request code for the add screen; onActivityResult reloads the list only when this code comes
     * back with result code 107.
     */
    private int mRequestCode = 300;
    ISubscribeContract.Presenter subscribePresenter;
    /**
     * Stays 0 until processLogic reads the intent extra; 0 selects the 货源 titles and labels, any
     * other value selects the 运力 ones, and tabPosition + 1 is the argument sent to the presenter.
     */
    private int tabPosition = 0;


    @Override
    protected int getLayoutId() {
        return R.layout._activity_subscription_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tv_dingyueshu = findViewById(R.id.tv_dingyueshu);
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);
        tv_title_delete = findViewById(R.id.tv_title_delete);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        refreshLayout = findViewById(R.id.refreshLayout);
        rvContent = findViewById(R.id.rv_content);
        btnConfirm = findViewById(R.id.btn_confirm);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        tvTitleName.setText("我的货源订阅");
        tvTitleName.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        request = new SourceListRequest();
        initAdapter();
    }

    private void initAdapter() {
        // tabPosition is still 0 here, because processLogic sets it and needs tv_dingyueshu from
        // initView, so it runs later; for that reason setData calls notifyTabPosition before each
        // data change.
        subscriptionListAdapter = new SubscriptionListAdapter(listPosition, tabPosition);
        rvContent.setAdapter(subscriptionListAdapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        refreshLayout.setEnableLoadMore(false);


        ivBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tv_title_delete.setOnClickListener(this);

        // Handles clicks on a row's child views: the delete icon asks for confirmation and any
        // other child opens the detail screen. Both need a logged-in user, and unlike the row
        // click this handler is not blocked in delete mode.
        subscriptionListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AccountUtil.isLogin()) {
                SubscriptModel item = subscriptionListAdapter.getData().get(position);
                if (view.getId() == R.id.iv_delete) {

                    DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
                        @Override
                        public void sure() {
                            // Saved before the request so that the delete reply, which carries no
                            // position, knows which row to remove.
                            mPosition = position;
                            subscribePresenter.deleteSubscribeLine(item.id);
                        }

                        @Override
                        public void cancel() {
                            showToast("取消");
                        }
                    }, R.string.sure, R.string.cancel, "确认删除订阅？");

                } else {
                    //查看详情

                    Intent intent = new Intent(this, SubscriptionListDetailActivity.class);
                    // The whole SubscriptModel is put into the intent, so it must be a type
                    // putExtra accepts, Serializable or Parcelable.
                    intent.putExtra("flag_nsubscription", item);
                    intent.putExtra("tabPosition", tabPosition);
                    startActivity(intent);
                }
            } else startActivity(new Intent(this, LoginNormalActivity.class));
        });

        subscriptionListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In delete mode a row tap does nothing.
            if (isVisibleCheck) return;
            if (AccountUtil.isLogin()) {
                SubscriptModel item = subscriptionListAdapter.getData().get(position);
                //查看详情
                Intent intent = new Intent(this, SubscriptionListDetailActivity.class);
                intent.putExtra("flag_nsubscription", item);
                intent.putExtra("tabPosition", tabPosition);
                startActivity(intent);
            } else startActivity(new Intent(this, LoginNormalActivity.class));
        });


        // isClickStartArea, set when tv_start or tv_end is tapped, decides which side's indices
        // and request code this selection updates; either way the list reloads.
        AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
            @Override
            public void onSelect(int provicIntex, int CityIntex, int AreaIntex) {
                if (isClickStartArea) {
                    startProviceIndex = provicIntex;
                    startCityIndex = CityIntex;
                    startAreaIndex = AreaIntex;
                    request.loadAddressCode = AdressSelectorUtil.getShowValueByPosition(provicIntex, CityIntex, AreaIntex);
                } else {
                    endProvinceIndex = provicIntex;
                    endCityIndex = CityIntex;
                    endAreaIndex = AreaIntex;
                    request.unloadAddressCode = AdressSelectorUtil.getShowValueByPosition(provicIntex, CityIntex, AreaIntex);
                }

                onRefresh();
            }
        });
    }

    private int endProvinceIndex; //省
    private int endCityIndex;//市
    private int endAreaIndex;//区


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_confirm://新增运力
                Intent intent = new Intent(this, PublicYunLiActivity.class);
                // The add screen receives the current tab; if it finishes with result 107,
                // onActivityResult reloads the list.
                intent.putExtra("tabPosition", tabPosition);
                startActivityForResult(intent, mRequestCode);
                break;

            case R.id.tv_start://开始地点
                isClickStartArea = true;
                AdressSelectorUtil.showStartPlaceView(this, tv_start, startProviceIndex, startCityIndex, startAreaIndex);
                break;
            case R.id.tv_end://结束地点
                isClickStartArea = false;
                AdressSelectorUtil.showStartPlaceView(this, tv_end, endProvinceIndex, endCityIndex, endAreaIndex);
                break;
            case R.id.tv_title_delete:
                // Each tap flips delete mode and swaps the label between 取消删除 and 删除路线; the
                // adapter is given the new state before it redraws.
                isVisibleCheck = !isVisibleCheck;
                if (isVisibleCheck) {
                    tv_title_delete.setText("取消删除");
                } else {
                    tv_title_delete.setText("删除路线");
                }
                subscriptionListAdapter.notifyisVisibleCheck(isVisibleCheck);
                subscriptionListAdapter.notifyDataSetChanged();
                break;
        }
    }

    private boolean isVisibleCheck = false;

    public void onRefresh() {

        // The titles are set here rather than in initView because onRefresh runs after tabPosition
        // is known.
        if (tabPosition == 0) {
            tvTitleName.setText("我的货源订阅");
            btnConfirm.setText("新增货源订阅");
        } else {
            tvTitleName.setText("我的运力订阅");
            btnConfirm.setText("新增运力订阅");
        }

        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        List<SubscriptModel> listPosition = new ArrayList<>();

        // The argument is the tab plus one as a string: tab 0 sends "1" and tab 1 sends "2".
        subscribePresenter.getMySubscribe(tabPosition + 1 + "");
    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        // Sends the same request as a refresh; only isRefresh differs, so setData appends the
        // reply.
        subscribePresenter.getMySubscribe(tabPosition + 1 + "");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        subscribePresenter = new SubscribePrensent(this);
        // The int extra flag_nsubscription picks the tab and defaults to 0 when it is absent.
        tabPosition = getIntent().getIntExtra("flag_nsubscription", 0);
        // Shows a zero count until the first reply reaches setData.
        tv_dingyueshu.setText("我订阅的" + (tabPosition == 0 ? "货源" : "运力") + "0/5");
        onRefresh();
    }

    private void setData(List<SubscriptModel> data) {
        // data must not be null; onSuccess calls this only after its ObjectUtils.isNull check.
        int size = data.size();

        // The count is (mNextRequestPage - 1) * 10 + size: a refresh is on page 1, so 3 items show
        // 3/5, and a 4-item reply on page 2 shows 14/5.
        tv_dingyueshu.setText("我订阅的" + (tabPosition == 0 ? "货源" : "运力") + ((mNextRequestPage - 1) * 10 + size) + "/5");
        mNextRequestPage++;
        if (isRefresh) {
            refreshLayout.finishRefresh();
            subscriptionListAdapter.notifyTabPosition(tabPosition);
            subscriptionListAdapter.setNewData(data);
        } else if (!data.isEmpty()) {
            subscriptionListAdapter.notifyTabPosition(tabPosition);
            subscriptionListAdapter.addData(data);
            refreshLayout.finishLoadMore();
        }
        // A reply of fewer than ten items is treated as the last page, and load-more stays off
        // until the next onRefresh.
        if (size < 10) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == mRequestCode && resultCode == 107) {
            //去刷新
            onRefresh();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFail(String flag, String msg) {
        // Both the refresh header and the load-more footer are closed here.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
    }

    /**
     * Row position of the pending delete, written by the dialog's sure callback and read by the
     * delete reply.
     */
    int mPosition;

    @Override
    public void onSuccess(String flag, Object obj) {
        // Every reply clears the loading view and closes the refresh header, whatever its flag.
        hideLoadingView();
        refreshLayout.finishRefresh();

        switch (flag) {
            case "flag_home_subscribe":  //首页订阅
                try {
                    if (!ObjectUtils.isNull(obj)) {
                        // The reply is cast without a type check; any exception from the cast or
                        // from setData is printed and logged instead of being thrown.
                        listPosition = (List<SubscriptModel>) obj;
                        setData(listPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
                break;

            case "flag_home_subscribea_delete":  //首页删除订阅
                showToast("删除成功！");
                // Removes the row at the position saved in the dialog's sure callback.
                listPosition.remove(mPosition);
                subscriptionListAdapter.notifyDataSetChanged();
                break;
        }
    }
}
