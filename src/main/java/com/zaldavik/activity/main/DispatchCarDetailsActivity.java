/*
 * Shows one dispatch order's vehicle, crew, goods and route details, taken from a
 * DispatchOrderDetailModel2 passed under "data" in the Intent extras. initView finds the text
 * views and wires the back and phone buttons. processLogic reads the model and fills the views,
 * and tapping either phone number asks for confirmation before dialing it. The phone listeners
 * read dispatchOrderDetailModel only when clicked, so they see the model that processLogic stores.
 */
package com.zaldavik.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.model.DispatchOrderDetailModel2;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;

public class DispatchCarDetailsActivity extends BaseActivity {

    private Button btn_return;
    private Button btn_continue;
    TextView text_title;

    TextView tv_car_num;
    TextView tv_address;
    TextView tv_local_time;
    TextView tv_speed;
    TextView tv_name;
    TextView tv_name2;
    TextView tv_phone;
    TextView tv_phone2;
    TextView tv_order_no;
    TextView tv_hw_name;
    TextView tv_jin_du;
    TextView tv_load_address;
    TextView tv_load_time;
    TextView tv_unload_address;
    TextView tv_unload_time;
    /**
     * Set once in processLogic and read afterwards by the phone click listeners.
     */
    DispatchOrderDetailModel2 dispatchOrderDetailModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatch_details;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        findViewById(R.id.content_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The main crew phone and the assistant phone are each dialed from their own view, through
        // the same confirmation dialog.
        findViewById(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRightPhoneDialog(dispatchOrderDetailModel.getMainTelephone());
            }
        });

        findViewById(R.id.tv_phone2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRightPhoneDialog(dispatchOrderDetailModel.getAssistantTelephone());
            }
        });

        text_title = (TextView) findViewById(R.id.text_title);

        tv_car_num = (TextView) findViewById(R.id.tv_car_num);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_local_time = (TextView) findViewById(R.id.tv_local_time);
        tv_speed = (TextView) findViewById(R.id.tv_speed);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone2 = (TextView) findViewById(R.id.tv_phone2);

        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_hw_name = (TextView) findViewById(R.id.tv_hw_name);
        tv_jin_du = (TextView) findViewById(R.id.tv_jin_du);

        tv_load_address = (TextView) findViewById(R.id.tv_load_address);
        tv_load_time = (TextView) findViewById(R.id.tv_load_time);

        tv_unload_address = (TextView) findViewById(R.id.tv_unload_address);
        tv_unload_time = (TextView) findViewById(R.id.tv_unload_time);


    }


    /**
     * An empty number only shows a toast; otherwise a dialog showing the number appears, only its
     * confirm button calls SystemUtil.callPhone, and cancel does nothing.
     */
    private void showRightPhoneDialog(final String phone) {
        if(StringUtils.isEmpty(phone)){
            showToast("号码不能为空");
            return;
        }
        DialogUtil.showCustomDialog(DispatchCarDetailsActivity.this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                SystemUtil.callPhone(DispatchCarDetailsActivity.this, phone);
            }

            @Override
            public void cancel() {


            }
        }, R.string.prompt_call, R.string.cancel, phone);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // Requires the Intent to carry extras; when "data" is absent every view keeps its layout
        // text.
        dispatchOrderDetailModel= (DispatchOrderDetailModel2) getIntent().getExtras().get("data");

        if(dispatchOrderDetailModel!=null){
            text_title.setText(dispatchOrderDetailModel.getCarNum());
            tv_car_num.setText(dispatchOrderDetailModel.getCarNum());
            // The address line shows the unloading address, the same value as tv_unload_address.
            tv_address.setText(dispatchOrderDetailModel.getUnloadDetailAddress());
            // The location time is the device's current time when the screen opens, not a value
            // from the model.
            tv_local_time.setText("定位时间:"+ DateUtils.getYYYYMMDDHHMMSS());

            tv_name.setText(dispatchOrderDetailModel.getMainName());
            // Nullable fields are mapped to an empty string so the view never shows the word null,
            // and other values are turned into text with +""; the remaining fields go to setText
            // as they are.
            tv_name2.setText(dispatchOrderDetailModel.getAssistantName()==null?"": dispatchOrderDetailModel.getAssistantName()+"");
            tv_phone.setText(dispatchOrderDetailModel.getMainTelephone()==null?"": dispatchOrderDetailModel.getMainTelephone()+"");
            tv_phone2.setText(dispatchOrderDetailModel.getAssistantTelephone()==null?"": dispatchOrderDetailModel.getAssistantTelephone()+"");

            tv_order_no.setText(dispatchOrderDetailModel.getTaskNum());
            tv_hw_name.setText(dispatchOrderDetailModel.getMediName());
            tv_jin_du.setText(dispatchOrderDetailModel.getStatusName()==null?"": dispatchOrderDetailModel.getStatusName()+"");

            tv_load_address.setText(dispatchOrderDetailModel.getLoadDetailAddress());
            tv_load_time.setText(dispatchOrderDetailModel.getLoadTime()==null?"": dispatchOrderDetailModel.getLoadTime()+"");
            tv_unload_address.setText(dispatchOrderDetailModel.getUnloadDetailAddress());
            tv_unload_time.setText(dispatchOrderDetailModel.getUnloadTime()==null?"": dispatchOrderDetailModel.getUnloadTime()+"");


        }
    }

    @Override
    protected void setListener() {

    }

}
