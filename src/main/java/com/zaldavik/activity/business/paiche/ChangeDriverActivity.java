/*
 * Shows the current main driver and assistant of an order passed in the "model" extra, lets the
 * user pick replacements through MatchDriverActivity, and submits the change through the
 * presenter. processLogic writes into the text views, so it relies on initView having bound them
 * first. Picked ids and qc numbers are kept in fields, while names, phones and card numbers are
 * read back from the text views when the user confirms. The presenter reports back through
 * onSuccess or onFail, and either one closes the loading dialog.
 */
package com.zaldavik.activity.business.paiche;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.model.reponseModel.CarOrderModel;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.activity.business.weituodan.MatchDriverActivity;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.views.WeiboDialogUtils;

public class ChangeDriverActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {

    private LinearLayout iv_back;
    private TextView tv_name, tv_subName, tv_main_telephone, tv_main_card, tv_sub_telephone, tv_sub_card;
    private Button btn_sure;
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private CommissionAndDispatchOrderRquest request;
    private CarOrderModel dispatchOrderDetailModel;
    private DriverModel1.ListEntity driverModel, supercargoModel;
    /**
     * The ids start from the order and are replaced when a new person is picked. The qc numbers
     * are only filled by a pick. All of them go into the request on submit.
     */
    private String taskId = "", mainId = "", mainQcNum = "", assistantId = "", assistantQcNum = "";

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Precondition: the "model" extra must be a CarOrderModel, because the lines below call
        // its getters without a null check.
        dispatchOrderDetailModel = (CarOrderModel) getIntent().getSerializableExtra("model");

        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        request = new CommissionAndDispatchOrderRquest();
        taskId = getIntent().getStringExtra("taskId");
        // A null id becomes "" rather than the text "null".
        mainId = dispatchOrderDetailModel.getMainId() == null ? "" : dispatchOrderDetailModel.getMainId().toString();
        // The order's own qc numbers are not read, so they stay empty and are sent empty unless a
        // replacement is chosen.
        mainQcNum = "";
        assistantId = dispatchOrderDetailModel.getAssistantId() == null ? "" : dispatchOrderDetailModel.getAssistantId().toString();
        assistantQcNum = "";
        tv_name.setText(dispatchOrderDetailModel.getMainName() == null ? "" : dispatchOrderDetailModel.getMainName());
        tv_main_telephone.setText(dispatchOrderDetailModel.getMainTelephone() == null ? "" : dispatchOrderDetailModel.getMainTelephone());
        tv_main_card.setText(dispatchOrderDetailModel.getMainCard() == null ? "" : dispatchOrderDetailModel.getMainCard().toString());
        tv_subName.setText(dispatchOrderDetailModel.getAssistantName() == null ? "" : dispatchOrderDetailModel.getAssistantName());
        tv_sub_telephone.setText(dispatchOrderDetailModel.getAssistantTelephone() == null ? "" : dispatchOrderDetailModel.getAssistantTelephone());
        tv_sub_card.setText(dispatchOrderDetailModel.getAssistantCard() == null ? "" : dispatchOrderDetailModel.getAssistantCard().toString());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        tv_name = findViewById(R.id.tv_name);
        tv_main_telephone = findViewById(R.id.tv_main_telephone);
        tv_main_card = findViewById(R.id.tv_main_card);
        tv_subName = findViewById(R.id.tv_subName);
        tv_sub_telephone = findViewById(R.id.tv_sub_telephone);
        tv_sub_card = findViewById(R.id.tv_sub_card);
        btn_sure = findViewById(R.id.btn_sure);
    }

    @Override
    protected void setListener() {
        // Tapping either name opens the picker for that role instead of allowing free typing.
        tv_name.setOnClickListener(this);
        tv_subName.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_name:
                Intent driverIntent = new Intent(mContext, MatchDriverActivity.class);
                driverIntent.putExtra("type", "2");
                // Request code 10002 marks the main-driver result in onActivityResult, and 10003
                // marks the assistant result; the two values must stay in step with the cases
                // there.
                startActivityForResult(driverIntent, 10002);
                break;
            case R.id.tv_subName:
                Intent supercargoIntent = new Intent(mContext, MatchDriverActivity.class);
                supercargoIntent.putExtra("type", "3");
                startActivityForResult(supercargoIntent, 10003);
                break;
            case R.id.btn_sure:
                // Validation looks at the displayed name text. An order that arrived with a null
                // name shows "", which blocks submit until someone is picked.
                if (TextUtils.isEmpty(tv_name.getText().toString())) {
                    ToastUtil.show("请选择主司机");
                } else if (TextUtils.isEmpty(tv_subName.getText().toString())) {
                    ToastUtil.show("请选择押运员");
                } else {
                    // The same request object is reused on every confirm tap, and every field is
                    // overwritten each time, so no value left from an earlier attempt survives.
                    request.setTaskId(taskId);
                    request.setMainId(mainId);
                    request.setMainName(tv_name.getText().toString());
                    request.setMainTelephone(tv_main_telephone.getText().toString());
                    request.setMainQcNum(mainQcNum);
                    request.setMainCard(tv_main_card.getText().toString());
                    request.setAssistantId(assistantId);
                    request.setAssistantName(tv_subName.getText().toString());
                    request.setAssistantTelephone(tv_sub_telephone.getText().toString());
                    request.setAssistantQcNum(assistantQcNum);
                    request.setAssistantCard(tv_sub_card.getText().toString());
                    // The loading dialog shown here is closed in onSuccess or onFail.
                    showLoadingView();
                    commissionAndDispatchOrderPresenter.changeDriver(request);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code; any other code is ignored.
        switch (requestCode) {
            case 10002:
                try {
                    // A cancelled picker returns a code other than RESULT_OK, so the previous
                    // person and fields stay unchanged.
                    if (resultCode == RESULT_OK) {
                        // A null intent or a "model" extra of another type throws here; the catch
                        // below swallows it, so the screen keeps its earlier values.
                        driverModel = (DriverModel1.ListEntity) data.getSerializableExtra("model");
                        mainQcNum = driverModel.getQcNum();
                        mainId = driverModel.getId();
                        tv_name.setText(driverModel.getName() == null ? "" : driverModel.getName());
                        tv_main_telephone.setText(driverModel.getTelephone() == null ? "" : driverModel.getTelephone());
                        tv_main_card.setText(driverModel.getCardNum() == null ? "" : driverModel.getCardNum());
                    }
                } catch (Exception e) {
                    // a missing or malformed result is ignored
                }
                break;
            case 10003:
                try {
                    if (resultCode == RESULT_OK) {
                        supercargoModel = (DriverModel1.ListEntity) data.getSerializableExtra("model");
                        assistantQcNum = supercargoModel.getQcNum();
                        assistantId = supercargoModel.getId();
                        tv_subName.setText(supercargoModel.getName() == null ? "" : supercargoModel.getName());
                        tv_sub_telephone.setText(supercargoModel.getTelephone() == null ? "" : supercargoModel.getTelephone());
                        tv_sub_card.setText(supercargoModel.getCardNum() == null ? "" : supercargoModel.getCardNum());
                    }
                } catch (Exception e) {
                    // a missing or malformed result is ignored
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id looked up in initView.
        return R.layout._activity_change_driver;
    }

    @Override
    public void onFail(String type, String info) {
        // The server's message text is shown as is.
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(info);
    }

    @Override
    public void onSuccess(String type, Object info) {
        WeiboDialogUtils.closeDialog(mDialog);
        // Only the "changeDriver" result has an action; for any other type the dialog is still
        // closed but the screen stays open.
        switch (type) {
            //换司机
            case "changeDriver":
                ToastUtil.show("司机变更成功！");
                finish();
                break;
        }
    }
}
