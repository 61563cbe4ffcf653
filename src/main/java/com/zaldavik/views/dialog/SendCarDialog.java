/*
 * Confirms sending one car. In onCreate it pre-fills the car number and load from the list entity
 * and the price from the order. When confirmed, it checks the fields, builds a TasksEntity and
 * hands it to the listener. Both constructor arguments are read in onCreate, so they must be set
 * by then. The dialog is never dismissed by its own confirm path.
 */
package com.zaldavik.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.CommissionOrderInfoModel;
import com.zaldavik.activity.business._model.entity.DispatchCarInfoModel;
import com.zaldavik.model.requestModel.SendCarsRequestModel;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;

public class SendCarDialog extends Dialog {

    private TextView mSpinner;
    private EditText mEdtCount;
    private EditText mEdtPrice;
    /**
     * Car chosen by the caller; its id and number go into the task.
     */
    private DispatchCarInfoModel.ListEntity mListEntity;
    private CommissionOrderInfoModel mCommissionOrderInfoModel;

    public SendCarDialog(Context context, DispatchCarInfoModel.ListEntity listEntity, CommissionOrderInfoModel commissionOrderInfoModel) {
        super(context);
        mListEntity = listEntity;
        mCommissionOrderInfoModel = commissionOrderInfoModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_car);

        mSpinner = findViewById(R.id.spinner);
        mEdtCount = findViewById(R.id.edt_count);
        mEdtPrice = findViewById(R.id.edt_price);

        View btnConfirm = findViewById(R.id.btn_confirm);
        View btnCancel = findViewById(R.id.btn_cancel);

        mSpinner.setText(mListEntity.getCarNum());
        mEdtCount.setText(mListEntity.getLoad());
        // String concatenation turns the price value into the field's initial text.
        mEdtPrice.setText(mCommissionOrderInfoModel.getPrice()+"");

        btnConfirm.setOnClickListener(v -> confirmData());
        btnCancel.setOnClickListener(v -> dismiss());
    }

    private void confirmData() {

        //车牌号
        String carNum = mSpinner.getText().toString().trim();
        if (StringUtils.isEmpty(carNum)){
            ToastUtil.show("请选择要派车辆！");
            return;
        }

        //派车量
        String entrustAmount = mEdtCount.getText().toString().trim();
        // Only the literal "0" is rejected; "0.0" or "00" passes, and a non-numeric value is
        // rejected when it is parsed below.
        if (StringUtils.isEmpty(entrustAmount) || entrustAmount.equals("0")) {
            ToastUtil.show("请填写派车量！");
            return;
        }

        String entrustPrice = mEdtPrice.getText().toString().trim();
        // Same literal "0" rule as the quantity. The price text is not parsed, so non-numeric text
        // passes this check.
        if (StringUtils.isEmpty(entrustPrice) || entrustPrice.equals("0")) {
            ToastUtil.show("请填写运价！");
            return;
        }

        // Without a listener the checks still run, but no task is built and the parse below is
        // skipped.
        if (mSelListener != null){
            SendCarsRequestModel.TasksEntity tasksBean = new SendCarsRequestModel.TasksEntity();

            //小车id
            tasksBean.setCarId(mListEntity.getCarId());
            //小车车牌
            tasksBean.setCarNum(mListEntity.getCarNum());
            // Every task built here has line number 0 and repeat 1.
            tasksBean.setLineNum(0);
            tasksBean.setRepeat(1);
            //派车量
            double amount;
            // Text such as "1.5.2" passes the empty and "0" checks but fails here, which shows the
            // quantity toast again.
            try {
                amount = Double.parseDouble(entrustAmount);
            } catch (NumberFormatException e) {
                ToastUtil.show("请填写派车量！");
                return;
            }
            tasksBean.setEntrustAmount(amount);

            mSelListener.selData(tasksBean);
        }
    }

    public interface SelListener{
        void selData(SendCarsRequestModel.TasksEntity tasksBean);
    }

    private SelListener mSelListener;

    public void setSelListener(SelListener selListener) {
        mSelListener = selListener;
    }
}
