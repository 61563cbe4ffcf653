/*
 * Offers ways to earn experience: a sign-in button that calls the member presenter, links to the
 * car and driver add screens, and a link to the promotion history. It reads the same "user_model"
 * extra as the member centre and forwards it to the history screen. Of the presenter's replies,
 * only a successful sign-in changes the screen; failures show a toast.
 */
package com.zaldavik.activity.manage.vipcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.manage.car.CarAddActivity;
import com.zaldavik.activity.manage.driver.DriverAddActivity;
import com.zaldavik.contract.IMemberCenterContract;
import com.zaldavik.model.reponseModel.UserModel;
import com.zaldavik.presenter.MemberCenterPresenter;

/**
 * 获取经验
 */
public class VipMethodActivity extends BaseActivity implements IMemberCenterContract.View {

    private ImageView ivBack;
    private TextView tv_up_process;
    private Button btn_sign;
    private Button btn_add_car, btn_add_driver;

    private IMemberCenterContract.Presenter memberPresenter;
    private UserModel userModel;
    /**
     * Taken from the user model's id in processLogic and used only as the sign-in argument.
     */
    private String enterpriseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_vip_method;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tv_up_process = findViewById(R.id.tv_up_process);
        btn_sign = findViewById(R.id.btn_sign);
        btn_add_car = findViewById(R.id.btn_add_car);
        btn_add_driver = findViewById(R.id.btn_add_driver);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tv_up_process.setOnClickListener(this);
        btn_sign.setOnClickListener(this);
        btn_add_car.setOnClickListener(this);
        btn_add_driver.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        memberPresenter = new MemberCenterPresenter(this);

        // A UserModel must be supplied under "user_model", since its id is read straight away.
        userModel = (UserModel) getIntent().getSerializableExtra("user_model");
        enterpriseId = userModel.getId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_up_process:
                // The same user model is passed on, because the history screen reads the
                // enterprise id from it.
                startActivity(new Intent(this, VipProcessListActivity.class).putExtra("user_model", userModel));
                break;
            case R.id.btn_sign:
                // The same arguments as the member centre's sign-in; the result arrives through
                // onSuccess or onFail.
                memberPresenter.getExperience("2000001", enterpriseId, "app");
                break;
            case R.id.btn_add_car:
                // The car and driver screens are started with no extras.
                startActivity(new Intent(this, CarAddActivity.class));
                break;
            case R.id.btn_add_driver:
                startActivity(new Intent(this, DriverAddActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String flag, String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        // Only the sign-in flag is handled; any other success flag is ignored.
        switch (flag) {
            case "flag_member_experience":
                showToast("签到成功");
                // The button is hidden after success so the user cannot sign in twice from here.
                btn_sign.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }
}
