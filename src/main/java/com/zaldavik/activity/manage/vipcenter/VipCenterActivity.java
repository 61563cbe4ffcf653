/*
 * Shows the member centre for the enterprise passed in under "user_model": its avatar, firm name
 * and member name, plus a sign-in button that can be greyed out or hidden. processLogic builds the
 * presenter, reads the user model and asks for the experience count. The presenter replies through
 * onSuccess or onFail, and a flag string picks which view to update. Clicks go through onClick,
 * which opens the secret screen, asks the presenter to sign in, or shows a "not open yet" toast.
 */
package com.zaldavik.activity.manage.vipcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zaldavik.BaseApplication;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IMemberCenterContract;
import com.zaldavik.model.reponseModel.EnterpriseModel;
import com.zaldavik.model.reponseModel.UserModel;
import com.zaldavik.model.reponseModel.VipCenterInfoModel;
import com.zaldavik.presenter.MemberCenterPresenter;
import com.zaldavik.utils.LogUtils;

import java.util.List;

/**
 * 会员中心
 */
public class VipCenterActivity extends BaseActivity implements IMemberCenterContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private ImageView iv_header;
    private TextView tv_name;
    private TextView tv_default_word;
    private ImageView iv_member_secret;
    private ImageView iv_member_method;
    private Button btn_sign;
    private Button btn_add_car, btn_add_driver, btn_send_invitation;

    /**
     * Created in processLogic with this activity as its view, so every request made here reports
     * back through onSuccess or onFail.
     */
    private IMemberCenterContract.Presenter memberPresenter;
    private UserModel userModel;
    /**
     * Copied from the user model's id so the sign-in click can pass it without reading the model
     * again.
     */
    private String enterpriseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_vip_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        iv_header = findViewById(R.id.iv_header);
        tv_name = findViewById(R.id.tv_name);
        tv_default_word = findViewById(R.id.tv_default_word);
        iv_member_secret = findViewById(R.id.iv_member_secret);
        iv_member_method = findViewById(R.id.iv_member_method);
        btn_sign = findViewById(R.id.btn_sign);
        btn_add_car = findViewById(R.id.btn_add_car);
        btn_add_driver = findViewById(R.id.btn_add_driver);
        btn_send_invitation = findViewById(R.id.btn_send_invitation);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_member_secret.setOnClickListener(this);
        iv_member_method.setOnClickListener(this);
        btn_sign.setOnClickListener(this);
        btn_add_car.setOnClickListener(this);
        btn_add_driver.setOnClickListener(this);
        btn_send_invitation.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Must be created before experienceCount below and before any click reaches the presenter.
        memberPresenter = new MemberCenterPresenter(this);
        tvTitleName.setText(getString(R.string.prompt_vip_center));

        // The launching screen must put a UserModel under "user_model", since its id, head path
        // and firm name are read from it without a check.
        userModel = (UserModel) getIntent().getSerializableExtra("user_model");
        enterpriseId = userModel.getId();
        memberPresenter.experienceCount();
        // The avatar loads only when a head path exists; otherwise the layout's own image stays.
        if (userModel.getUserHead() != null) {
            // The avatar is cropped to a circle, and the default avatar shows both while loading
            // and if loading fails.
            RequestOptions options = RequestOptions
                    .bitmapTransform(new CircleCrop())
                    .error(R.mipmap.tou_x)
                    .placeholder(R.mipmap.tou_x);
            // The stored head path is a relative path appended to the fixed file-server base.
            String url = "http://files.example:10010/file-server" + userModel.getUserHead();
            // Glide is given the application context, so the request is not bound to this
            // activity's lifecycle.
            Glide.with(BaseApplication.getInstance())
                    .load(url)
                    .apply(options)
                    .into(iv_header);
        }
        tv_name.setText(userModel.getFirmName());
    }

    @Override
    public void onClick(View v) {
        // Each click is routed by view id; four targets only show a "not open yet" toast, and
        // unknown ids do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_member_secret:
                startActivity(new Intent(this, VipSecretActivity.class));
                break;
            case R.id.iv_member_method:
                showToast("此功能暂未开放");
                break;
            case R.id.btn_sign:
                // The outcome comes back asynchronously through onSuccess or onFail, not as a
                // return value.
                memberPresenter.getExperience("2000001", enterpriseId, "app");
                break;
            case R.id.btn_add_car:
                showToast("此功能暂未开放");
                break;
            case R.id.btn_add_driver:
                showToast("此功能暂未开放");
                break;
            case R.id.btn_send_invitation:
                showToast("此功能暂未开放");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String flag, String errorMsg) {
        // Every failure, whatever its flag, only shows the message; no button state is changed.
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        switch (flag) {
            case "flag_vip_enterprise":
                if (data != null) {
                    // An unchecked cast; only the first element of the list is read.
                    List<VipCenterInfoModel> vipCenterInfoModelList = (List<VipCenterInfoModel>) data;
                    if (vipCenterInfoModelList != null && vipCenterInfoModelList.size() > 0) {
                        VipCenterInfoModel vipCenterInfoModel = vipCenterInfoModelList.get(0);
                        if (vipCenterInfoModel != null) {
                            int withdrawalStatus = vipCenterInfoModel.getValue();
                            // Only a value of 0 changes the button, relabelling it and turning it
                            // grey. For example, 0 gives "已领取" on grey, while 1 leaves it as laid
                            // out.
                            if (withdrawalStatus == 0) {
                                LogUtils.e("已经领取:" + vipCenterInfoModel.getValue());
                                btn_sign.setText("已领取");
                                btn_sign.setBackgroundColor(Color.parseColor("#C6C6C6"));
                            }

                        }
                    }

                }
                break;
            case "flag_member_experience":
                showToast("签到成功");
                // GONE removes the button from layout, so a repeat sign-in cannot be clicked on
                // this screen.
                btn_sign.setVisibility(View.GONE);
                break;

            case "flag_member_enterprise":
                // The data for this flag must be an EnterpriseModel; its member name fills the
                // default-word line.
                EnterpriseModel enterpriseModel = (EnterpriseModel) data;
                tv_default_word.setText(enterpriseModel.getMemberName());
                break;
            default:
                break;
        }
    }
}
