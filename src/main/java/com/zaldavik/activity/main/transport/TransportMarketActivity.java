/*
 * Runs the transport-capacity hall screen. It shows capacity entries in a paged RecyclerView with
 * pull-to-refresh, shows car-source statistics, and collects search filters that it passes to
 * TransportMarketListActivity as a TransportListRequest; the filters are start and end area,
 * minimum weight, goods types and a verified-or-personal choice. processLogic creates three
 * presenters and sends the goods-type, statistics and first-page requests, and every reply comes
 * back through onSuccess or onFail, told apart by a tag string. Paging state lives in isRefresh
 * and mNextRequestPage, which onRefresh and onLoadMoreRequested set before each list request and
 * setData advances after each reply. An address-picker listener registered in onResume fills
 * either the start or the end fields, depending on isClickStartArea.
 */
package com.zaldavik.activity.main.transport;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.Interface.OnCancelClickListener;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business.fabuyunli.PublicYunLiActivity;
import com.zaldavik.adapter.home.GoodsTypeAdapter;
import com.zaldavik.adapter.home.TransportListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ICarSourceContract;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.CarSourceStatisticsModel;
import com.zaldavik.model.reponseModel.GoodsTypeModel;
import com.zaldavik.model.reponseModel.TransportListModel;
import com.zaldavik.model.reponseModel.TransportModel;
import com.zaldavik.model.requestModel.TransportListRequest;
import com.zaldavik.presenter.CarSourcePresent;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing all three view contracts lets this activity be the callback target for the
 * transport, supply and car-source presenters, so their results share the one onSuccess and onFail
 * pair.
 */
public class TransportMarketActivity extends BaseActivity implements ITransportContract.View, ISupplyContract.View, ICarSourceContract.View {

    private ImageView ivBack;
    private Button btnLookForGood;
    private TextView tvRight, tvGoodType, tvTitleName, tv_car_newadd, tv_carsource_num, tv_car_num;
    private TextView tvStartProvince, tvStartCity, tvEndProvince, tvEndCity;
    private EditText et_min_weight;
    private CheckBox check_renzheng, check_geren;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private TransportListAdapter transportListAdapter;
    /**
     * Holds the rows of the latest list reply; the adapter is built on the initial empty instance,
     * and onSuccess later points this field at each reply's list.
     */
    private List<TransportModel> listPosition = new ArrayList<>();
    /**
     * Goods types from the supply-type request; the popup adapter reads this field and toggles
     * each item's checked flag in place.
     */
    private List<GoodsTypeModel> listGoodsType = new ArrayList<>();
    private CustomPopWindow popGoodsType;
    private ITransportContract.Presenter transportPresenter;
    /**
     * Base request for the hall list, built with no filters and status "0", and reused for every
     * refresh and load-more call.
     */
    private TransportListRequest request;

    /**
     * Set on each area click before the picker opens, so the picker listener knows which side the
     * choice belongs to.
     */
    private Boolean isClickStartArea;

    /**
     * Last picked start position, passed back to the picker so it reopens on the previous choice;
     * Java's default is 0 before any pick.
     */
    private int startProviceIndex, startCityIndex, startAreaIndex;

    private int endProvinceIndex, endCityIndex, endAreaIndex;


