/*
 * Shows the account's saved loading and unloading addresses next to a form for adding or editing
 * one. Either a tapped saved address or the saved form contents goes back to the caller under
 * "address" with RESULT_OK. The launching intent sets the title through "flag_add_history_local"
 * and may prefill the form with a SourcePlaceAddRequest under "flag_place". The map picker fills
 * mLocationInfo and the detail text, and addAddress copies the form into mSourcePlaceAddRequest
 * and sends it to SupplyPresent as an add or an update. The flag passed to onSuccess then decides
 * whether the history list is redrawn or the activity finishes with the result.
 */
package com.zaldavik.activity.main.source;

import android.content.DialogInterface;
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
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.map.LocationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：货源选择经常装卸点、编辑新增经常装卸点
 */

public class SourceChoicePlaceActivity extends BaseActivity implements ISupplyContract.View {
    private ISupplyContract.Presenter supplyPresenter;
    private ImageView ivBack;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private SourceHistoryLocationListAdapter sourceHistoryLocationListAdapter;
    private TextView mTvHistory;
    private EditText mEtAddressName;
    private TextView mTvDetailAddress;
    /**
     * Set only after a successful map pick. While it is null, addAddress leaves the city, city
     * code and GPS already on the request untouched, so an edited address keeps its earlier
     * coordinates.
     */
    private LocationInfo mLocationInfo;
    /**
     * Request object shared by the prefill, the history tap and the save; its id decides whether
     * addAddress adds or updates.
     */
    private SourcePlaceAddRequest mSourcePlaceAddRequest;
    private EditText mEtContract;
    private EditText mEtTel;
    private TextView mTvAddressType;
    private TextView mTvWarn;
    private EditText mEtFirmName;
    private Button btn_update;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source_choice_place;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        refreshLayout = findViewById(R.id.refreshLayout);
        mTvHistory = findViewById(R.id.tv_history);
        mEtAddressName = findViewById(R.id.et_address_name);
        mTvDetailAddress = findViewById(R.id.tv_detail_address);
        mEtContract = findViewById(R.id.et_contract);
        mEtTel = findViewById(R.id.et_tel);
        TextView tvFence = findViewById(R.id.tv_fence);
        mTvAddressType = findViewById(R.id.tv_address_type);
        mTvWarn = findViewById(R.id.tv_warn);
        mEtFirmName = findViewById(R.id.et_firm_name);
        btn_update = findViewById(R.id.btn_update);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.them));
        rvContent = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        initAdapter();
    }

    @Override
    protected void setListener() {
        // Both clicks are routed through onClick, which tells them apart by view id.
        ivBack.setOnClickListener(this);
        btn_update.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        mTvDetailAddress.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The map search opens with an empty query; its answer comes back to onActivityResult
            // under REQUEST_CODE_ADDRESS_MAP.
            bundle.putString("search_name", "");
            openActivityForResult(SearchAddressOnMapActivity.class, Constants.REQUEST_CODE_ADDRESS_MAP, bundle);
        });
        sourceHistoryLocationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HistoryLocationModel.HistoryAddressModel data = (HistoryLocationModel.HistoryAddressModel)
                        adapter.getData().get(position);
                // A tapped history row is converted and returned at once, with no server call and
                // without reading any form field.
                mSourcePlaceAddRequest = new SourcePlaceAddRequest(data);
                backAddress(mSourcePlaceAddRequest);
            }
        });

        mTvWarn.setOnClickListener(v -> showWarnTime());
        mTvAddressType.setOnClickListener(v -> showAddressType());
    }

    private void showAddressType() {
        final String[] arrays = new String[]{"炼厂", "液体库", "加油站", "物流园区", "工厂", "贸易商", "固体库", "其他"};
        // Passing -1 opens the dialog with nothing preselected. The chosen label is only shown
        // here, and addAddress later reads it back as the address type.
        DialogUtil.getSingleChoiceDialog(mContext, "地址类型", arrays, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mTvAddressType.setText(arrays[which]);
            }
        }).show();
    }

    private void showWarnTime() {
        final String[] arrays = new String[]{"0.5","1","1.5","2","2.5","3","3.5","4","5","6","7","8","9","10","12","24","48","72"};
        // addAddress copies the chosen string as-is into duration; if nothing is picked, whatever
        // text the field already holds is saved.
        DialogUtil.getSingleChoiceDialog(mContext, "滞期预警", arrays, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mTvWarn.setText(arrays[which]);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must match, and the result Intent is then
        // expected to carry a LocationInfo under "flag_address_add".
        if (Constants.REQUEST_CODE_ADDRESS_MAP == requestCode && Constants.RESULT_CODE_ADDRESS_MAP == resultCode) {
            mLocationInfo = (LocationInfo) data.getSerializableExtra("flag_address_add");
            // City name and detail address are joined for display, and addAddress saves this text
            // as detailAddress, so the stored value includes the city.
            mTvDetailAddress.setText(mLocationInfo.cityName + mLocationInfo.detailAddress);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        supplyPresenter = new SupplyPresent(this);
        // The launching intent must carry extras, because the flag and the prefill are read from
        // them directly.
        Bundle extras = getIntent().getExtras();
        // Flags "1" to "4" only choose the title; any other value leaves the layout's title
        // unchanged.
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
        // A non-null prefill is the address being edited, and its id later makes the save go to
        // updateAddress instead of addHistoryLocation.
        mSourcePlaceAddRequest = (SourcePlaceAddRequest) extras.getSerializable("flag_place");
        if (mSourcePlaceAddRequest != null) {
            mEtAddressName.setText(mSourcePlaceAddRequest.name);
            mTvDetailAddress.setText(mSourcePlaceAddRequest.detailAddress);
            mEtContract.setText(mSourcePlaceAddRequest.contacts);
            mEtTel.setText(mSourcePlaceAddRequest.telephone);
            mTvAddressType.setText(mSourcePlaceAddRequest.type);
            mEtFirmName.setText(mSourcePlaceAddRequest.enterpriseName);
            // A duration of "0.0" counts as unset, so the warning field keeps its empty text
            // instead of showing zero.
            if (!"0.0".equals(mSourcePlaceAddRequest.duration)) {
                mTvWarn.setText(mSourcePlaceAddRequest.duration);
            }
        }
        showLoadingView();
        onRefresh();
    }

    @Override
    public void onFail(String code, String message) {
        showToast(message);
        hideLoadingView();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_update) {
            addAddress();
        } else if (viewId == R.id.iv_back) {
            finish();
        }
    }

    private void addAddress() {
        String addressName = mEtAddressName.getText().toString().trim();
        // Name and detail address are the only required fields. If either is empty, the save stops
        // with a toast before the request is touched.
        if (StringUtils.isEmpty(addressName)) {
            showToast("请输入地址名称");
            return;
        }
        String detailAddress = mTvDetailAddress.getText().toString().trim();
        if (StringUtils.isEmpty(detailAddress)) {
            showToast("请选择详细地址");
            return;
        }
        // With no prefilled address, a fresh request is built; its id is empty, so the save goes
        // through addHistoryLocation.
        if (mSourcePlaceAddRequest == null) {
            mSourcePlaceAddRequest = new SourcePlaceAddRequest();
        }
        // Only a fresh map pick overwrites city, city code and GPS, and GPS is written as
        // "longitude,latitude".
        if (mLocationInfo != null) {
            mSourcePlaceAddRequest.cityName = mLocationInfo.cityName;
            mSourcePlaceAddRequest.cityCode = mLocationInfo.cityCode;
            mSourcePlaceAddRequest.detailGps = mLocationInfo.getLongitude() + "," + mLocationInfo.getLatitude();
        }
        mSourcePlaceAddRequest.name = addressName;
        mSourcePlaceAddRequest.detailAddress = detailAddress;
        mSourcePlaceAddRequest.contacts = mEtContract.getText().toString().trim();
        mSourcePlaceAddRequest.telephone = mEtTel.getText().toString().trim();
        // businessType is fixed at 2 for every address saved from this screen.
        mSourcePlaceAddRequest.businessType = 2;
        mSourcePlaceAddRequest.type = mTvAddressType.getText().toString().trim();
        mSourcePlaceAddRequest.duration = mTvWarn.getText().toString().trim();
        mSourcePlaceAddRequest.enterpriseName = mEtFirmName.getText().toString().trim();
        showLoadingView();
        // An empty id means a new address; any other id updates the existing one.
        if (StringUtils.isEmpty(mSourcePlaceAddRequest.id)) {
            supplyPresenter.addHistoryLocation(mSourcePlaceAddRequest);
        } else {
            supplyPresenter.updateAddress(mSourcePlaceAddRequest);
        }
    }

    @Override
    public void onSuccess(String flag, Object obj) {
        hideLoadingView();
        switch (flag) {
            case "findHistoryLocation":
                HistoryLocationModel historyLocationModel = (HistoryLocationModel) obj;
                List<HistoryLocationModel.HistoryAddressModel> data = historyLocationModel.list;
                // The history heading is hidden when the response has no rows, whether the list is
                // null or empty.
                if (data == null || data.isEmpty()) {
                    mTvHistory.setVisibility(View.GONE);
                } else {
                    mTvHistory.setVisibility(View.VISIBLE);
                }
                setData(data);
                break;
            case "addHistoryLocation":
            case "updateAddress":
                // Both add and update return the request as filled in locally; obj is not read for
                // these flags.
                backAddress(mSourcePlaceAddRequest);
                break;
        }
    }

    private void backAddress(SourcePlaceAddRequest address) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initAdapter() {
        List<HistoryLocationModel.HistoryAddressModel> data = new ArrayList<>();
        sourceHistoryLocationListAdapter = new SourceHistoryLocationListAdapter(data);
        rvContent.setAdapter(sourceHistoryLocationListAdapter);
    }

    private void setData(List<HistoryLocationModel.HistoryAddressModel> data) {
        // Clears both the loading overlay and the pull-to-refresh header before replacing the
        // adapter's rows with the response list.
        hideLoadingView();
        refreshLayout.finishRefresh();
        sourceHistoryLocationListAdapter.setNewData(data);
    }

    public void onRefresh() {
        // Loads the saved-address list with fixed arguments. The reply arrives in onSuccess with
        // the "findHistoryLocation" flag, and failures reach onFail; both paths end the refresh.
        supplyPresenter.findHistoryLocation("1", "5", "");
    }
}
