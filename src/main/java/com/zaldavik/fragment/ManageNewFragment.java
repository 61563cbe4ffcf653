/*
 * Builds the account page: it binds the menu rows, shows or hides the fleet, vehicle and driver
 * rows by the stored user type, and sends each row tap to its screen. Each time the page becomes
 * visible it checks for a stored token. With a token it asks the user presenter for the enterprise
 * record, and onSuccess fills in the header, caches the record in userModel and copies approval
 * and type into Constants. Most row handlers first call skipToLogin and then require userModel, so
 * a tap before the record arrives opens the login screen instead. Both presenters are created in
 * processLogic, and later calls rely on that.
 */
package com.zaldavik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.business.dianziyundan.CarCostWebView;
import com.zaldavik.activity.ele_contract.CompanyEleContractInfoActivity;
import com.zaldavik.activity.ele_contract.OpenEleContractActivity;
import com.zaldavik.activity.evaluate.MyEvaluationActivity;
import com.zaldavik.activity.manage.AdViewActivity;
import com.zaldavik.activity.manage.IntegralCenterActivity;
import com.zaldavik.activity.manage.MyTradeCustomerListActivity;
import com.zaldavik.activity.manage.PersonDataActivity;
import com.zaldavik.activity.manage._fleetAndDriver.CarManageActivity;
import com.zaldavik.activity.manage._fleetAndDriver.DriverManageActivity;
import com.zaldavik.activity.manage._fleetAndDriver.FleetManageActivity;
import com.zaldavik.activity.manage.address.PlaceManagementNewActivity;
import com.zaldavik.activity.manage.myCarrier_new.MyCarrierActivity;
import com.zaldavik.activity.manage.myCarrier_new.MyHuoZhuActivity;
import com.zaldavik.activity.manage.setup.SetAboutActivity;
import com.zaldavik.activity.manage.setup.SetMainActivity;
import com.zaldavik.activity.message.MessageListActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.model.reponseModel.EntInfoModel;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.FunctionUtils;
import com.zaldavik.utils.ShareUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;

/**
 * 我的 页
 */
public class ManageNewFragment extends BaseFragment implements IUserContract.View, IPublicContract.View {

    /**
     * Menu rows; each gets its click handler in setListener.
     */
    private LinearLayout setting, ll_address, ll_myCarrier, ll_teamFile, ll_vehicleFile, ll_driverFile, ll_eContract, ll_news, ll_freightSettlement;

    /**
     * Further rows bound by id in initView; the names are used as they stand.
     */
    private View mLlConetnt4, mLlConetnt11, mLlConetnt13, mLlConetnt12, mLlMyEvaluation, mLlMyPoint, mLlMyHuoZhu;
    private TextView tv_user_name;
    private TextView tv_status;
    private TextView tv_right_auth;
    private LinearLayout ll_auth;
    private TextView tv_litter_title;
    private ImageView iv_user_header, iv_bg_header;
    /**
     * Bound to the ll_content container; shown only while a token is present or after the
     * enterprise record loads.
     */
    private View sv_login_success;
    /**
     * Last enterprise record delivered to onSuccess; null until the first response, and handlers
     * check it before opening screens that need account data.
     */
    private EntInfoModel userModel;
    private IUserContract.Presenter userPresenter;
    private PublicPresent mPublicPresent;
    private ImageView iv_user_type; //用户类型图标
    private TextView mTvIntegral;
    /**
     * Dividers that are hidden and shown together with the fleet, vehicle and driver rows.
     */
    private View line0, line1, line2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All lookups run against mContentView, so initView must run after the layout from
        // getLayoutId has been inflated.
        tv_user_name = mContentView.findViewById(R.id.tv_user_name);
        iv_bg_header = mContentView.findViewById(R.id.iv_bg_header);
        tv_litter_title =  mContentView.findViewById(R.id.tv_litter_title);
        iv_user_type = mContentView.findViewById(R.id.iv_user_type);
        tv_status = mContentView.findViewById(R.id.tv_status);
        iv_user_header =  mContentView.findViewById(R.id.iv_user_header);
        tv_right_auth =  mContentView.findViewById(R.id.tv_right_auth);
        ll_auth =  mContentView.findViewById(R.id.ll_auth);

