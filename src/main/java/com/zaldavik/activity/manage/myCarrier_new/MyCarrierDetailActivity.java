/*
 * Shows one carrier's name, contact, phone and address from the CooperationCompanyModel passed
 * under the "model" extra, and lets the user call the shown phone number. Tapping the phone runs
 * an emptiness check, then a confirmation dialog, then SystemUtil.callPhone.
 */
package com.zaldavik.activity.manage.myCarrier_new;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.utils.ToastUtil;

public class MyCarrierDetailActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitleName, tv_carrier_name, edt_contact, edt_phone, tv_place;

    @Override
    protected int getLayoutId() {
        return R.layout._activity_carrier_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tv_carrier_name = findViewById(R.id.tv_carrier_name);
        edt_contact = findViewById(R.id.edt_contact);
        edt_phone = findViewById(R.id.edt_phone);
        tv_place = findViewById(R.id.tv_place);

    }

    @Override
    protected void setListener() {

        ivBack.setOnClickListener(v -> onBackPressed());
        edt_phone.setOnClickListener(v -> {
            String phone = edt_phone.getText().toString().trim();
            // An empty phone number stops here with a toast, and no dialog opens.
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.show("电话不能为空！");
                return;
            }
            showCall(phone);
        });

    }

    /**
     * 确认拨打电话
     */
    private void showCall(String phone) {
        DialogUtil.getConfirmDialog(mContext, "提示", "确认拨打：" + phone + "吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before dialing starts.
                dialog.dismiss();
                call(phone);
            }
        }).show();
    }
    private void call(String phone) {
        SystemUtil.callPhone(this, phone);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("承运商详情");
        // Requires the launching intent to carry a CooperationCompanyModel under "model", as
        // MyCarrierActivity supplies.
        CooperationCompanyModel model = (CooperationCompanyModel) getIntent().getExtras().getSerializable("model");
        tv_carrier_name.setText(model.firmName);
        edt_contact.setText(model.contacts);
        edt_phone.setText(model.telephone);
        tv_place.setText(model.adress);
    }
}
