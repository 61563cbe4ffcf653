/*
 * Shows the electronic seal entries of a dispatched vehicle, read from a DispatchCarDetailModelNew
 * passed as the serializable "safe_event" extra. initView creates the adapter over an empty list.
 * onRefresh replaces the adapter's data with the model's seal list; processLogic calls it once,
 * and the refresh listener calls it again. Pull-to-refresh is disabled, so that listener runs only
 * if a refresh is started some other way.
 */
package com.zaldavik.activity.transaction.monitor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.transaction.TransactionSealListAdapter;
import com.zaldavik.model.reponseModel.DispatchCarDetailModelNew;
import com.zaldavik.model.reponseModel.ElectronicSealListModel;

import java.util.ArrayList;
import java.util.List;

//电子铅封
public class TransactionElectronicSealActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitleName;
    private RecyclerView rvContent;
    private SmartRefreshLayout refreshLayout;

    private DispatchCarDetailModelNew dispatchCarDetailModel;

    private TransactionSealListAdapter transactionSealListAdapter;
    private List<ElectronicSealListModel> listPosition = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_electronic_seal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Disabled, so pulling the list does not start a refresh; the header below only sets the
        // indicator's accent color.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        rvContent = (RecyclerView) findViewById(R.id.rv_content);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);

        //刷新功能
        refreshLayout.setOnRefreshListener(layout -> {
            // autoRefresh starts the refresh indicator from inside the listener before the list is
            // reloaded.
            refreshLayout.autoRefresh();
            onRefresh();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The cast result is used without a check, and onRefresh dereferences it, so the caller
        // has to pass the model under this key.
        dispatchCarDetailModel= (DispatchCarDetailModelNew) getIntent().getSerializableExtra("safe_event");
        tvTitleName.setText("电子铅封");

        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initAdapter() {
        // The adapter starts with an empty list, and the rows only appear once onRefresh supplies
        // the model's data.
        transactionSealListAdapter = new TransactionSealListAdapter(listPosition);
        rvContent.setAdapter(transactionSealListAdapter);
    }

    public void onRefresh() {
        // The seal list is taken from the model passed in the intent, with no network call, so
        // refreshing shows the same data again.
        // setNewData replaces the adapter's list, so listPosition no longer matches the rows shown
        // after the first refresh.
        transactionSealListAdapter.setNewData(dispatchCarDetailModel.getAntankerElsSwitchcover());

    }
}
