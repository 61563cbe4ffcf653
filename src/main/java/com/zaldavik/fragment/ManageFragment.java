/*
 * Builds the account and management page, which shows either a logged-in panel with the company
 * header and entry tiles or a login prompt. When a token is present, onLazyLoadOnce calls
 * showManagerView(true). That call asks UserPresenter for the enterprise info and shows or hides
 * tiles by Constants.USER_TYPE. The answer arrives in onSuccess under "flag_enterprise_info",
 * fills in the name, contact line, approval status and avatar, and is kept in userModel for the
 * profile screen. Pull-to-refresh repeats only the info request, and both callbacks close the
 * refresh indicator. Tiles open other screens, dial through a confirmation dialog, or just show a
 * toast.
 */
package com.zaldavik.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.manage.DispatchCenterActivity;
import com.zaldavik.activity.manage.PersonDataActivity;
import com.zaldavik.activity.manage.WebViewStatisticsActivity;
import com.zaldavik.activity.manage.car.CarManagementActivity;
import com.zaldavik.activity.manage.contact.ContactManagementNewActivity;
import com.zaldavik.activity.manage.driver.DriverManagementActivity;
import com.zaldavik.activity.manage.setup.SetMainActivity;
import com.zaldavik.activity.manage.vipcenter.VipCenterActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetHomeActivityNew;
import com.zaldavik.activity.transaction_new.AddressBookActivity;
import com.zaldavik.activity.transaction_new.TransactionListNewActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.model.reponseModel.EntInfoModel;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.JumpUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;

public class ManageFragment extends BaseFragment implements IUserContract.View {

    private ConstraintLayout clTransport;
    private ConstraintLayout cl_my_source;
    private ConstraintLayout clAccount;
    private ConstraintLayout clStatisticsForm;
    private ConstraintLayout clDispatchCenter;
    private ConstraintLayout clAccountManager;
    private ConstraintLayout clCustomerService;
    private ConstraintLayout cl_customer_service_major;
    private ConstraintLayout clSetUp;
    private ConstraintLayout cl_area_manager;
    private ConstraintLayout cl_contact_manager;
    private ConstraintLayout cl_carrier;
    private ConstraintLayout cl_wit_car;
    private ConstraintLayout cl_car_manager;
    private ConstraintLayout cl_driver_manager;
    private ConstraintLayout cl_no_login_default;
    private ConstraintLayout clCoupon;
    private ConstraintLayout clIntegral;
    private ConstraintLayout clBalance;
    private ConstraintLayout clBond;

    private LinearLayout ll_default;

    private TextView tv_carrier;
    private TextView tv_right_major;
    private TextView tv_status;

    private ImageView iv_bg_header;

    private ImageView iv_bg_vip;//会员中心背景
    private TextView tv_user_name;
    private TextView tv_litter_title;
    private ImageView iv_user_header;
    private ImageView iv_user_type;

    private TextView tv_coupon;
    private TextView tv_integral;
    private TextView tv_balance;
    private TextView tv_bond;

    private TextView tvTransport;

    private IUserContract.Presenter userPresenter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Null until the first enterprise-info answer; the header tap passes whatever is here, so a
     * tap before that answer sends null to the profile screen.
     */
    private EntInfoModel userModel;