    private String intentBeginArea, intentEndArea, goodsTypeValue, goodsTypeName, intentBeginAreaName, intentEndAreaName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_transport_market;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);


        btnLookForGood = findViewById(R.id.btn_look_for_good);
        tvGoodType = findViewById(R.id.tv_good_type);

        tvStartProvince = findViewById(R.id.tv_start_province);
        tvStartCity = findViewById(R.id.tv_start_city);
        tvEndProvince = findViewById(R.id.tv_end_province);
        tvEndCity = findViewById(R.id.tv_end_city);

        tvRight = findViewById(R.id.tv_right);


        // Only the transport role sees the publish entry; for other roles it is GONE, so its click
        // case cannot be reached.
        if (AccountUtil.isTransportRole()) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }

        tv_carsource_num = findViewById(R.id.tv_carsource_num);
        tv_car_newadd = findViewById(R.id.tv_car_newadd);
        tv_car_num = findViewById(R.id.tv_car_num);

        check_renzheng = findViewById(R.id.check_renzheng);
        check_geren = findViewById(R.id.check_geren);
        et_min_weight = findViewById(R.id.et_min_weight);


        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.white));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.them));
        rvContent = findViewById(R.id.rv_list_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    protected void setListener() {



        tvStartProvince.setOnClickListener(this);
        tvEndProvince.setOnClickListener(this);

        tvRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        btnLookForGood.setOnClickListener(this);
        tvGoodType.setOnClickListener(this);

        // Pull-down triggers the layout's own refresh animation and then reloads page 1 from
        // scratch.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());

        // Guests are sent to login with a marker extra; logged-in users open the detail page with
        // the id of the clicked row, read from the adapter's current data.
        transportListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AccountUtil.isLogin()) {
                Intent intent = new Intent(TransportMarketActivity.this, LoginNormalActivity.class);
                intent.putExtra("flag_login_from", "flag_login_from_home");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, TransportMarketDetailActivity2.class);
                intent.putExtra("flag_source_id", transportListAdapter.getData().get(position).id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        ICarSourceContract.Presenter carSourcePresenter;
        carSourcePresenter = new CarSourcePresent(this);

        transportPresenter = new TransportPrensent(this);
        ISupplyContract.Presenter supplyPresenter = new SupplyPresent(this);

        tvTitleName.setText("运力大厅");

        request = new TransportListRequest.Builder()
                .build();
        // Status "0" is also written onto every search request, so the hall list and the search
        // results use the same status filter.
        request.status = "0";

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        // After 50 ms the list is checked against listPosition: while empty,
        // findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1), which
        // differs from size 0, so load-more is switched on.
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() != listPosition.size()) {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }, 50);
        // Three requests follow, and onSuccess and onFail both hide the loading view, so it goes
        // away at the first reply of any kind.
        showLoadingView();

        supplyPresenter.getTypeSupply("supply_type");
        carSourcePresenter.carSourceStatistics();
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches showYunli; a refresh runs only when the publish screen returns
        // Constants.NOTICE_TRANSPORT_PUBLISH.
        if (requestCode == 1) {
            if (resultCode == Constants.NOTICE_TRANSPORT_PUBLISH) {
                onRefresh();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered again on each resume. Each pick is stored both in this
        // activity's index fields and in AdressSelectorUtil's static select fields, and it is
        // turned into the area value used by the search.
        AdressSelectorUtil.setOnSelectIndexListener((provinceIndex, cityIndex, areaIndex)
                -> {
            if (isClickStartArea) {
                startProviceIndex = provinceIndex;
                startCityIndex = cityIndex;
                startAreaIndex = areaIndex;
                intentBeginArea = AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex);

                AdressSelectorUtil.selectStartOptions1 = provinceIndex;
                AdressSelectorUtil.selectStartOptions2 = cityIndex;
                AdressSelectorUtil.selectStartOptions3 = areaIndex;
            } else {
                endProvinceIndex = provinceIndex;
                endCityIndex = cityIndex;
                endAreaIndex = areaIndex;
                intentEndArea = AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex);

                AdressSelectorUtil.selectEndOptions1 = provinceIndex;
                AdressSelectorUtil.selectEndOptions2 = cityIndex;
                AdressSelectorUtil.selectEndOptions3 = areaIndex;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_right:


                // Guests go to login. Logged-in but unauthenticated users get a dialog chosen by
                // AccountUtil.isTimeout: the auth dialog, or a timeout dialog whose continue
                // action still opens the publish screen. The return keeps showYunli from running
                // twice.
                if (!AccountUtil.isLogin()) {

                    startActivity(new Intent(TransportMarketActivity.this, LoginNormalActivity.class));
                } else {


                    if (!AccountUtil.isAuth()) {
                        if (AccountUtil.isTimeout()) {
                            showAuthDialog();
                        } else {
                            showTimeoutDialog(new OnCancelClickListener() {
                                @Override
                                public void continueHandle() {
                                    showYunli();
                                }
                            });
                        }
                        return;
                    }
                    showYunli();
                }
                break;


            case R.id.tv_start_province:
                isClickStartArea = true;
                // Passing the stored indices lets the picker start from the previous start-area
                // choice; the text views get the chosen names.
                AdressSelectorUtil.showSearchPickerPlaceView(this, tvStartProvince, tvStartCity, startProviceIndex, startCityIndex, startAreaIndex);
                break;
            case R.id.tv_end_province:
                isClickStartArea = false;
                AdressSelectorUtil.showSearchPickerPlaceView(this, tvEndProvince, tvEndCity, endProvinceIndex, endCityIndex, endAreaIndex);
                break;

            case R.id.btn_look_for_good:

                // The weight text is passed as typed, with no parsing, so an empty field gives an
                // empty string.
                String minWeight = et_min_weight.getText().toString();

                Intent intent = new Intent(this, TransportMarketListActivity.class);
                TransportListRequest searchRequest = new TransportListRequest.Builder()
                        .setBeginArea(intentBeginArea)
                        .setBeginAreaName(intentBeginAreaName)
                        .setEndArea(intentEndArea)
                        .setEndAreaName(intentEndAreaName)
                        .setMinWeight(minWeight)
                        .setTransportTypeCode(goodsTypeValue)
                        .build();

                // Exactly one box checked gives tag "1" or "2". Both checked, or neither, gives
                // null, the same as sending no tag.
                if (check_renzheng.isChecked() && !check_geren.isChecked()) {
                    searchRequest.tag = "1";//已认证
                } else if (!check_renzheng.isChecked() && check_geren.isChecked()) {
                    searchRequest.tag = "2"; //个人
                } else {
                    searchRequest.tag = null;
                }

                searchRequest.status = "0";

                intent.putExtra("flag_transport_search", searchRequest);
                startActivity(intent);
                break;

            case R.id.tv_good_type:
                // handleLogic wires the popup before it is shown. popGoodsType is assigned only
                // after create, which is why the popup's click listener checks it for null.
                View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_list, null);
                handleLogic(popView);
                // Below Android N the popup fills the whole screen; from N on its height is half
                // the screen. In both cases it drops 10 px below the goods-type label.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    popGoodsType = new CustomPopWindow.PopupWindowBuilder(this)
                            .setView(popView)
                            .enableBackgroundDark(true)
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            .create()
                            .showAsDropDown(tvGoodType, 0, 10);
                } else {
                    popGoodsType = new CustomPopWindow.PopupWindowBuilder(this)
                            .setView(popView)
                            .enableBackgroundDark(true)
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this) / 2)
                            .create()
                            .showAsDropDown(tvGoodType, 0, 10);
                }
                break;
        }
    }

    private void showYunli() {
        Intent intent = new Intent(this, PublicYunLiActivity.class);
        // Request code 1 is the value onActivityResult checks before refreshing.
        startActivityForResult(intent, 1);
    }

    private void initAdapter() {
        transportListAdapter = new TransportListAdapter(listPosition);
        rvContent.setAdapter(transportListAdapter);
    }

    /**
     * setData is called for every list reply. It replaces the adapter's data on refresh and
     * appends it on load-more. A null list counts as 0 rows.
     */
    private void setData(List<TransportModel> data) {
        int num = 0;
        if (data == null) {
            num = 0;
        } else {
            num = data.size();
        }
        // The page counter moves up on every reply, even an empty one, so after the page 1 refresh
        // the next load-more asks for page 2.
        mNextRequestPage++;
        if (isRefresh) {
            refreshLayout.finishRefresh();
            transportListAdapter.setNewData(data);
        } else {
            // An empty load-more adds nothing; the page-size check below ends the load-more state.
            if (num > 0) {
                transportListAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
        //如果没数据了
        if (num < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            //关闭加载更多
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            //结束加载
            refreshLayout.finishLoadMore();
        }
    }

    private void handleLogic(View popView) {
        RecyclerView rvGoodsType = popView.findViewById(R.id.rv_list_content_goods_type);
        rvGoodsType.setLayoutManager(new LinearLayoutManager(this));
        // The adapter works on listGoodsType itself, so toggling an item changes the shared
        // models, and the checks stay when the popup is opened again.
        GoodsTypeAdapter goodsTypeAdapter = new GoodsTypeAdapter(listGoodsType);
        goodsTypeAdapter.setNewData(listGoodsType);
        rvGoodsType.setAdapter(goodsTypeAdapter);
        goodsTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listGoodsType.get(position).isChecked()) {
                listGoodsType.get(position).setChecked(false);
            } else {
                listGoodsType.get(position).setChecked(true);
            }
            goodsTypeAdapter.notifyItemChanged(position);
        });

        // Both buttons close the popup. Only confirm rebuilds the selection; cancel leaves the
        // flags toggled in this session in place.
        View.OnClickListener onClickListener = v -> {
            if (popGoodsType != null) {
                popGoodsType.dissmiss();
            }
            if (v.getId() == R.id.tv_sure) {
                goodsTypeValue = "";
                goodsTypeName = "";
                // Checked items are joined in list order. For example, values "a" and "b" with
                // labels "X" and "Y" give goodsTypeValue "a,b" and goodsTypeName "X/Y", shown as
                // "X、Y". If nothing is checked, both strings are empty and the label is cleared.
                for (int i = 0; i < listGoodsType.size(); i++) {
                    if (listGoodsType.get(i).isChecked()) {
                        if ((goodsTypeValue != "" && goodsTypeValue != null)) {
                            listGoodsType.get(i).setChecked(true);
                            goodsTypeValue = goodsTypeValue + "," + listGoodsType.get(i).getValue();
                            goodsTypeName = goodsTypeName + "/" + listGoodsType.get(i).getLabel();
                        } else {
                            goodsTypeName = listGoodsType.get(i).getLabel();
                            goodsTypeValue = listGoodsType.get(i).getValue();
                        }
                    }

                }
                tvGoodType.setText(goodsTypeName.replaceAll("/", "、"));
                LogUtils.e("111111" + goodsTypeValue + "2222222" + goodsTypeName);
            }
        };

        //取消
        popView.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
        popView.findViewById(R.id.tv_sure).setOnClickListener(onClickListener);
    }

    @Override
    public void onFail(String tag, String msg) {
        // The tag is ignored, so a failed statistics or goods-type request also ends any refresh
        // or load-more animation in progress.
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onSuccess(String tag, Object object) {
        hideLoadingView();
        switch (tag) {
            case "flag_supply_type":
                // The field is replaced only when a non-null list arrives, so a popup opened
                // before that reply shows the earlier empty list.
                if (!ObjectUtils.isNull(object)) {
                    listGoodsType = (List<GoodsTypeModel>) object;
                }
                break;
            case "flag_statistics_car_source":
                CarSourceStatisticsModel model = (CarSourceStatisticsModel) object;
                // Each count is turned into text by concatenating it with an empty string.
                tv_carsource_num.setText(model.getCarSourceNum() + "");
                tv_car_newadd.setText(model.getTodayCarSourceNum() + "");
                tv_car_num.setText(model.getWphCarNum() + "");
                break;
            case "flag_transport_list":
                TransportListModel transportListModel = (TransportListModel) object;
                // listPosition now points at the reply's list and is also the list handed to
                // setData.
                listPosition = transportListModel.list;
                setData(listPosition);
                break;
        }
    }

    /**
     * Re-enables load-more, since setData may have turned it off after a short page, and resets
     * paging to page 1.
     */
    public void onRefresh() {
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        transportPresenter.findCapacity(request, mNextRequestPage);
    }


    /**
     * Uses the page number that setData already advanced, with isRefresh false so the reply is
     * appended.
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        transportPresenter.findCapacity(request, mNextRequestPage);
    }

    /**
     * Starts true so a reply that arrives before any explicit refresh is treated as a full
     * replace.
     */
    boolean isRefresh = true;
    private int mNextRequestPage = 1;
}
