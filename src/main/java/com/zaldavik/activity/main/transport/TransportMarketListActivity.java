/*
 * Shows a pageable list of transport capacity offers, with pull-to-refresh, load-more and a
 * right-side filter drawer. processLogic takes a TransportListRequest from the launching intent,
 * fetches the goods and car type tag lists, and then calls onRefresh for page 1. The address
 * picker, the drawer's confirm button and a successful publish all write into that one shared
 * request and fetch page 1 again. Responses come back through onSuccess or onFail, keyed by tag.
 * List pages go through setData, which uses isRefresh and mNextRequestPage to replace or append
 * rows and to decide whether load-more stays enabled.
 */
package com.zaldavik.activity.main.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business.fabuyunli.PublicYunLiActivity;
import com.zaldavik.adapter.home.TransportListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.GoodsTypeModel;
import com.zaldavik.model.reponseModel.TransportListModel;
import com.zaldavik.model.reponseModel.TransportModel;
import com.zaldavik.model.requestModel.TransportListRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.status.StatusBarUtil;
import com.zaldavik.views.WeiboDialogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransportMarketListActivity extends BaseActivity implements ITransportContract.View, ISupplyContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tvRight;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    /**
     * Starts as the list given to the adapter. onSuccess reassigns it to each newly fetched page,
     * and the delayed check in processLogic compares its size with the last fully visible row.
     */
    private List<TransportModel> listPosition = new ArrayList<>();
    private TransportListAdapter transportListAdapter;
    private Button btnSure;
    private Button btnReset;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvFilter;
    private EditText et_low;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private Calendar selectedStartDate = null;
    private Calendar selectedEndDate = null;
    private DrawerLayout drawerLayout;
    /**
     * Tells setData whether a page replaces the shown rows (true, set by onRefresh) or is appended
     * to them (false, set by onLoadMoreRequested).
     */
    boolean isRefresh = true;
    /**
     * Page number that the next load-more asks for. onRefresh resets it to 1 and setData adds one
     * per list response, so after the first page it is 2.
     */
    private int mNextRequestPage = 1;
    private ITransportContract.Presenter transportPresenter;
    /**
     * Filter object that every fetch sends. It is null until processLogic reads it from the
     * intent, and address picks and btn_sure change its fields in place.
     */
    private TransportListRequest request;
    //开始城市isClick
    private Boolean isClickStartArea = true;
    /**
     * Last picked province, city and area positions for each end. They are passed back to the
     * picker so it reopens on the previous choice.
     */
    private int startProviceIndex;
    private int startCityIndex;
    private int startAreaIndex;
    private int endProvinceIndex;
    private int endCityIndex;
    private int endAreaIndex;
    private TagFlowLayout flowLayout;
    private List<GoodsTypeModel> goodsTypeModelList = new ArrayList<>();
    private TagFlowLayout flowLayout_cqyx;
    private TagFlowLayout flowLayout_yllx;
    private TagFlowLayout flowLayout_cllx;
    private List<GoodsTypeModel> carTypeModelList = new ArrayList<>();
    /**
     * String.split drops trailing empty strings, so splitting "…\n" on "\n" gives one element and
     * this group shows a single tag.
     */
    private List<String> changqiTypeModelList = new ArrayList<>(
            Arrays.asList("长期有效\n".split("\n")));
    /**
     * Two tags. btn_sure maps position 0 to request.tag "1" and position 1 to "2".
     */
    private List<String> yunliTypeModelList = new ArrayList<>(
            Arrays.asList("认证运力\n个人运力".split("\n")));
    /**
     * Display values of the picked areas, also written into the request's area and city code
     * fields.
     */
    private String intentBeginArea;
    private String intentEndArea;
    /**
     * Formatted date bounds set by the pickers, cleared by Reset, and copied into the request only
     * when btn_sure is pressed.
     */
    private String intentStartDate;
    private String intentEndDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_transport_market_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnReset = (Button) findViewById(R.id.btn_reset);
        tvStart = (TextView) findViewById(R.id.tv_start);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        et_low = (EditText) findViewById(R.id.et_low);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        // Locking closed stops users from swiping the drawer open. tv_filter still opens it with
        // openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent = (RecyclerView) findViewById(R.id.recyclerView);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        flowLayout = (TagFlowLayout) findViewById(R.id.flow_layout);
        flowLayout_cqyx = (TagFlowLayout) findViewById(R.id.flow_layout_cqyx);
        flowLayout_yllx = (TagFlowLayout) findViewById(R.id.flow_layout_yllx);
        flowLayout_cllx = (TagFlowLayout) findViewById(R.id.flow_layout_cllx);
        // Runs after every view lookup, because initAdapter attaches adapters to rvContent and the
        // flow layouts.
        initAdapter();
    }


    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> refreshLayout1.finishRefresh(2000));
        refreshLayout.setOnLoadMoreListener(refreshLayout2 -> refreshLayout2.finishLoadMore(2000));
        // Load-more starts disabled. onRefresh and the delayed check in processLogic turn it back
        // on.
        refreshLayout.setEnableLoadMore(false);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        // Both calendars start at the current time, so the pickers open on today until a date is
        // picked; onTimeSelect then moves them to the last choice.
        selectedStartDate = Calendar.getInstance();
        selectedEndDate = Calendar.getInstance();
        // Pull-to-refresh goes through onRefresh, so page 1 is fetched with the current request.
        refreshLayout.setOnRefreshListener(refreshLayout12 -> {
            refreshLayout.autoRefresh();
            TransportMarketListActivity.this.onRefresh();
        });
        // Load-more fetches mNextRequestPage, which setData advanced after the last response.
        refreshLayout.setOnLoadMoreListener(refreshLayout13 -> TransportMarketListActivity.this.onLoadMoreRequested());

        // Opening a row requires login. Without it, the login screen opens with a source flag;
        // with it, the detail screen gets the row's id.
        transportListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AccountUtil.isLogin()) {
                //未登录
                Intent intentLogin = new Intent(TransportMarketListActivity.this, LoginNormalActivity.class);
                intentLogin.putExtra("flag_login_from", "flag_login_from_home");
                startActivity(intentLogin);
            } else {
                if (transportListAdapter.getData().get(position) != null) {
                    Intent intent = new Intent(TransportMarketListActivity.this, TransportMarketDetailActivity2.class);
                    intent.putExtra("flag_source_id", transportListAdapter.getData().get(position).id);
                    startActivity(intent);
                } else {
                    ToastUtil.show("数据错误");
                }
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

        // One static listener serves both ends. It stores the indices and display value for the
        // end chosen by isClickStartArea, writes them into request and refetches page 1. This
        // depends on processLogic having set request before any pick.
        AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
            @Override
            public void onSelect(int provinceIndex, int cityIndex, int areaIndex) {
                if (isClickStartArea) {
                    startProviceIndex = provinceIndex;
                    startCityIndex = cityIndex;
                    startAreaIndex = areaIndex;
                    intentBeginArea = AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex);
                    request.setBeginArea(intentBeginArea);
                    request.loadCityCode = intentBeginArea;
                } else {
                    endProvinceIndex = provinceIndex;
                    endCityIndex = cityIndex;
                    endAreaIndex = areaIndex;
                    intentEndArea = AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex);
                    request.setEndArea(intentEndArea);
                    request.unloadCityCode = intentEndArea;
                }
                TransportMarketListActivity.this.onRefresh();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        transportPresenter = new TransportPrensent(this);
        ISupplyContract.Presenter supplyPresent = new SupplyPresent(this);
        tvTitleName.setText("运力");
        // request is used right away without a null check, so the launching screen must put this
        // extra.
        request = (TransportListRequest) getIntent().getSerializableExtra("flag_transport_search");
        // When the incoming request already has a start area, the picker indices are seeded from
        // AdressSelectorUtil's static last start selection. The label shows that selection's last
        // name, and loadCityCode is kept equal to the begin area.
        if (request.getBeginArea() != null) {
            startProviceIndex = AdressSelectorUtil.selectStartOptions1;
            startCityIndex = AdressSelectorUtil.selectStartOptions2;
            startAreaIndex = AdressSelectorUtil.selectStartOptions3;
            tvStart.setText(AdressSelectorUtil.getShowLastNameByPosition(AdressSelectorUtil.selectStartOptions1, AdressSelectorUtil.selectStartOptions2,
                    AdressSelectorUtil.selectStartOptions3));
            request.loadCityCode = request.getBeginArea();
            intentBeginArea = request.loadCityCode;
        }
        // Same seeding for the end area, using the static end selection and unloadCityCode.
        if (request.getEndArea() != null) {
            endProvinceIndex = AdressSelectorUtil.selectEndOptions1;
            endCityIndex = AdressSelectorUtil.selectEndOptions2;
            endAreaIndex = AdressSelectorUtil.selectEndOptions3;
            tvEnd.setText(AdressSelectorUtil.getShowLastNameByPosition(AdressSelectorUtil.selectEndOptions1,
                    AdressSelectorUtil.selectEndOptions2, AdressSelectorUtil.selectEndOptions3));
            request.unloadCityCode = request.getEndArea();
            intentEndArea = request.unloadCityCode;
        }
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        // After 50 ms, load-more is enabled if the last fully visible position differs from
        // listPosition.size(). For example, with 10 rows all visible the position is 9 and the
        // size is 10, so it is enabled; with no rows the position is -1 and the size is 0.
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() != listPosition.size()) {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }, 50);
        // The two type fetches use tags that match onSuccess's cases, then page 1 is requested;
        // onSuccess and onFail close the dialog.
        showLoadingView();
        supplyPresent.getTypeSupply("danger_supply_type"); //货物
        supplyPresent.getTypeSupply("car_type");//车辆类型
        TransportMarketListActivity.this.onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from tv_right's startActivityForResult. The list reloads only when
        // the publish screen returns NOTICE_TRANSPORT_PUBLISH.
        switch (requestCode) {
            case 1:
                if (resultCode == Constants.NOTICE_TRANSPORT_PUBLISH) {
                    TransportMarketListActivity.this.onRefresh();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(TransportMarketListActivity.this, PublicYunLiActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_filter:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_start:
                // Both ends open the same picker with their own label and saved indices. The flag
                // is set first so the shared listener routes the pick to the right end.
                isClickStartArea = true;
                AdressSelectorUtil.showStartPlaceView(this, tvStart, startProviceIndex, startCityIndex, startAreaIndex);
                break;
            case R.id.tv_end:
                isClickStartArea = false;
                AdressSelectorUtil.showStartPlaceView(this, tvEnd, endProvinceIndex, endCityIndex, endAreaIndex);
                break;
            case R.id.btn_sure:
                drawerLayout.closeDrawers();
                String loadWightInt = et_low.getText().toString().trim();
                // The dates keep whatever the pickers last produced. They are null if no date was
                // picked since the screen opened or since Reset, which sends no date bound.
                request.begTimeV1 = intentStartDate;
                request.endTimeV2 = intentEndDate;
                // Any selection in this single-tag group sends "1". No selection sends null, which
                // drops the filter.
                if (flowLayout_cqyx.getSelectedList().size() > 0) {
                    request.longTermEffective = "1";
                } else {
                    request.longTermEffective = null;
                }
                // setMaxSelectCount(1) allows at most one selection, so only the first element is
                // read. Position 1 gives tag "2".
                if (flowLayout_yllx.getSelectedList().size() > 0) {
                    Object[] selectArr = flowLayout_yllx.getSelectedList().toArray();
                    request.tag = "" + ((Integer) selectArr[0] + 1);
                } else {
                    request.tag = null;
                }
                // 选中的货物类型名，逗号拼接
                String selectedText = null;
                // Selected positions index into goodsTypeModelList. For example, positions 0 and 2
                // with labels A, B, C give "A,C". With none selected the value stays null.
                Object[] selectArr = flowLayout.getSelectedList().toArray();
                for (int i = 0; i < selectArr.length; i++) {
                    if (selectedText == null) {
                        selectedText = goodsTypeModelList.get((Integer) selectArr[i]).getLabel();
                    } else {
                        selectedText += "," + goodsTypeModelList.get((Integer) selectArr[i]).getLabel();
                    }
                }
                request.goodsTypeName = selectedText;
                // 选中的车辆类型名，逗号拼接
                selectedText = null;
                // Same joining for car types, indexing into carTypeModelList.
                selectArr = flowLayout_cllx.getSelectedList().toArray();
                for (int i = 0; i < selectArr.length; i++) {
                    if (selectedText == null) {
                        selectedText = carTypeModelList.get((Integer) selectArr[i]).getLabel();
                    } else {
                        selectedText += "," + carTypeModelList.get((Integer) selectArr[i]).getLabel();
                    }
                }
                request.carTypeName = selectedText;
                // Refetches page 1 with the rebuilt request, which resets paging and re-enables
                // load-more.
                TransportMarketListActivity.this.onRefresh();
                break;
            // Reset clears the drawer's widgets and the picked dates. The request keeps its earlier
            // filter values until btn_sure rebuilds them from the cleared widgets.
            case R.id.btn_reset:
                tvStartDate.setText("");
                tvEndDate.setText("");
                intentStartDate = null;
                intentEndDate = null;
                et_low.setText("");
                // Calling setSelectedList with no positions empties each tag group's selection.
                flowLayout_cqyx.getAdapter().setSelectedList();
                flowLayout_cqyx.getSelectedList();
                flowLayout_yllx.getAdapter().setSelectedList();
                flowLayout_yllx.getSelectedList();
                flowLayout.getAdapter().setSelectedList();
                flowLayout.getSelectedList();
                flowLayout_cllx.getAdapter().setSelectedList();
                flowLayout_cllx.getSelectedList();
                break;
            case R.id.tv_start_date:
                // The picker shows only year, month and day, because the first three type flags
                // are true. The label uses the NYR pattern, while the request value uses the START
                // pattern.
                final TimePickerBuilder startTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {//选中事件回调
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        selectedStartDate.setTime(date);
                        tvStartDate.setText(DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_NYR_PATTERN));
                        intentStartDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_START);
                    }
                });
                startTimePickerBuilder.setDate(selectedStartDate).setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
            case R.id.tv_end_date:
                // Mirrors the start picker, but formats the request value with the END pattern.
                final TimePickerBuilder endTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {//选中事件回调
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        selectedEndDate.setTime(date);
                        tvEndDate.setText(DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_NYR_PATTERN));
                        intentEndDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_END);
                    }
                });
                endTimePickerBuilder.setDate(selectedEndDate).setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
            default:
                break;
        }
    }

    /**
     * The list adapter and the two fixed tag groups are set up here. The goods and car groups get
     * adapters later in onSuccess, once their data arrives.
     */
    private void initAdapter() {
        transportListAdapter = new TransportListAdapter(listPosition);
        rvContent.setAdapter(transportListAdapter);
        flowLayout_cqyx.setAdapter(new TagAdapter<String>(changqiTypeModelList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_text_view_item,
                        flowLayout_cqyx, false);
                tv.setText(o);
                return tv;
            }
        });
        flowLayout_yllx.setAdapter(new TagAdapter<String>(yunliTypeModelList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_text_view_item,
                        flowLayout_yllx, false);
                tv.setText(o);
                return tv;
            }
        });
        // Single choice keeps btn_sure's read of only the first selected position correct.
        flowLayout_yllx.setMaxSelectCount(1);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first; a second back leaves the screen.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else {
            finish();
        }
    }

    @Override
    public void onFail(String tag, String message) {
        // Ends both the refresh and load-more animations so neither indicator stays spinning.
        // mNextRequestPage is not advanced, so a retry asks for the same page.
        WeiboDialogUtils.closeDialog(mDialog);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (tag) {
            case "flag_transport_list":
                TransportListModel transportListModel = (TransportListModel) data;
                // The fetched page replaces listPosition, and setData decides whether it replaces
                // or extends the rows on screen.
                listPosition = transportListModel.list;
                setData(listPosition);
                break;
            case "danger_supply_type":
                // On a null result the previous list and adapter remain, and btn_sure indexes into
                // whichever list is current.
                if (!ObjectUtils.isNull(data)) {
                    goodsTypeModelList = (List<GoodsTypeModel>) data;
                    flowLayout.setAdapter(new TagAdapter<GoodsTypeModel>(goodsTypeModelList) {
                        @Override
                        public View getView(FlowLayout parent, int position, GoodsTypeModel o) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_text_view_item,
                                    flowLayout, false);
                            tv.setText(o.getLabel());
                            return tv;
                        }
                    });
                }
                break;
            case "car_type":
                if (!ObjectUtils.isNull(data)) {
                    // Same handling as goods types, for the car type group.
                    carTypeModelList = (List<GoodsTypeModel>) data;
                    flowLayout_cllx.setAdapter(new TagAdapter<GoodsTypeModel>(carTypeModelList) {
                        @Override
                        public View getView(FlowLayout parent, int position, GoodsTypeModel o) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_text_view_item,
                                    flowLayout_cllx, false);
                            tv.setText(o.getLabel());
                            return tv;
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets paging to page 1 and marks the next response as a replacement. After it arrives,
     * setData moves the page to 2.
     */
    public void onRefresh() {
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        transportPresenter.findCapacity(request, 1);
    }

    /**
     * Leaves mNextRequestPage unchanged; setData increments it only when a list response comes
     * back.
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        transportPresenter.findCapacity(request, mNextRequestPage);
    }


    /**
     * Every list response advances the page, refresh included. A null list counts as size 0. On
     * refresh the list replaces the rows; on load-more only a non-empty list is appended.
     */
    private void setData(List<TransportModel> list) {
        mNextRequestPage++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            transportListAdapter.setNewData(list);
        } else {
            if (size > 0) {
                transportListAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE, including an empty or null one, is treated as the
        // last page: a toast is shown and load-more is disabled until the next onRefresh.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
