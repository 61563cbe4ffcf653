/*
 * Shows an order's loading and unloading electronic certificates in two collapsible lists, and
 * lets users other than goods owners mark loading or unloading as complete. processLogic reads the
 * order id and asks the voucher presenter for the bound voucher. onSuccess then fills the totals,
 * both adapters and the bottom buttons from the returned model. Row child clicks open the bound,
 * add or other-certificate screens, passing certificate type 1 for loading rows and 2 for
 * unloading rows. Confirming the right button sends a status update whose success posts an RxBus
 * message and closes the screen, while a bound-add bus event reloads the voucher.
 */
package com.zaldavik.activity.transaction.certificates;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.transaction.TransactionLoadCertificateListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.contract.IVoucherContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.BoundInfoModel;
import com.zaldavik.model.reponseModel.BoundVoucherModel;
import com.zaldavik.model.requestModel.TransactionModifyRequest;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.presenter.VoucherPresenter;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.RxBus;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both presenter views, so onSuccess and onFail receive results from the voucher lookup
 * and the status update alike and tell them apart by the flag string.
 */
public class TransactionElectronicCertificateActivity extends BaseActivity implements IVoucherContract.View, ITransactionContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private RecyclerView rvContentLoad;
    private RecyclerView rvContentUnLoad;
    private ConstraintLayout cl_load_certificate, cl_unload_certificate;
    private ImageView iv_right_load_certificate, iv_right_unload_certificate;
    private TextView et_transaction_num, et_load_total, et_unload_total, et_deficit_total, et_load_certificate_num, et_unload_certificate_num;
    private TextView tv_bottom_left, tv_bottom_right;
    private TransactionLoadCertificateListAdapter loadAdapter, unloadAdapter;
    /**
     * Backing lists for the two adapters. onSuccess replaces them with the model's lists, and the
     * row click listeners index into whatever list these fields hold, so the fields must match
     * what the adapters display.
     */
    private List<BoundInfoModel> loadList = new ArrayList<>();
    private List<BoundInfoModel> unLoadList = new ArrayList<>();
    private IVoucherContract.Presenter voucherPresenter;
    private String orderId;
    /**
     * Set only by a successful voucher load; the row click handlers read its dispatch type, so
     * they rely on a load having completed.
     */
    private BoundVoucherModel boundVoucherModel;
    /**
     * Order status from the last load: below 303 offers loading completion, exactly 303 offers
     * unloading completion, and any higher value hides the bottom buttons.
     */
    private int orderSatus;
    private int certificateType;
    /**
     * Status update request; only the order id is filled in, once in processLogic, and the same
     * instance is sent on every confirmation.
     */
    private TransactionModifyRequest request;
    private ITransactionContract.Presenter transactionPresenter;
    private String flagShowCertificate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_electronic_certificate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_titlebar_back);
        tvTitleName = findViewById(R.id.tv_titlebar_title);
        rvContentLoad = findViewById(R.id.rv_list_content_load);
        rvContentUnLoad = findViewById(R.id.rv_list_content_unload);

        cl_load_certificate = findViewById(R.id.cl_load_certificate);
        cl_unload_certificate = findViewById(R.id.cl_unload_certificate);
        iv_right_load_certificate = findViewById(R.id.iv_right_load_certificate);
        iv_right_unload_certificate = findViewById(R.id.iv_right_unload_certificate);

        et_transaction_num = findViewById(R.id.et_transaction_num);
        et_load_total = findViewById(R.id.et_load_total);
        et_unload_total = findViewById(R.id.et_unload_total);
        et_deficit_total = findViewById(R.id.et_deficit_total);
        et_load_certificate_num = findViewById(R.id.et_load_certificate_num);
        et_unload_certificate_num = findViewById(R.id.et_unload_certificate_num);

        tv_bottom_left = findViewById(R.id.tv_bottom_left);
        tv_bottom_right = findViewById(R.id.tv_bottom_right);
        rvContentLoad.setLayoutManager(new LinearLayoutManager(this));
        rvContentUnLoad.setLayoutManager(new LinearLayoutManager(this));
        // The adapters are created here because setListener attaches child-click listeners to
        // them, so initView has to run before setListener.
        initAdapter();
    }

    @Override
    protected void setListener() {
        tv_bottom_left.setOnClickListener(this);
        tv_bottom_right.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        cl_load_certificate.setOnClickListener(this);
        cl_unload_certificate.setOnClickListener(this);

        loadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Loading rows pass the whole row model and certificate type 1, so the bound
                // screen works on this exact row.
                if (view.getId() == R.id.iv_pound_list) {
                    Intent intent = new Intent(TransactionElectronicCertificateActivity.this
                            , TransactionBoundActivity.class);

                    intent.putExtra("flag_cert_model", loadList.get(position));
                    intent.putExtra("flag_certificate_type", 1);
                    intent.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                    intent.putExtra("flag_order_id", orderId);
                    startActivity(intent);

                } else if (view.getId() == R.id.iv_other) {
                    // A row with no voucher, including the blank placeholder row that onSuccess
                    // adds for an empty list, opens the add screen with an empty plate number; a
                    // row with a voucher opens the other-certificate list for the row's task id.
                    if (loadList.get(position).getVoucher() == null) {
                        //没有选择电子凭证
                        Intent intent = new Intent(TransactionElectronicCertificateActivity.this
                                , TransactionCertificateAddActivity.class);

                        intent.putExtra("flag_plate_number", "");
                        intent.putExtra("flag_order_id", orderId);
                        intent.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                        intent.putExtra("flag_certificate_type", 1);
                        startActivity(intent);
                    } else {
                        //有电子凭证
                        Intent intent = new Intent(TransactionElectronicCertificateActivity.this
                                , TransactionOtherCertificateListActivity.class);
                        intent.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                        intent.putExtra("flag_task_id", loadList.get(position).getTaskId());
                        intent.putExtra("flag_order_id", orderId);
                        intent.putExtra("flag_certificate_type", 1);
                        startActivity(intent);
                    }

                }
            }
        });

        unloadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same routing as the loading list, but rows come from unLoadList and certificate
                // type 2 is passed to every target screen.
                if (view.getId() == R.id.iv_pound_list) {
                    Intent intent = new Intent(TransactionElectronicCertificateActivity.this
                            , TransactionBoundActivity.class);
                    intent.putExtra("flag_cert_model", unLoadList.get(position));
                    intent.putExtra("flag_certificate_type", 2);
                    intent.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                    intent.putExtra("flag_order_id", orderId);
                    startActivity(intent);
                } else if (view.getId() == R.id.iv_other) {
                    if (unLoadList.get(position).getVoucher() == null) {
                        //没有选择电子凭证
                        Intent intent = new Intent(TransactionElectronicCertificateActivity.this
                                , TransactionCertificateAddActivity.class);
                        intent.putExtra("flag_plate_number", "");
                        intent.putExtra("flag_order_id", orderId);
                        intent.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                        intent.putExtra("flag_certificate_type", 2);
                        startActivity(intent);
                    } else {
                        //有电子凭证
                        Intent intent = new Intent(TransactionElectronicCertificateActivity.this
                                , TransactionOtherCertificateListActivity.class);
                        intent.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                        intent.putExtra("flag_task_id", unLoadList.get(position).getTaskId());
                        intent.putExtra("flag_order_id", orderId);
                        intent.putExtra("flag_certificate_type", 2);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The order id keys both the voucher lookup in onRefresh and the status update request
        // built just below.
        orderId = getIntent().getStringExtra("flag_order_id");
        certificateType = getIntent().getIntExtra("flag_certificate_type", 0);
        voucherPresenter = new VoucherPresenter(this);
        transactionPresenter = new TransactionPresent(this);
        tvTitleName.setText("电子凭证");
        request = new TransactionModifyRequest();
        request.setOrderId(orderId);
        // onRefresh shows the loading view before the presenter call; onSuccess or onFail closes
        // it again.
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.cl_load_certificate:
                // Each header toggles its list between VISIBLE and GONE and swaps the arrow to
                // match: the bottom arrow when collapsed, the top arrow when expanded.
                if (rvContentLoad.getVisibility() == View.VISIBLE) {
                    iv_right_load_certificate.setImageResource(R.mipmap.iv_right_bottom);
                    rvContentLoad.setVisibility(View.GONE);
                } else {
                    iv_right_load_certificate.setImageResource(R.mipmap.iv_right_top);
                    rvContentLoad.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cl_unload_certificate:
                if (rvContentUnLoad.getVisibility() == View.VISIBLE) {
                    iv_right_unload_certificate.setImageResource(R.mipmap.iv_right_bottom);
                    rvContentUnLoad.setVisibility(View.GONE);
                } else {
                    iv_right_unload_certificate.setImageResource(R.mipmap.iv_right_top);
                    rvContentUnLoad.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_bottom_left:
                startActivity(new Intent(this, TransactionBoundActivity.class));
                break;
            case R.id.tv_bottom_right:
                // The action is chosen from the label that onSuccess set from the order status, so
                // these strings must stay identical to the ones set there; any other text makes
                // the click do nothing.
                if (tv_bottom_right.getText().toString().equals("装货完成")) {
                    showAcceptDialog(R.string.prompt_sure_load_conplete);
                } else if (tv_bottom_right.getText().toString().equals("卸货完成")) {
                    showAcceptDialog(R.string.prompt_sure_unload_conplete);
                }
                break;
        }
    }


    private void initAdapter() {
        loadAdapter = new TransactionLoadCertificateListAdapter(loadList);
        rvContentLoad.setAdapter(loadAdapter);

        unloadAdapter = new TransactionLoadCertificateListAdapter(unLoadList);
        rvContentUnLoad.setAdapter(unloadAdapter);
    }

    public void onRefresh() {
        showLoadingView();
        voucherPresenter.findBoundVoucherById(orderId, 0);
    }

    @Override
    public void onFail(String flag, String errorMessage) {
        // Any failing call, lookup or status update, shows the message and closes the loading
        // dialog, leaving the screen as it was.
        showToast(errorMessage);
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (flag) {
            case "flag_bound_voucher_find_id":
                // The model is cast without a check, so this flag must only ever carry a
                // BoundVoucherModel.
                boundVoucherModel = (BoundVoucherModel) data;
                orderSatus = boundVoucherModel.getOrderStatus();
                et_transaction_num.setText(boundVoucherModel.getOrderNum());
                et_load_total.setText(boundVoucherModel.getLoadWeight() + "吨");
                et_unload_total.setText(boundVoucherModel.getUnloadWeight() + "吨");
                //亏吨
                et_deficit_total.setText(boundVoucherModel.getDeficit() + "吨");

                // Goods owners never see the bottom buttons; the status branch further down only
                // sets text or hides, so it cannot make them visible again.
                if (Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER)) {
                    tv_bottom_left.setVisibility(View.GONE);
                    tv_bottom_right.setVisibility(View.GONE);
                } else {
                    // For other roles, dispatch type 0 or 1 hides the left button, and any other
                    // dispatch type leaves it as it was.
                    if (boundVoucherModel.getDispatchType() == 0) {
                        tv_bottom_left.setVisibility(View.GONE);
                    } else if (boundVoucherModel.getDispatchType() == 1) {
                        tv_bottom_left.setVisibility(View.GONE);
                    }
                }


                // The fields now point at the model's lists instead of the lists the adapters were
                // built with; setNewData below brings the adapters in line.
                loadList = boundVoucherModel.getLoadingList();
                unLoadList = boundVoucherModel.getUnloadList();

                // Empty lists still show one placeholder row
                if (loadList == null || loadList.size() == 0) {
                    if (loadList == null) {
                        loadList = new ArrayList<>();
                    }
                    BoundInfoModel certificateModel = new BoundInfoModel();
                    loadList.add(certificateModel);
                    tv_bottom_left.setVisibility(View.GONE);
                    tv_bottom_right.setVisibility(View.GONE);
                    if (rvContentLoad.getVisibility() == View.VISIBLE) {
                        iv_right_load_certificate.setImageResource(R.mipmap.iv_right_bottom);
                        rvContentLoad.setVisibility(View.GONE);
                    } else {
                        iv_right_load_certificate.setImageResource(R.mipmap.iv_right_top);
                        rvContentLoad.setVisibility(View.VISIBLE);
                    }

                }

                // Only a null unloading list gets the placeholder row and the visibility flip; an
                // empty non-null list stays empty and its count shows 0. The bottom buttons are
                // not hidden in this case.
                if (unLoadList == null) {
                    unLoadList = new ArrayList<>();
                    BoundInfoModel certificateModel = new BoundInfoModel();
                    unLoadList.add(certificateModel);

                    if (rvContentUnLoad.getVisibility() == View.VISIBLE) {
                        iv_right_unload_certificate.setImageResource(R.mipmap.iv_right_bottom);
                        rvContentUnLoad.setVisibility(View.GONE);
                    } else {
                        iv_right_unload_certificate.setImageResource(R.mipmap.iv_right_top);
                        rvContentUnLoad.setVisibility(View.VISIBLE);
                    }
                }

                // Both calls are needed because the list fields may now hold new objects that the
                // adapters have never seen.
                loadAdapter.setNewData(loadList);
                unloadAdapter.setNewData(unLoadList);

                // The counts include any placeholder row, so an order with no loading records
                // still shows 1车 for loading.
                et_load_certificate_num.setText(loadList.size() + "车");
                et_unload_certificate_num.setText(unLoadList.size() + "车");

                // For example, status 302 labels the right button 装货完成, 303 labels it 卸货完成, and
                // 304 hides both buttons.
                if (orderSatus < 303) {
                    tv_bottom_right.setText("装货完成");
                } else if (orderSatus == 303) {
                    tv_bottom_right.setText("卸货完成");
                } else {
                    tv_bottom_left.setVisibility(View.GONE);
                    tv_bottom_right.setVisibility(View.GONE);
                }
                break;
            case "flag_transaction_update":
                // Posts a bus message with the shown type and code and closes the screen; this
                // screen does not reload after the update.
                RxBus.getInstance().post(new MsgEvent<>(1, 3010, "success"));
                finish();

                break;
        }
    }

    /**
     * Shows a confirm dialog with the given prompt. Confirming shows the loading view and sends
     * the shared request, whose reply arrives in onSuccess or onFail; cancelling does nothing.
     */
    private void showAcceptDialog(int stringId) {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                showLoadingView();
                transactionPresenter.tradeStatusUpdate(request);
            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, R.string.cancel, stringId);
    }


    @Override
    public void rxBusEvent(MsgEvent event) {
        // Base handling runs first. Only BOUND_ADD_SUCCESS triggers a reload, which runs the whole
        // onSuccess path again, including placeholder rows and visibility flips for empty lists.
        super.rxBusEvent(event);
        if (event.getType() == Constants.BOUND_ADD_SUCCESS) {
            onRefresh();
        }
    }
}
