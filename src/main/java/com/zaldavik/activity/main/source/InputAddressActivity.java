/*
 * Lets the user pick a saved address or enter a new one, and hands the chosen address back to the
 * caller as an activity result. On start it reads a flag extra to pick the title and asks
 * SupplyPresent for the history list, which fills the adapter through onSuccess. The area comes
 * from a picker and the detail address from SearchAddressOnMapActivity via onActivityResult;
 * addAddress then sends an add or an update. Presenter replies are told apart by the type string
 * in onSuccess and onFail. Tapping a history row, or any successful save, ends in backAddress,
 * which returns the SourcePlaceAddRequest with RESULT_OK.
 */
package com.zaldavik.activity.main.source;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.SearchAddressOnMapActivity;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.home.SourceHistoryLocationListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.reponseModel.HistoryLocationModel;
import com.zaldavik.model.requestModel.SourcePlaceAddRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.map.LocationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增或者修改收发货地址
 */
public class InputAddressActivity extends BaseActivity implements ISupplyContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private SourceHistoryLocationListAdapter sourceHistoryLocationListAdapter;
    private ISupplyContract.Presenter supplyPresenter;
    TextView mTvArea;
    /**
     * City from the last area pick; it is passed to the map search as its search_name.
     */
    String mCity;
    private TextView mTvDetailAddress;
    private EditText mEtAddressName;
    private Button btn_update;
    private TextView mTvHistory;
    /**
     * Request that is sent to the presenter and returned to the caller; it is null until a history
     * row is tapped or addAddress builds one.
     */
    private SourcePlaceAddRequest mSourcePlaceAddRequest;
    /**
     * Last place picked on the map; it stays null until the map screen returns a result, and while
     * it is null addAddress sends no cityCode or GPS.
     */
    private LocationInfo mLocationInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        refreshLayout = findViewById(R.id.refreshLayout);
        mTvHistory = (TextView) findViewById(R.id.tv_history);
        mEtAddressName = (EditText) findViewById(R.id.et_address_name);
        mTvArea = (TextView) findViewById(R.id.tv_area);
        mTvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
        btn_update = (Button) findViewById(R.id.btn_update);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.them));
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        btn_update.setOnClickListener(this);
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            // 下拉刷新
            refreshLayout.autoRefresh();
            onRefresh();
        });
        mTvArea.setOnClickListener(v -> {
            AdressSelectorUtil.showAddressView(mContext, new AdressSelectorUtil.OnSelectListener() {
                @Override
                public void onSelect(String province, String city, String district, String streetName) {
                    mCity = city;
                    // Builds text such as "P/C/D" from province "P", city "C" and district "D"; an
                    // empty district gives "P/C". streetName is not used.
                    String area = province + "/" + city;
                    if (StringUtils.isNotEmpty(district)) {
                        area = area + "/" + district;
                    }
                    mTvArea.setText(area);
                }
            });
        });
        mTvDetailAddress.setOnClickListener(v -> {
            // The map search needs mCity, so an area must be picked first; the check reads the
            // area text rather than mCity itself.
            if (StringUtils.isEmpty(mTvArea.getText().toString().trim())) {
                showToast("请选择地区");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("search_name", mCity);
            openActivityForResult(SearchAddressOnMapActivity.class, Constants.REQUEST_CODE_ADDRESS_MAP, bundle);
        });
        sourceHistoryLocationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A history row is returned to the caller as it is, without going through the
                // presenter.
                HistoryLocationModel.HistoryAddressModel historyAddressModel = sourceHistoryLocationListAdapter.getData().get(position);
                mSourcePlaceAddRequest = new SourcePlaceAddRequest(historyAddressModel);
                backAddress(mSourcePlaceAddRequest);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the map request with its matching result code is handled here; anything else goes
        // to the base class. The result must carry a LocationInfo under flag_address_add, because
        // it is dereferenced without a null check.
        if (Constants.REQUEST_CODE_ADDRESS_MAP == requestCode && Constants.RESULT_CODE_ADDRESS_MAP == resultCode) {
            mLocationInfo = (LocationInfo) data.getSerializableExtra("flag_address_add");
            // cityName and detailAddress are joined with no separator.
            mTvDetailAddress.setText(mLocationInfo.cityName + mLocationInfo.detailAddress);
            mEtAddressName.setText(mLocationInfo.getName());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 加载数据
        supplyPresenter = new SupplyPresent(this);
        // The extras must be present, since getExtras() is dereferenced directly. Flags 1 to 4 set
        // the title; any other value leaves the title from the layout.
        Bundle extras = getIntent().getExtras();
        String flag = extras.getString("flag_add_history_local");
        if ("1".equals(flag)) {
            tvTitleName.setText("选择装货地址");
        } else if ("2".equals(flag)) {
            tvTitleName.setText("选择卸货地址");
        } else if ("3".equals(flag)) {
            tvTitleName.setText("新增地址");
        } else if ("4".equals(flag)) {
            tvTitleName.setText("编辑地址");
        }
        showLoadingView();
        onRefresh();
    }

    @Override
    public void onFail(String type, String message) {
        showToast(message);
        hideLoadingView();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_update:
                addAddress();
                break;
        }
    }

    private void addAddress() {
        // The name may be empty; only area and detail are required, and they are checked in that
        // order.
        String name = mEtAddressName.getText().toString().trim();
        String area = mTvArea.getText().toString().trim();
        if (StringUtils.isEmpty(area)) {
            showToast("请选择地区");
            return;
        }
        String detail = mTvDetailAddress.getText().toString().trim();
        if (StringUtils.isEmpty(detail)) {
            showToast("请选择详细地址");
            return;
        }
        if (mSourcePlaceAddRequest == null) {
            mSourcePlaceAddRequest = new SourcePlaceAddRequest();
        }
        // cityCode and detailGps are filled only from a map pick; detailGps is
        // "longitude,latitude", so 120.1 and 30.2 give "120.1,30.2".
        if (mLocationInfo != null) {
            mSourcePlaceAddRequest.cityName = mLocationInfo.cityName;
            mSourcePlaceAddRequest.cityCode = mLocationInfo.cityCode;
            mSourcePlaceAddRequest.detailGps = mLocationInfo.getLongitude() + "," + mLocationInfo.getLatitude();
        }
        // This runs after the map block, so the cityName that is sent is the area text.
        mSourcePlaceAddRequest.cityName = area;
        mSourcePlaceAddRequest.name = name;
        mSourcePlaceAddRequest.detailAddress = detail;
        showLoadingView();
        // An empty id means a new address, sent with addHistoryLocation; otherwise the existing
        // address is updated.
        if (StringUtils.isEmpty(mSourcePlaceAddRequest.id)) {
            supplyPresenter.addHistoryLocation(mSourcePlaceAddRequest);
        } else {
            supplyPresenter.updateAddress(mSourcePlaceAddRequest);
        }
    }

    @Override
    public void onSuccess(String type, Object data) {
        hideLoadingView();
        switch (type) {
            case "findHistoryLocation":
                List<HistoryLocationModel.HistoryAddressModel> list = ((HistoryLocationModel) data).list;
                // The history heading is hidden when the list is null or empty.
                if (list == null || list.isEmpty()) {
                    mTvHistory.setVisibility(View.GONE);
                } else {
                    mTvHistory.setVisibility(View.VISIBLE);
                }
                setData(list);
                break;
            case "updateAddress":
            // Both save paths return the request that was just sent back to the caller.
            case "addHistoryLocation":
                backAddress(mSourcePlaceAddRequest);
                break;
        }
    }

    /**
     * Puts the request under the "address" extra, sets RESULT_OK and closes the screen.
     */
    private void backAddress(SourcePlaceAddRequest mSourcePlaceAddRequest) {
        Intent intent = new Intent();
        intent.putExtra("address", mSourcePlaceAddRequest);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initAdapter() {
        // Starts empty; rows arrive through setData after findHistoryLocation succeeds.
        List<HistoryLocationModel.HistoryAddressModel> list = new ArrayList<>();
        sourceHistoryLocationListAdapter = new SourceHistoryLocationListAdapter(list);
        rvContent.setAdapter(sourceHistoryLocationListAdapter);
    }

    private void setData(List<HistoryLocationModel.HistoryAddressModel> historyData) {
        // Called for every history load, so it also ends the pull-to-refresh and loading states.
        hideLoadingView();
        refreshLayout.finishRefresh();
        sourceHistoryLocationListAdapter.setNewData(historyData);
    }

    /**
     * Reloads the history with the fixed arguments "1", "10" and ""; it runs on start and on
     * pull-to-refresh, and the result comes back in onSuccess under the type findHistoryLocation.
     */
    public void onRefresh() {
        //获取历史装货地址
        supplyPresenter.findHistoryLocation("1", "10", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_address;
    }
}