    private ScrollView sv_login_success;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tv_carrier = mContentView.findViewById(R.id.tv_carrier);
        clCoupon = mContentView.findViewById(R.id.cl_coupon);
        clIntegral = mContentView.findViewById(R.id.cl_integral);
        clBalance = mContentView.findViewById(R.id.cl_balance);
        clBond = mContentView.findViewById(R.id.cl_bond);
        clTransport = mContentView.findViewById(R.id.cl_transport);
        clAccount = mContentView.findViewById(R.id.cl_account);
        clStatisticsForm = mContentView.findViewById(R.id.cl_statistics_form);
        clDispatchCenter = mContentView.findViewById(R.id.cl_dispatch_center);
        clAccountManager = mContentView.findViewById(R.id.cl_account_manager);
        clCustomerService = mContentView.findViewById(R.id.cl_customer_service);
        cl_customer_service_major = mContentView.findViewById(R.id.cl_customer_service_major);
        clSetUp = mContentView.findViewById(R.id.cl_set_up);
        cl_area_manager = mContentView.findViewById(R.id.cl_area_manager);
        cl_contact_manager = mContentView.findViewById(R.id.cl_contact_manager);
        cl_carrier = mContentView.findViewById(R.id.cl_carrier);
        cl_wit_car = mContentView.findViewById(R.id.cl_wit_car);
        cl_car_manager = mContentView.findViewById(R.id.cl_car_manager);
        cl_driver_manager = mContentView.findViewById(R.id.cl_driver_manager);
        tv_right_major = mContentView.findViewById(R.id.tv_right_major);
        iv_bg_header = mContentView.findViewById(R.id.iv_bg_header);
        iv_bg_vip = mContentView.findViewById(R.id.iv_bg_vip);

        tv_user_name = mContentView.findViewById(R.id.tv_user_name);
        tv_litter_title = mContentView.findViewById(R.id.tv_litter_title);
        tv_coupon = mContentView.findViewById(R.id.tv_coupon);
        tv_integral = mContentView.findViewById(R.id.tv_integral);
        tv_balance = mContentView.findViewById(R.id.tv_balance);
        iv_user_type = mContentView.findViewById(R.id.iv_user_type);
        tv_status = mContentView.findViewById(R.id.tv_status);
        iv_user_header = mContentView.findViewById(R.id.iv_user_header);

        cl_my_source=mContentView.findViewById(R.id.cl_my_source);
        tvTransport =mContentView.findViewById(R.id.tv_transport);

