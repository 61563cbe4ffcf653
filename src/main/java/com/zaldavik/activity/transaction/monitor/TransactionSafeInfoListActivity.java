/*
 * Shows a list of safety events for one vehicle, taken from the serialized model passed in under
 * the "safe_event" extra rather than fetched from a server. The adapter is built in initView over
 * the initial empty list. processLogic then points listPosition at the model's event list and
 * pushes it into the adapter through onRefresh. Pull-to-refresh only reapplies that in-memory list
 * and closes the header at once.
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
import com.zaldavik.adapter.transaction.TransactionSafeListAdapter;
import com.zaldavik.model.reponseModel.DispatchCarDetailModelNew;
import com.zaldavik.model.reponseModel.SafeInfoModel;
import com.zaldavik.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionSafeInfoListActivity extends BaseActivity  {

    //初始化控件
    private DispatchCarDetailModelNew dispatchCarDetailModel;
    private TransactionSafeListAdapter transactionSafeListAdapter;
    private RecyclerView rvContent;
    private List<SafeInfoModel> listPosition = new ArrayList<>();
    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tv_num;
    private SmartRefreshLayout refreshLayout;
    private String taskId;


    @Override
    protected int getLayoutId() {
        return  R.layout.activity_transaction_safe_info_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tv_num = (TextView) findViewById(R.id.tv_num);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }



    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
            // The refresh finishes synchronously because nothing is loaded; the field is used
            // because the lambda parameter shadows it.
            this.refreshLayout.finishRefresh();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("安全事件");
        // The key must match the one the launching screen uses for its DispatchCarDetailModelNew
        // extra.
        dispatchCarDetailModel = (DispatchCarDetailModelNew) getIntent().getSerializableExtra("safe_event");
        listPosition = dispatchCarDetailModel.getSafeEventList();
        // The count line is written only when a list is present; otherwise the text from the
        // layout stays.
        if (!ObjectUtils.isNull(listPosition)){
            tv_num.setText("本辆车共计: "+(ObjectUtils.isNull(listPosition) ? 0 : listPosition.size())+"次安全事件");
        }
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
        // The adapter starts on the empty ArrayList. processLogic later reassigns listPosition to
        // another list, so the adapter sees it only through onRefresh.
        transactionSafeListAdapter = new TransactionSafeListAdapter(listPosition);
        rvContent.setAdapter(transactionSafeListAdapter);
    }



    public void onRefresh() {
        // setNewData hands the adapter whatever list listPosition currently references.
        transactionSafeListAdapter.setNewData(listPosition);
    }
}
