/*
 * Lets the user assign one or more carriers to an order and submit them together. On start it
 * loads the order's total amount, already-entrusted amount and price. It reads these from either
 * the supply detail or the transport order detail, depending on the "from" extra. Those values
 * feed every AppointCompanyDialog and the amount line. A carrier picked in SelectCarrierActivity
 * is cached by firm name and entered through the dialog into mEntrustOrdersRequestList, which
 * backs the adapter; each add, edit or cancel recomputes the count and total. Saving sends the
 * whole list under the order's tranId, and a successful reply closes the screen.
 */
package com.zaldavik.activity.main.source;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.TransportOrderPrensent;
import com.zaldavik.activity.business._contract.ITransportOrderContract;
import com.zaldavik.activity.business._model.entity.OrderDetailModel;
import com.zaldavik.activity.business._model.request.TransportOrderRequest;
import com.zaldavik.adapter.home.CooperationCompanyAdapter;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;
import com.zaldavik.model.reponseModel.PublishGoodsSuccessModel;
import com.zaldavik.model.reponseModel.SourceDetailModel;
import com.zaldavik.model.requestModel.AppointTradeRequest;
import com.zaldavik.model.requestModel.EntrustOrdersRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.views.dialog.AppointCompanyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName AppointTradeCompanyActivity
 * @Describe 指派承运商功能
 */

