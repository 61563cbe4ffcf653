/*
 * Lets the user pick a truck by its sign code from a list filtered by the text in the search box.
 * The chosen code is broadcast over RxBus before the screen closes. processLogic creates the
 * presenter and loads the list with no sign code set. Every text edit, or a tap on the search
 * label, calls onRefresh with the latest signCode, and the presenter replies through onSuccess,
 * which swaps the adapter's data.
 */
package com.zaldavik.activity.smart_fleet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.smartfleet.SmartCarNumberListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.SmartCarListModel;
import com.zaldavik.model.requestModel.GetlistTruckSignCodeRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.RxBus;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartFleetChooseCarNumberListActivity extends BaseActivity implements ISmartFleetContract.View {

    private View loadingView;
    private View notDataView;
    private View noNetView;
    private ImageView ivBack;
    private RecyclerView rvContent;
    private TextView tvSearch;
    private EditText etSearchContent;
    private SmartCarNumberListAdapter smartCarNumberListAdapter;
    /**
     * Starts as the adapter's backing list; onSuccess reassigns it to each reply.
     */
    private List<SmartCarListModel> listPosition = new ArrayList<>();
    private ISmartFleetContract.Presenter smartFleetPresenter;
    /**
     * Current search text; null until the first edit, and sent as the filter on each request.
     */
    private String signCode;
    /**
     * One request object is reused and overwritten by every onRefresh.
     */
    private GetlistTruckSignCodeRequest request = new GetlistTruckSignCodeRequest();

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        etSearchContent = findViewById(R.id.et_search_content);
        tvSearch = findViewById(R.id.tv_search);
        rvContent = findViewById(R.id.rv_content);
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each change sends a new request. Typing two characters issues two queries, the first
            // with one character and the second with both.
            @Override
            public void afterTextChanged(Editable s) {
                signCode = s.toString();
                onRefresh();
            }
        });
        smartCarNumberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the tapped row's sign code tagged Constants.CAR_NUMBER_CLICK_SUCCESS on
                // the shared RxBus; no activity result is set.
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.CAR_NUMBER_CLICK_SUCCESS, smartCarNumberListAdapter.getData().get(position).getSignCode()));
                finish();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        smartFleetPresenter = new SmartFleetPresenter(this);
        onRefresh();
    }

    /**
     * The activity itself handles clicks for the back icon and the search label registered in
     * setListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                onRefresh();
                break;
        }
    }

    private void initAdapter() {
        smartCarNumberListAdapter = new SmartCarNumberListAdapter(listPosition);
        rvContent.setAdapter(smartCarNumberListAdapter);
    }

    private void setData(List<SmartCarListModel> list) {
        smartCarNumberListAdapter.setNewData(list);
    }

    @Override
    public void onFail(String tag, String value) {
        // On failure only the dialog is closed, and the list keeps its previous rows.
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onSuccess(String tag, Object value) {
        //关闭
        WeiboDialogUtils.closeDialog(mDialog);

        switch (tag) {
            case "flag_truck_list":
                listPosition = (List<SmartCarListModel>) value;
                // When ObjectUtils.isNull holds for the reply, the empty-state view is attached
                // before the list is applied.
                if (ObjectUtils.isNull(listPosition)) {
                    smartCarNumberListAdapter.setEmptyView(notDataView);
                }
                setData(listPosition);
                break;
        }
    }

    /**
     * Sends the global Constants.ENTERPRISE_ID with the current search text. The presenter must
     * already exist, so processLogic has to run before any edit or search tap.
     */
    private void onRefresh() {
        showLoadingView();
        request.setEnterpriseId(Constants.ENTERPRISE_ID);
        request.setSignCode(signCode);
        smartFleetPresenter.listTruckSignCode(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_fleet_car_number;
    }
}