        ll_default = mContentView.findViewById(R.id.ll_default);
        cl_no_login_default = mContentView.findViewById(R.id.cl_no_login_default);
        sv_login_success = mContentView.findViewById(R.id.sv_login_success);
        refreshLayout = mContentView.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshFooter(new FalsifyFooter(mActivity));

    }

    @Override
    protected void setListener() {

        // clCoupon, clIntegral, clBalance and clBond open nothing; each only shows the same fixed
        // toast, as clAccount does further down.
        clCoupon.setOnClickListener(view -> showToast("当前级别不允许使用此功能"));

        clIntegral.setOnClickListener(view -> showToast("当前级别不允许使用此功能"));

        clBalance.setOnClickListener(view -> showToast("当前级别不允许使用此功能"));

        clBond.setOnClickListener(view -> showToast("当前级别不允许使用此功能"));
        cl_my_source.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, TransactionListNewActivity.class);
            // Opens the transaction list with type "1" and a display name for it; the two extras
            // travel together, so changing the type means changing the name as well.
            intent.putExtra("transaction_type", "1");
            intent.putExtra("transaction_type_name", "竞价中");
            startActivity(intent);
        });

        clTransport.setOnClickListener(v -> JumpUtils.INSTANCE.goToMyCarSourceMarket(mActivity));

        clAccount.setOnClickListener(view -> showToast("当前级别不允许使用此功能"));

        clDispatchCenter.setOnClickListener(v -> startActivity(new Intent(mActivity, DispatchCenterActivity.class)));

        clStatisticsForm.setOnClickListener(v -> startActivity(new Intent(mActivity, WebViewStatisticsActivity.class)));

        clAccountManager.setOnClickListener(view -> {
        });

        // General customer service: showPhoneDialog dials the text of prompt_customer_phone if the
        // user confirms.
        clCustomerService.setOnClickListener(v -> showPhoneDialog(getString(R.string.prompt_customer_phone)));

        cl_customer_service_major.setOnClickListener(view -> {

            // When a dedicated manager number is set, it gets its own dialog, titled with the
            // manager's name and dialed on confirm; a blank number falls back to the general
            // customer-service dialog.
            if (StringUtils.isNotBlank(Constants.ACCOUNT_MANAGER_TEL)) {
                callPhoneDialog(Constants.ACCOUNT_MANAGER_TEL, "专属客户经理:" + Constants.ACCOUNT_MANAGER_NAME, Constants.ACCOUNT_MANAGER_TEL);
            } else {
                showPhoneDialog(getString(R.string.prompt_customer_phone));
            }

        });

        clSetUp.setOnClickListener(v -> startActivity(new Intent(mActivity, SetMainActivity.class)));

        cl_area_manager.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AddressBookActivity.class);
            intent.putExtra("title", "地址簿管理");
            startActivity(intent);
        });

        cl_contact_manager.setOnClickListener(v -> startActivity(new Intent(mActivity, ContactManagementNewActivity.class)));

        cl_wit_car.setOnClickListener(v -> startActivity(new Intent(mActivity, SmartFleetHomeActivityNew.class)));

        cl_car_manager.setOnClickListener(v -> startActivity(new Intent(mActivity, CarManagementActivity.class)));

        cl_driver_manager.setOnClickListener(v -> startActivity(new Intent(mActivity, DriverManagementActivity.class)));

        cl_no_login_default.setOnClickListener(v -> startActivity(new Intent(mActivity, LoginNormalActivity.class)));

        iv_bg_header.setOnClickListener(v -> {

            Intent intent = new Intent(mActivity, PersonDataActivity.class);
            intent.putExtra("user_model", userModel);
            startActivity(intent);

        });
        iv_bg_vip.setOnClickListener(v -> startActivity(new Intent(mActivity, VipCenterActivity.class)));


        // The refresh ends when findEnterpriseByToken answers, because onSuccess and onFail both
        // call finishRefresh; the tiles' visibility is not recomputed by a refresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            this.refreshLayout.autoRefresh();
            onRefresh();
        });

        cl_carrier.setOnClickListener(v -> {

            // Writes the shared static Constants.FLAG_CARRIER_CHECK_GONE before navigating, so it
            // is already set when carrier management opens; nothing in this class clears it.
            Constants.FLAG_CARRIER_CHECK_GONE = "flag_carrier_check_gone";
            JumpUtils.INSTANCE.goToCarrierManage(mActivity);

        });


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        userPresenter = new UserPresenter(this);
        // Fixed text set once; no response changes it here.
        tv_right_major.setText("请联系平台客服");
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // Only a non-blank token switches to the logged-in panel and starts the info request;
        // otherwise nothing is changed here and the layout's own visibility stands.
        if (StringUtils.isNotBlank(AccountUtil.getToken())) {
            showManagerView(true);
        }


    }

    /**
     * Switches between the logged-in panel and the login prompt. With true it also starts the info
     * request and sets the type image and tiles; with false it only swaps the two containers, so
     * the header text and tiles keep their last values.
     */
    public void showManagerView(boolean flag) {

        if (flag) {
            // Sent before the views change; the answer comes back later through onSuccess or
            // onFail.
            userPresenter.findEnterpriseByToken();
            sv_login_success.setVisibility(View.VISIBLE);
            ll_default.setVisibility(View.GONE);

            // Branches on Constants.USER_TYPE. "1" and "2" each set most tiles explicitly, while
            // any other value sets only the type image and the carrier, transport and my-source
            // tiles; the rest keep what the layout or an earlier call left. For example, going
            // from type "1" to a third type leaves cl_wit_car visible and the car and driver tiles
            // hidden.
            if (Constants.USER_TYPE.equals("1")) {//货主
                iv_user_type.setImageResource(R.mipmap.iv_user_type_one);
                tvTransport.setText(getString(R.string.my_delivery));
                tv_carrier.setText("承运商管理");
                cl_carrier.setVisibility(View.VISIBLE);
                clDispatchCenter.setVisibility(View.GONE);
                iv_bg_vip.setVisibility(View.GONE);
                cl_contact_manager.setVisibility(View.GONE);
                cl_wit_car.setVisibility(View.VISIBLE);
                cl_car_manager.setVisibility(View.GONE);
                cl_driver_manager.setVisibility(View.GONE);
                clTransport.setVisibility(View.GONE);
                cl_my_source.setVisibility(View.VISIBLE);

            } else if (Constants.USER_TYPE.equals("2")) {//承运商
                iv_user_type.setImageResource(R.mipmap.iv_user_type_two);
                tvTransport.setText("我的车源");
                tv_carrier.setText("货主管理");
                cl_carrier.setVisibility(View.VISIBLE);
                clDispatchCenter.setVisibility(View.GONE);
                cl_contact_manager.setVisibility(View.GONE);
                cl_wit_car.setVisibility(View.VISIBLE);
                cl_car_manager.setVisibility(View.VISIBLE);
                cl_driver_manager.setVisibility(View.VISIBLE);
                clTransport.setVisibility(View.VISIBLE);
                cl_my_source.setVisibility(View.GONE);

            } else {//个人用户
                iv_user_type.setImageResource(R.mipmap.iv_user_type_person);
                cl_carrier.setVisibility(View.GONE);
                clTransport.setVisibility(View.VISIBLE);
                cl_my_source.setVisibility(View.VISIBLE);
            }

        } else {
            sv_login_success.setVisibility(View.GONE);
            ll_default.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String flag, String msg) {
        // Closes the refresh indicator and shows the error text; the header and userModel keep
        // their previous values.
        refreshLayout.finishRefresh();
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object response) {

        // Closed before any parsing, so the indicator stops even if filling the header throws.
        refreshLayout.finishRefresh();
        // Any exception while filling the header is caught and dropped; views set before the throw
        // keep their new text, and the rest keep the old text.
        try {
            switch (flag) {
                case "flag_enterprise_info":
                    // Stored first, so the profile screen gets the new model even if a later step
                    // throws.
                    userModel = (EntInfoModel) response;
                    String text = userModel.firmName;
                    // An empty firm name shows a dash placeholder instead of a blank line.
                    if (StringUtils.isEmpty(text)) {
                        tv_user_name.setText("- - -");
                    } else {
                        tv_user_name.setText(text);
                    }
                    EntInfoModel.UserBean user=userModel.user;
                   // Name and phone are joined by a space, so name "A" and phone "123" give "A
                   // 123"; the line is left unchanged when user is absent.
                   if (user!=null){
                       tv_litter_title.setText(user.name+" "+user.telephone);
                   }
                    tv_status.setText(FormatUtils.getStatu(userModel.approval));//认证状态
                    RequestOptions options = new RequestOptions();
                    // Crops the avatar to a circle and uses the same tou_x drawable as
                    // placeholder, error and fallback image.
                    options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.tou_x).error(R.drawable.tou_x).fallback(R.drawable.tou_x);
                    // user.photo is appended as is to a fixed server path to form the image
                    // address.
                    Glide.with(this).load("http://tms.example:10010/wph-file" + user.photo).apply(options).into(iv_user_header);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Confirming dials content; the dialog's own text comes from the string ids passed to
     * DialogUtil, not from content, and cancel does nothing.
     */
    private void showPhoneDialog(String content) {
        DialogUtil.showCustomDialog(mActivity, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                SystemUtil.callPhone(mActivity, content);
            }

            @Override
            public void cancel() {
            }
        }, R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone);
    }

    /**
     * Shows a call dialog with an icon; phone is what the positive button dials and is separate
     * from message, which the manager tile fills with the same number.
     */
    private void callPhoneDialog(String phone, String title, String message) {

        new AlertDialog.Builder(mActivity)
                .setIcon(R.mipmap.ting_ting)//设置标题的图片
                .setTitle(title)//设置对话框的标题
                .setMessage(message)//设置对话框的内容
                //设置对话框的按钮
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        SystemUtil.callPhone(mActivity, phone);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();


    }


    public void onRefresh() {
        // Repeats only the info request; the tile visibility and the logged-in panel are not
        // changed.
        userPresenter.findEnterpriseByToken();
    }

}