public class AppointTradeCompanyActivity extends BaseActivity implements
        ITransactionContract.View, ISupplyContract.View ,ITransportOrderContract.View
{
    private View mBtnZhipai;
    private Button mBtnChoiceCompany;

    /**
     * Order passed in the "data" extra; its supplyId, tranId and tranNum drive the detail load,
     * and its tranId keys the final submission.
     */
    private PublishGoodsSuccessModel mSuccessModel;
    private CooperationCompanyAdapter mCooperationCompanyAdapter;

    /**
     * Carrier entries entered so far; this same list instance backs mCooperationCompanyAdapter, so
     * each change is followed by notifyDataSetChanged and setAppointAmount.
     */
    private List<EntrustOrdersRequest> mEntrustOrdersRequestList;
    private TextView mTvTradeNum;
    private TextView mTvAmount;
    private TransactionPresent mTransactionPresent;
    /**
     * Entry currently open in the edit dialog; the dialog callback removes this exact object from
     * the list before adding its replacement.
     */
    private EntrustOrdersRequest mOrdersRequest;
    /**
     * Carriers returned by SelectCarrierActivity, keyed by firm name; the edit action looks them
     * up by an entry's carrierName, so the two names must match for the dialog to receive the
     * carrier's model.
     */
    private Map<String, CooperationCompanyModel> mCompanyModelMap;
    /**
     * Amount already entrusted before this screen; setAppointAmount starts its running total from
     * it. With mAmount and mPrice it is set by the detail response and stays 0 until that arrives.
     */
    private double mEntrustAmount;
    private double mAmount;
    private double mPrice;


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_appoint_trade_company;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // The back arrow goes through onBackPressed, so it also asks for confirmation before
        // leaving.
        findViewById(R.id.iv_finish).setOnClickListener(v -> {
            onBackPressed();
        });
        ((TextView) findViewById(R.id.tv_title)).setText("指派承运商");

        RecyclerView rvCompany = findViewById(R.id.rv_company);
        rvCompany.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvCompany.setNestedScrollingEnabled(false);

        mEntrustOrdersRequestList = new ArrayList<>();
        mCooperationCompanyAdapter = new CooperationCompanyAdapter(mEntrustOrdersRequestList);
        rvCompany.setAdapter(mCooperationCompanyAdapter);

        mBtnChoiceCompany = findViewById(R.id.btn_choice_company);
        mTvTradeNum = findViewById(R.id.tv_trade_num);
        mTvAmount = findViewById(R.id.tv_amount);

        mBtnZhipai = findViewById(R.id.btn_zhipai);
    }

    @Override
    protected void setListener()
    {
        mBtnChoiceCompany.setOnClickListener(view -> showCompany());
        mBtnZhipai.setOnClickListener(v -> saveData());

        mCooperationCompanyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                switch (view.getId())
                {
                    case R.id.tv_cancel:
                        // Removal is by adapter position, which equals the list index because the
                        // adapter shows this list directly.
                        mEntrustOrdersRequestList.remove(position);
                        mCooperationCompanyAdapter.notifyDataSetChanged();

                        setAppointAmount();

                        break;
                    case R.id.tv_edit:
                        mOrdersRequest = mEntrustOrdersRequestList.get(position);
                        CooperationCompanyModel companyModel = mCompanyModelMap.get(mOrdersRequest.carrierName);

                        showEditDialog(companyModel);

                        break;
                }
            }
        });
    }

    private void showEditDialog(CooperationCompanyModel companyModel)
    {
        // The dialog receives the price, total and already-entrusted amounts loaded in
        // processLogic and is pre-filled with the entry being edited and its carrier model.
        AppointCompanyDialog appointCompanyDialog = new AppointCompanyDialog(mContext, mPrice, mEntrustAmount, mAmount);
        appointCompanyDialog.show();
        appointCompanyDialog.setEditDate(mOrdersRequest, companyModel);
        appointCompanyDialog.setSelListener(new AppointCompanyDialog.SelListener()
        {
            @Override
            public void selData(EntrustOrdersRequest entrustOrdersRequest)
            {
                // Removing the old entry and appending the edited one moves it to the end of the
                // list.
                mEntrustOrdersRequestList.remove(mOrdersRequest);
                mEntrustOrdersRequestList.add(entrustOrdersRequest);

                mCooperationCompanyAdapter.notifyDataSetChanged();

                //计算委托量 和 委托总量
                setAppointAmount();

                appointCompanyDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // Only request code 100 from showCompany is handled, and the result code is not checked,
        // so any returned Intent carrying a "data" model opens the input dialog.
        if (100 == requestCode && data != null)
        {
            Bundle bundle = data.getExtras();
            CooperationCompanyModel model = (CooperationCompanyModel) bundle.getSerializable("data");

            // Picking the same firm again replaces its earlier map entry.
            mCompanyModelMap.put(model.firmName, model);

            showInputDialog(model);
        } else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showInputDialog(CooperationCompanyModel model)
    {
        AppointCompanyDialog appointCompanyDialog = new AppointCompanyDialog(mContext, mPrice, mEntrustAmount, mAmount);
        appointCompanyDialog.show();
        appointCompanyDialog.setData(model);
        appointCompanyDialog.setSelListener(new AppointCompanyDialog.SelListener()
        {
            @Override
            public void selData(EntrustOrdersRequest entrustOrdersRequest)
            {
                mEntrustOrdersRequestList.add(entrustOrdersRequest);
                mCooperationCompanyAdapter.notifyDataSetChanged();

                //计算委托量 和 委托总量
                setAppointAmount();

                appointCompanyDialog.dismiss();
            }
        });

    }

    private void saveData()
    {
        // Submitting with no entries is refused with a prompt and sends no request.
        if (mEntrustOrdersRequestList.isEmpty())
        {
            showToast("请添加指派的承运商");
            return;
        }

        // All entries go in one request under the order's tranId, wrapped in a one-element list
        // for saveTradeCompany; the reply arrives in onSuccess as "flag_appoint_company" or in
        // onFail.
        AppointTradeRequest request = new AppointTradeRequest(mSuccessModel.tranId, mEntrustOrdersRequestList);
        List<AppointTradeRequest> list = new ArrayList<>();
        list.add(request);

        showLoadingView();
        mTransactionPresent.saveTradeCompany(list);
    }

    /**
     * 设置委托量和委托总量
     */
    private void setAppointAmount()
    {
        // Shows the entry count, then the total beside the already-entrusted amount plus every
        // entry's amount. For example, mAmount 100, mEntrustAmount 20 and entries "30" and "15"
        // display "100.0吨/65.0吨". Each request.amount must be numeric text for parseDouble.
        mTvTradeNum.setText(mEntrustOrdersRequestList.size() + "");

        double entrustAmount = mEntrustAmount;
        for (EntrustOrdersRequest request : mEntrustOrdersRequestList)
        {
            entrustAmount += Double.parseDouble(request.amount);
        }
        mTvAmount.setText(mAmount + "吨/" + entrustAmount + "吨");
    }


    private void showCompany()
    {
        openActivityForResult(SelectCarrierActivity.class, 100, null);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        Bundle bundle = getIntent().getExtras();
        mSuccessModel = (PublishGoodsSuccessModel) bundle.getSerializable("data");
        String from = bundle.getString("from");

        mTransactionPresent = new TransactionPresent(this);
        mCompanyModelMap = new ArrayMap<>();


        // The "from" extra selects which detail call fills the amounts; both replies land in
        // onSuccess under different tags.
        if ("publish_goods".equals(from))
        {
            SupplyPresent mSupplyPresent = new SupplyPresent(this);
            mSupplyPresent.findSupplyDetail(mSuccessModel.supplyId);
        }
        else
        {
            TransportOrderPrensent mTransportOrderPrensent =new TransportOrderPrensent(this);
            TransportOrderRequest request = new TransportOrderRequest();
            request.setOrderId(mSuccessModel.tranId);
            request.setTranNum(mSuccessModel.tranNum);
            mTransportOrderPrensent.getTransportOrderInfo(request);
        }
    }

    @Override
    public void onFail(String tag, String message) {
        // Every failed call, including the assignment submit, only clears the loading view and
        // shows the returned message.
        hideLoadingView();
        showToast(message);
    }

    @Override
    public void onSuccess(String tag, Object response)
    {
        hideLoadingView();

        switch (tag)
        {
            case "flag_appoint_company"://指派
                ToastUtil.show("委派成功,等待承运商接单！");
                finish();
                break;
            case "flag_supply_detail":
                SourceDetailModel mSourceDetailModel = (SourceDetailModel) response;

                // Supply detail values overwrite all three fields, zeros included.
                mAmount = mSourceDetailModel.totalAmount;
                mEntrustAmount = mSourceDetailModel.entrustAmount;

                mTvAmount.setText(mAmount + "吨/" + mEntrustAmount + "吨");

                mPrice = mSourceDetailModel.price;

                break;
            case "getTransportOrderInfo":
                OrderDetailModel orderDetailModel = (OrderDetailModel) response;
                String amount = orderDetailModel.getAmount();

                if (StringUtils.isNotEmpty(amount)) {
                    // The amount arrives as text with a unit, such as "30吨", so the part before
                    // the unit is parsed, giving 30.0. An empty amount leaves mAmount unchanged.
                    String[] split = amount.split("吨");
                    mAmount = Double.parseDouble(split[0]);
                }

                double entrustAmount = orderDetailModel.getEntrustAmount();
                // A zero entrust amount or price keeps the earlier value instead of overwriting
                // it.
                if (entrustAmount != 0) {
                    mEntrustAmount = entrustAmount;
                }
                mTvAmount.setText(mAmount + "吨/" + mEntrustAmount + "吨");
                if (orderDetailModel.getPrice() != 0) {
                    mPrice = orderDetailModel.getPrice();
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Leaving always asks first, and only the confirm button finishes, so dismissing the
        // dialog keeps the entries.
        DialogUtil.getConfirmDialog(mContext, "提示", "您确定要放弃指派吗？", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                finish();
            }
        }).show();
    }
}