        // The field name differs from the id it is bound to, so searching by id finds it under
        // ll_content.
        sv_login_success = mContentView.findViewById(R.id.ll_content);
        mLlConetnt4 = mContentView.findViewById(R.id.ll_conetnt4);
        mLlConetnt11 = mContentView.findViewById(R.id.ll_conetnt11);
        mLlConetnt13 = mContentView.findViewById(R.id.ll_conetnt13);
        mLlConetnt12 = mContentView.findViewById(R.id.ll_conetnt12);
        ll_news = mContentView.findViewById(R.id.ll_news);
        setting = mContentView.findViewById(R.id.ll_conetnt14);
        ll_address = mContentView.findViewById(R.id.ll_conetnt6);
        ll_myCarrier = mContentView.findViewById(R.id.ll_conetnt5);
        ll_driverFile = mContentView.findViewById(R.id.ll_conetnt3);
        ll_vehicleFile = mContentView.findViewById(R.id.ll_conetnt2);
        ll_teamFile = mContentView.findViewById(R.id.ll_conetnt1);
        ll_eContract = mContentView.findViewById(R.id.ll_hetong);
        ll_freightSettlement = mContentView.findViewById(R.id.ll_yunfei);
        mLlMyEvaluation = mContentView.findViewById(R.id.ll_my_evaluation);
        mLlMyPoint = mContentView.findViewById(R.id.ll_my_point);
        mTvIntegral = mContentView.findViewById(R.id.tv_integral);
        mLlMyHuoZhu = mContentView.findViewById(R.id.ll_my_huo_zhu);
        line0 = mContentView.findViewById(R.id.line0);
        line1 = mContentView.findViewById(R.id.line1);
        line2 = mContentView.findViewById(R.id.line2);

        // Initial row layout by the stored type. Types "1" and "3" hide the three file rows, their
        // dividers and the shipper row. Types "2" and "4" only make the shipper row visible. An
        // empty or other value keeps the layout defaults.
        String userType = AccountUtil.getUserType();
        if (StringUtils.isNotEmpty(userType)) {
            switch (userType) {
                case "1":
                case "3":
                    ll_teamFile.setVisibility(View.GONE);
                    ll_vehicleFile.setVisibility(View.GONE);
                    ll_driverFile.setVisibility(View.GONE);
                    line0.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    mLlMyHuoZhu.setVisibility(View.GONE);
                    break;
                case "2":
                case "4":
                    mLlMyHuoZhu.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;

            }
        }

