/*
 * Runs the settings screen: it shows the app version, opens the password-change and user-agreement
 * screens, and handles logout. Logout goes through a confirmation dialog and then the presenter's
 * logout call. The result returns through onSuccess or onFail, and on success the stored
 * preferences are cleared and the login screen replaces this one. All registered views share the
 * activity's onClick, which dispatches on view id.
 */
package com.zaldavik.activity.manage.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldavik.R;
import com.zaldavik.activity.account.ForgetPasswordActivity;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.account.UserProtocolActivity;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.SPUtil;
import com.zaldavik.utils.SystemUtil;

/**
 * 设置
 */
public class SetMainActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {
    private ImageView ivBack;
    private TextView tvTitleName;
    private ConstraintLayout cl_update_pwd,cl_about_app;
    private TextView tv_about_app, tv_exit;
    private View mTvPrompt;
    /**
     * Created in processLogic. The exit dialog calls logout on it when the user confirms.
     */
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        cl_update_pwd = findViewById(R.id.cl_update_pwd);
        cl_about_app = findViewById(R.id.cl_about_app);
        tv_about_app = findViewById(R.id.tv_about_app);
        tv_exit = findViewById(R.id.tv_exit);
        mTvPrompt = findViewById(R.id.tv_prompt);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        cl_update_pwd.setOnClickListener(this);
        cl_about_app.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        mTvPrompt.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        tvTitleName.setText("设置");
        // The version name goes into tv_about_app, not a separate label.
        tv_about_app.setText(SystemUtil.getVersionName());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.cl_update_pwd:
                Intent intent = new Intent(SetMainActivity.this, ForgetPasswordActivity.class);
                // Passes the string "2" under the key forget_password to the password screen,
                // which decides what that value selects.
                intent.putExtra("forget_password","2");
                startActivity(intent);
                break;
            case R.id.cl_about_app:

                break;
            case R.id.tv_exit:
                DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
                    @Override
                    public void sure() {
                        // The loading view shown here is hidden again in onSuccess and in onFail,
                        // whichever answers.
                        showLoadingView();
                        commissionAndDispatchOrderPresenter.logout();
                    }

                    @Override
                    public void cancel() {

                    }
                }, R.string.sure, R.string.cancel, R.string.prompt_login_out);

                break;
            case R.id.tv_prompt:
                startActivity(UserProtocolActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String flag, String message) {
        // Any failure, whatever its flag, hides the loading view and shows the message as a toast.
        // The screen stays open, so the user can try again.
        hideLoadingView();
        showToast(message);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        hideLoadingView();
        switch (flag) {
            case "logout":
                // Stored preferences are cleared before the login screen opens, and the extra
                // marks that launch with flag_login_from_home. finish then removes this activity
                // from the back stack.
                SPUtil.clear();
                Intent intent2 = new Intent(mContext, LoginNormalActivity.class);
                intent2.putExtra("flag_login_from", "flag_login_from_home");
                startActivity(intent2);
                finish();

            default:
                break;
        }
    }
}