        // 在线客服
        mContentView.findViewById(R.id.ll_online_customer_service).setOnClickListener(v -> {
            // No login check here; the chat page address travels in the "data" extra.
            Intent intent = new Intent(mContext, AdViewActivity.class);
            intent.putExtra("data", "https://kefu.cckefuyun.com/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=YOUR_WC_ID");
            startActivity(intent);
        });

    }


    @Override
    protected void setListener() {

        // Like most handlers below, it first redirects a logged-out user through skipToLogin. A
        // logged-in user whose record has not yet arrived gets a plain login launch without the
        // extra or request code.
        ll_freightSettlement.setOnClickListener(v -> {   //运费结算
            if (skipToLogin()) return;

            if (userModel == null) {
                startActivity(new Intent(mActivity, LoginNormalActivity.class));
                return;
            }

            // Reached only when both a token and a loaded record exist.
            startActivity(new Intent(mActivity, CarCostWebView.class));
        });

        ll_eContract.setOnClickListener(v -> {  //电子合同
            if (skipToLogin()) return;

            if (userModel == null) {
                startActivity(new Intent(mActivity, LoginNormalActivity.class));
                return;
            }
            // Does not navigate itself; the target screen is chosen later in onSuccess from the
            // presenter's answer.
            eleContract();
        });

        ll_news.setOnClickListener(v -> {   //消息中心
            if (skipToLogin()) return;

            if (userModel == null) {
                startActivity(new Intent(mActivity, LoginNormalActivity.class));
                return;
            }
            startActivity(MessageListActivity.class, null);
        });

        ll_teamFile.setOnClickListener(v -> {   //车队档案
            if (skipToLogin()) return;

            if (userModel == null) {
                startActivity(new Intent(mActivity, LoginNormalActivity.class));
                return;
            }
            startActivity(FleetManageActivity.class, null);
        });

        ll_vehicleFile.setOnClickListener(v -> {    //车辆档案

            if (skipToLogin()) return;

            if (userModel == null) {
                startActivity(new Intent(mActivity, LoginNormalActivity.class));
                return;
            }
            startActivity(CarManageActivity.class, null);
        });

        ll_driverFile.setOnClickListener(v -> { //司机档案
            if (skipToLogin()) return;

            if (userModel == null) {
                startActivity(new Intent(mActivity, LoginNormalActivity.class));
                return;
            }
            startActivity(new Intent(mContext, DriverManageActivity.class));
        });

        ll_myCarrier.setOnClickListener(v -> {  //我的承运商
            if (skipToLogin()) return;

            if (userModel == null) {
                startActivity(new Intent(mActivity, LoginNormalActivity.class));
                return;
            }
            startActivity(MyCarrierActivity.class, null);
        });

        ll_address.setOnClickListener(v -> {    //地址管理
            if (skipToLogin()) return;
            if (userModel == null) {
                startActivity(new Intent(mActivity, LoginNormalActivity.class));
                return;
            }

            // The flag_add_history_local extra is read by the address screen; "3" is the value
            // this entry point sends.
            Bundle bundle = new Bundle();
            bundle.putString("flag_add_history_local", "3");
            startActivity(PlaceManagementNewActivity.class, bundle);
        });

        iv_bg_header.setOnClickListener(v -> {  //头像
            if (skipToLogin()) return;
            if (userModel == null) {
                startActivity(new Intent(mActivity, LoginNormalActivity.class));
                return;
            }

            Intent intent = new Intent(mActivity, PersonDataActivity.class);
            // Passes the cached record; putExtra accepts it only because EntInfoModel is
            // Serializable or Parcelable.
            intent.putExtra("user_model", userModel);

            startActivity(intent);
        });

        //认证详情
        mContentView.findViewById(R.id.ll_conetnt9).setOnClickListener(v -> {
            if (skipToLogin()) return;

            // Only login is checked here; userModel may still be null when the approval check
            // runs.
            FunctionUtils.isAppr(getActivity());
        });

        // 设置
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipToLogin()) return;
                // Settings needs login but not a loaded record.
                Intent intent = new Intent(mActivity, SetMainActivity.class);
                startActivity(intent);
            }
        });

        // 我的交易客户
        mLlConetnt4.setOnClickListener(v -> {
            if (skipToLogin()) return;
            // Needs login only, with no userModel check.
            startActivity(MyTradeCustomerListActivity.class, null);
        });

        // 联系客服
        mLlConetnt11.setOnClickListener(v -> {
            // Available without login; the number is dialed only after the user confirms in the
            // dialog.
            showPhoneDialog("4000000000");
        });

        // 推荐有奖
        mLlConetnt13.setOnClickListener(v ->
                ShareUtils.showShare(mContext, "https://a.app.qq.com/o/simple.jsp?pkgname=com.zaldavik", "危品汇APP", "点击下载"));

        // 关于
        mLlConetnt12.setOnClickListener(v -> {
            // Available without login.
            startActivity(SetAboutActivity.class, null);
        });

        mLlMyEvaluation.setOnClickListener(v -> {
            if (skipToLogin()) return;

            // Needs login only.
            startActivity(MyEvaluationActivity.class, null);
        });

        mLlMyPoint.setOnClickListener(v -> {
            if (skipToLogin()) return;

            if (userModel == null) {
                startActivity(new Intent(mActivity, LoginNormalActivity.class));
                return;
            }

            Bundle bundle = new Bundle();
            // Reads integral from the record, which is why userModel must be non-null before this
            // point.
            bundle.putInt("data", userModel.integral);
            startActivity(IntegralCenterActivity.class, bundle);
        });

        mLlMyHuoZhu.setOnClickListener(v -> {
            if (skipToLogin()) return;

            // Checks login but not userModel.
            startActivity(MyHuoZhuActivity.class, null);
        });

    }

    /**
     * The loading view opened here is closed by onSuccess or onFail when the presenter answers
     * with flag_get_is_open_ele_contract.
     */
    private void eleContract() {
        showLoadingView();
        mPublicPresent.getIsOpenEleContract(AccountUtil.getEntId());
    }

    /**
     * 检查是否登录，如果没有，跳转登录页面，否则进入正常情况
     */
    private boolean skipToLogin() {
        // Returns true when it has redirected, so callers must stop. The launch uses request code
        // 20000 and the flag_login_from_home extra to mark where the login came from.
        if (!AccountUtil.isLogin()) {
            Intent intent = new Intent(mActivity, LoginNormalActivity.class);
            intent.putExtra("flag_login_from", "flag_login_from_home");
            startActivityForResult(intent, 20000);
            return true;
        }
        return false;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both presenters take this fragment as their view, so their results come back through
        // onSuccess and onFail.
        userPresenter = new UserPresenter(this);
        mPublicPresent = new PublicPresent(this);
    }

    @Override
    protected void onLazyLoadOnce() {
        // Only delegates; no one-time loading is added here.
        super.onLazyLoadOnce();
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // A blank token counts as logged out. In that case the header text is reset and the auth
        // row hidden, but userModel keeps any earlier record.
        if (StringUtils.isNotBlank(AccountUtil.getToken())) {
            showManagerView(true);
        } else {
            showManagerView(false);
            tv_user_name.setText("登录/注册");
            tv_litter_title.setText("登录后可享受更多权限");
            ll_auth.setVisibility(View.GONE);
        }
    }

    /**
     * With login, requests a fresh enterprise record and shows a provisional layout from cached
     * values. Without login, it only hides the content container.
     */
    public void showManagerView(boolean isLogin) {
        if (isLogin) {
            userPresenter.findEnterpriseByToken();
            sv_login_success.setVisibility(View.VISIBLE);
            // The icon comes from Constants.USER_TYPE as left by the last onSuccess. Here only "2"
            // maps to the second icon, and the icon is redrawn once the new record arrives.
            if ("1".equals(Constants.USER_TYPE)) {
                iv_user_type.setImageResource(R.mipmap.iv_user_type_one);
            } else if ("2".equals(Constants.USER_TYPE)) {
                iv_user_type.setImageResource(R.mipmap.iv_user_type_two);
            } else {
                iv_user_type.setImageResource(R.mipmap.iv_user_type_person);
            }

            // Unlike initView, types "2" and "4" turn the file rows back on, so a switch between
            // account types restores them; the shipper row is not touched here.
            String userType = AccountUtil.getUserType();
            if (StringUtils.isNotEmpty(userType)) {
                switch (userType) {
                    case "1":
                    case "3":
                        ll_teamFile.setVisibility(View.GONE);
                        ll_vehicleFile.setVisibility(View.GONE);
                        ll_driverFile.setVisibility(View.GONE);
                        line0.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        break;
                    case "2":
                    case "4":
                        ll_teamFile.setVisibility(View.VISIBLE);
                        ll_vehicleFile.setVisibility(View.VISIBLE);
                        ll_driverFile.setVisibility(View.VISIBLE);
                        line0.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;

                }
            }
        } else {
            // Header texts for the logged-out state are set by onVisibleToUser, not here.
            sv_login_success.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String pFlag, String msg) {
        // Shared by every request flag from both presenters; the message is shown as a toast.
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String pFlag, Object response) {
        // Hides the loading view for every flag, including the enterprise request, which never
        // showed it.
        hideLoadingView();

        switch (pFlag) {
            case "flag_enterprise_info": // 获取用户信息
                // The response for this flag is expected to be an EntInfoModel; any other type
                // throws ClassCastException.
                userModel = ((EntInfoModel) response);
                sv_login_success.setVisibility(View.VISIBLE);
                // Points of zero or less show as blank text. For example, 0 shows "" and 35 shows
                // "35".
                if (userModel.integral <= 0) {
                    mTvIntegral.setText("");
                } else {
                    mTvIntegral.setText(userModel.integral + "");
                }

                // A missing firm name shows a dash placeholder.
                if (StringUtils.isEmpty(userModel.firmName)) {
                    tv_user_name.setText("- - -");
                } else {
                    tv_user_name.setText(userModel.firmName);
                }
                // The second header line comes from stored account data, not from the record.
                tv_litter_title.setText(AccountUtil.getUsername() + " " + AccountUtil.getPhone());
                // The same status text from FormatUtils fills both the status label and the
                // right-hand auth label.
                tv_status.setText(FormatUtils.getStatu(userModel.approval));  //认证状态
                tv_right_auth.setText(FormatUtils.getStatu(userModel.approval));
                // Only approval 1 shows the auth row, in green; any other value hides it and greys
                // the label.
                if (userModel.approval == 1) {
                    ll_auth.setVisibility(View.VISIBLE);
                    tv_right_auth.setTextColor(getResources().getColor(R.color.text_4FB986));
                } else {
                    ll_auth.setVisibility(View.GONE);
                    tv_right_auth.setTextColor(getResources().getColor(R.color.text_999999));
                }

                // These globals are read elsewhere, for example by showManagerView on the next
                // visit.
                Constants.IS_APPR = userModel.approval;

                //判断用户类型
                Constants.USER_TYPE = userModel.userType;
                // Here both "2" and "4" get the second icon, "1" gets the first, and every other
                // type gets the person icon.
                if ("1".equals(Constants.USER_TYPE)) {
                    iv_user_type.setImageResource(R.mipmap.iv_user_type_one);
                } else if ("2".equals(Constants.USER_TYPE) || "4".equals(Constants.USER_TYPE)) {
                    iv_user_type.setImageResource(R.mipmap.iv_user_type_two);
                } else {
                    iv_user_type.setImageResource(R.mipmap.iv_user_type_person);
                }

                RequestOptions options = new RequestOptions();
                // Crops to a circle and uses the same default head image while loading, on error
                // and for a null model.
                options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.tou_x)
                        .error(R.drawable.tou_x).fallback(R.drawable.tou_x);
                // The photo path from userModel.user is appended to a fixed base address, so
                // userModel.user must be non-null.
                Glide.with(mContext).load("http://files.example:10010/wph-file" + userModel.user.photo)
                        .apply(options)
                        .into(iv_user_header);

                break;
            case "flag_get_is_open_ele_contract":   //是否开启电子合同
                // For this flag the response is a String, where "1" means the enterprise has
                // opened e-contracts.
                String isOpen = (String) response;
                // "1" leads to the company's contract info screen; any other value, including
                // null, leads to the opening screen.
                if ("1".equals(isOpen)) {//开启
                    //企业已开启的电子合同页
                    startActivity(CompanyEleContractInfoActivity.class, null);
                } else {
                    //电子合同开户页
                    startActivity(OpenEleContractActivity.class, null);
                }
                break;
            // Other flags are ignored after the loading view is hidden.
            default:

                break;

        }
    }

    /**
     * Shows a confirm dialog with the prompt and button strings. sure dials the given number
     * through SystemUtil, and cancel just closes.
     */
    private void showPhoneDialog(final String phoneNumber) {
        DialogUtil.showCustomDialog(mActivity, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                // Uses mActivity so the dial action starts from the host activity.
                SystemUtil.callPhone(mActivity, phoneNumber);
            }

            @Override
            public void cancel() {

            }
        }, R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone);
    }

}
