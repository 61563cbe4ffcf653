/*
 * Shows the business home screen: a grid of order categories, each with a count badge, plus a
 * top-bar action that opens a publish menu. Login state picks between the content scroll view and
 * a "please log in" panel, and the stored user type picks which category rows are shown. Counts
 * are requested from the presenter created in processLogic, which reports back through onSuccess
 * or onFail; onSuccess hands the model to setOrderNum to fill the badges. A refresh runs when the
 * fragment is first set up, when it becomes visible with a user type stored, and after any
 * activity started from here returns.
 */
package com.zaldavik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.orhanobut.logger.Logger;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.BusinessOrderCountModel;
import com.zaldavik.activity.business.dianziyundan.ElectronicWaybillWebView;
import com.zaldavik.activity.business.fabuyunli.PublicYunLiActivity;
import com.zaldavik.activity.business.mybaojia.MyOfferSourceActivity;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseSourceActivity;
import com.zaldavik.activity.business.myyunli.MyReleaseCapacityActivity;
import com.zaldavik.activity.business.paiche.DispatchOrderActivity;
import com.zaldavik.activity.business.shangyoulaidan.OrderFromUpstreamActivity;
import com.zaldavik.activity.business.weituodan.CommissionOrderActivity;
import com.zaldavik.activity.business.yunshu.ShippingOrderActivity;
import com.zaldavik.activity.main.source.SourcePublishActivity;
import com.zaldavik.activity.main.transport.AddTradeOrderActivity;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.StringUtils;

/**
 * Acts as the View of the commission/dispatch contract, so the presenter calls back into onSuccess
 * and onFail with a tag naming the request.
 */
public class HomeBusinessFragment extends BaseFragment implements ICommissonAndDispatchOrderContract.View {
    private TextView tvDeliveryOrder;

    /**
     * Exactly one of these two is visible at a time; onVisibleToUser swaps them whenever the
     * fragment is shown.
     */
    private View mSvContent;
    private View mIncludeNoLogin;

    private LinearLayout refreshLayout;
    private TextView tv_shangyou_count;
    private TextView tv_yunshu_count;
    private TextView tv_weituo_count;
    private TextView tv_paiche_count;
    private TextView tv_dianzi_count;
    private TextView tv_fabuhuoyuan_count;
    private TextView tv_baojiahuoyuan_count;
    private TextView tv_fabuyunli_count;

    /**
     * Null until processLogic runs, so any call path into getCount must come after processLogic.
     */
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;

    private TextView tv_separatorline1;
    private TextView tv_separatorline2;
    private TextView tv_separatorline3;
    private TextView tv_separatorline4;
    private TextView tv_separatorline5;
    private TextView tv_separatorline6;
    private TextView tv_separatorline7;
    private LinearLayout ll_shangyoulaidan;
    private LinearLayout ll_yunshulaidan;
    private LinearLayout ll_weituodan;
    private LinearLayout ll_paichedan;
    private LinearLayout ll_dinaziyundan;
    private LinearLayout ll_fabu_huoyuan;
    private LinearLayout ll_baojia_huoyuan;
    private LinearLayout ll_fabu_yunli;
    private View mBtnImmediatelyLogin;
    /**
     * Holds the popup that was shown last; the item click handlers close it through this field,
     * which is set before any of them can run.
     */
    private CustomPopWindow mPublishChoice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_business;
    }

    /**
     * Redone on every show, so logging in or out elsewhere is picked up the next time the tab is
     * seen.
     */
    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        if (AccountUtil.isLogin()) {
            mIncludeNoLogin.setVisibility(View.GONE);
            mSvContent.setVisibility(View.VISIBLE);
        } else {
            mIncludeNoLogin.setVisibility(View.VISIBLE);
            mSvContent.setVisibility(View.GONE);
        }
        // With no user type stored, no refresh is started; the row layout keeps its last state and
        // every badge is blanked instead.
        String userType = AccountUtil.getUserType();
        if (StringUtils.isNotEmpty(userType)) {
            // Runs before the rows are rearranged; it may open the login screen if the user is not
            // logged in, and otherwise starts the count request whose answer arrives later in
            // onSuccess.
            onRefresh();
            // Each row has its own separator, and the two are always toggled together so no orphan
            // line is left. A user type other than "1" to "4" matches no case and leaves every row
            // as it was.
            switch (userType) {
                // Type "1" hides the upstream, offer and capacity rows, and separator 6 as well,
                // because the release-source row is then the last one shown.
                case "1":
                    ll_shangyoulaidan.setVisibility(View.GONE);
                    tv_separatorline1.setVisibility(View.GONE);

                    ll_weituodan.setVisibility(View.VISIBLE);
                    tv_separatorline2.setVisibility(View.VISIBLE);

                    ll_paichedan.setVisibility(View.VISIBLE);
                    tv_separatorline3.setVisibility(View.VISIBLE);

                    ll_yunshulaidan.setVisibility(View.VISIBLE);
                    tv_separatorline4.setVisibility(View.VISIBLE);

                    ll_dinaziyundan.setVisibility(View.VISIBLE);
                    tv_separatorline5.setVisibility(View.VISIBLE);

                    ll_fabu_huoyuan.setVisibility(View.VISIBLE);
                    tv_separatorline6.setVisibility(View.GONE);

                    ll_baojia_huoyuan.setVisibility(View.GONE);
                    tv_separatorline7.setVisibility(View.GONE);
                    ll_fabu_yunli.setVisibility(View.GONE);



                    break;
                // Types "4" and "2" share this branch, and it shows every row and every separator.
                case "4":
                case "2":


                    ll_shangyoulaidan.setVisibility(View.VISIBLE);
                    tv_separatorline1.setVisibility(View.VISIBLE);

                    ll_weituodan.setVisibility(View.VISIBLE);
                    tv_separatorline2.setVisibility(View.VISIBLE);

                    ll_paichedan.setVisibility(View.VISIBLE);
                    tv_separatorline3.setVisibility(View.VISIBLE);

                    ll_yunshulaidan.setVisibility(View.VISIBLE);
                    tv_separatorline4.setVisibility(View.VISIBLE);

                    ll_dinaziyundan.setVisibility(View.VISIBLE);
                    tv_separatorline5.setVisibility(View.VISIBLE);

                    ll_fabu_huoyuan.setVisibility(View.VISIBLE);
                    tv_separatorline6.setVisibility(View.VISIBLE);

                    ll_baojia_huoyuan.setVisibility(View.VISIBLE);
                    tv_separatorline7.setVisibility(View.VISIBLE);

                    ll_fabu_yunli.setVisibility(View.VISIBLE);



                    break;
                // Type "3" shows only the e-waybill, release-source and capacity rows.
                case "3":
                    ll_shangyoulaidan.setVisibility(View.GONE);
                    tv_separatorline1.setVisibility(View.GONE);

                    ll_weituodan.setVisibility(View.GONE);
                    tv_separatorline2.setVisibility(View.GONE);

                    ll_paichedan.setVisibility(View.GONE);
                    tv_separatorline3.setVisibility(View.GONE);

                    ll_yunshulaidan.setVisibility(View.GONE);
                    tv_separatorline4.setVisibility(View.GONE);

                    ll_dinaziyundan.setVisibility(View.VISIBLE);
                    tv_separatorline5.setVisibility(View.VISIBLE);

                    ll_fabu_huoyuan.setVisibility(View.VISIBLE);
                    tv_separatorline6.setVisibility(View.VISIBLE);

                    ll_baojia_huoyuan.setVisibility(View.GONE);
                    tv_separatorline7.setVisibility(View.GONE);

                    ll_fabu_yunli.setVisibility(View.VISIBLE);

                    break;
            }
        } else {
            // Text is cleared as well as hidden, so stale numbers from an earlier account cannot
            // reappear if a badge is later made visible without new data.
            tv_shangyou_count.setText("");
            tv_shangyou_count.setVisibility(View.INVISIBLE);
            tv_yunshu_count.setText("");
            tv_yunshu_count.setVisibility(View.INVISIBLE);
            tv_weituo_count.setText("");
            tv_weituo_count.setVisibility(View.INVISIBLE);
            tv_paiche_count.setText("");
            tv_paiche_count.setVisibility(View.INVISIBLE);
            tv_dianzi_count.setText("");
            tv_dianzi_count.setVisibility(View.INVISIBLE);
            tv_fabuhuoyuan_count.setText("");
            tv_fabuhuoyuan_count.setVisibility(View.INVISIBLE);
            tv_baojiahuoyuan_count.setText("");
            tv_baojiahuoyuan_count.setVisibility(View.INVISIBLE);
            tv_fabuyunli_count.setText("");
            tv_fabuyunli_count.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * All view lookups happen here; setListener and onVisibleToUser rely on these fields being
     * non-null.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mIncludeNoLogin = mContentView.findViewById(R.id.include_no_login);
        mSvContent = mContentView.findViewById(R.id.sv_content);
        mBtnImmediatelyLogin = mContentView.findViewById(R.id.btn_immediately_login);
        ImageView imgLeft = mContentView.findViewById(R.id.img_left);
        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        TextView tvTitle = mContentView.findViewById(R.id.tv_title);
        tvDeliveryOrder = mContentView.findViewById(R.id.tv_delivery_order);

        ll_shangyoulaidan = mContentView.findViewById(R.id.ll_shangyoulaidan);
        tv_shangyou_count = mContentView.findViewById(R.id.tv_shangyou_count);
        ll_yunshulaidan = mContentView.findViewById(R.id.ll_yunshulaidan);
        tv_yunshu_count = mContentView.findViewById(R.id.tv_yunshu_count);
        ll_weituodan = mContentView.findViewById(R.id.ll_weituodan);
        tv_weituo_count = mContentView.findViewById(R.id.tv_weituo_count);
        ll_paichedan = mContentView.findViewById(R.id.ll_paichedan);
        tv_paiche_count = mContentView.findViewById(R.id.tv_paiche_count);
        ll_dinaziyundan = mContentView.findViewById(R.id.ll_dinaziyundan);
        tv_dianzi_count = mContentView.findViewById(R.id.tv_dianzi_count);
        ll_fabu_huoyuan = mContentView.findViewById(R.id.ll_fabu_huoyuan);
        tv_fabuhuoyuan_count = mContentView.findViewById(R.id.tv_fabuhuoyuan_count);
        ll_baojia_huoyuan = mContentView.findViewById(R.id.ll_baojia_huoyuan);
        tv_baojiahuoyuan_count = mContentView.findViewById(R.id.tv_baojiahuoyuan_count);
        ll_fabu_yunli = mContentView.findViewById(R.id.ll_fabu_yunli);
        tv_fabuyunli_count = mContentView.findViewById(R.id.tv_fabuyunli_count);

        tv_separatorline1 = mContentView.findViewById(R.id.tv_separatorline1);
        tv_separatorline2 = mContentView.findViewById(R.id.tv_separatorline2);
        tv_separatorline3 = mContentView.findViewById(R.id.tv_separatorline3);
        tv_separatorline4 = mContentView.findViewById(R.id.tv_separatorline4);
        tv_separatorline5 = mContentView.findViewById(R.id.tv_separatorline5);
        tv_separatorline6 = mContentView.findViewById(R.id.tv_separatorline6);
        tv_separatorline7 = mContentView.findViewById(R.id.tv_separatorline7);

        tvTitle.setText(mActivity.getString(R.string.business_scheduling));
        tvDeliveryOrder.setText(mActivity.getString(R.string.delivery_order));
        // The left icon is made INVISIBLE rather than GONE, so it still takes up its space in the
        // title bar and the title stays in place.
        imgLeft.setVisibility(View.INVISIBLE);
        tvDeliveryOrder.setVisibility(View.VISIBLE);
    }

    /**
     * Each entry except the capacity row goes through isLogin first, so a logged-out tap opens the
     * login screen instead of the target page.
     */
    @Override
    protected void setListener() {
        // Goes straight to login with no check, since this button only appears on the logged-out
        // panel.
        mBtnImmediatelyLogin.setOnClickListener(view -> login());
        tvDeliveryOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    showPublishChoicePop();
                }
            }
        });

        // Each row uses its own request code, 10002 to 10009; onActivityResult does not look at
        // the code and refreshes the counts on any return.
        ll_shangyoulaidan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mActivity, OrderFromUpstreamActivity.class);
                    startActivityForResult(intent, 10009);
                }
            }
        });

        ll_yunshulaidan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mActivity, ShippingOrderActivity.class);
                    startActivityForResult(intent, 10008);
                }
            }
        });

        ll_weituodan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mActivity, CommissionOrderActivity.class);
                    startActivityForResult(intent, 10007);
                }
            }
        });

        ll_paichedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mActivity, DispatchOrderActivity.class);
                    startActivityForResult(intent, 10006);
                }
            }
        });

        ll_dinaziyundan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mActivity, ElectronicWaybillWebView.class);
                    startActivityForResult(intent, 10005);
                    Logger.e("token--->" + "http://tms.example:4001/dianziyundan/dianziyundanCopy?token=");
                }
            }
        });

        ll_fabu_huoyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mActivity, MyReleaseSourceActivity.class);
                    startActivityForResult(intent, 10004);
                }
            }
        });

        ll_baojia_huoyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mActivity, MyOfferSourceActivity.class);
                    startActivityForResult(intent, 10003);
                }
            }
        });

        // Unlike the other rows, this one opens without going through isLogin.
        ll_fabu_yunli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MyReleaseCapacityActivity.class);
                startActivityForResult(intent, 10002);
            }
        });
    }

    /**
     * Has a side effect: a false result also starts the login activity, so callers just return on
     * false.
     */
    private boolean isLogin() {
        if (AccountUtil.isLogin()) {
            return true;
        }
        login();
        return false;
    }

    private void login() {
        startActivity(LoginNormalActivity.class, null);
    }

    /**
     * Refreshes on every return, whatever the request code or result code, so badges reflect
     * changes made in the opened screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onRefresh();
    }

    /**
     * The presenter must exist before onRefresh, which is why it is created first.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        onRefresh();
    }

    /**
     * Needs a login, and then either authorisation or a session that has not timed out. A
     * logged-out call opens the login screen. An unauthorised, timed-out account gets no request
     * and keeps its old badges.
     */
    public void onRefresh() {
        if (!isLogin()) return;
        if (AccountUtil.isAuth()) {
            getCount();
        } else if (!AccountUtil.isTimeout()) {
            getCount();
        }
    }

    /**
     * Fires an asynchronous request; nothing is returned here, and the answer comes back through
     * onSuccess or onFail.
     */
    private void getCount() {
        commissionAndDispatchOrderPresenter.getBussinessOrderCount();
    }

    /**
     * Only hides the loader and shows the message; badges keep their previous values.
     */
    @Override
    public void onFail(String tag, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        hideLoadingView();
        switch (tag) {
            // This string must match the tag the presenter sends, or the counts are silently
            // dropped by the default branch.
            case "getBussinessOrderCount":
                BusinessOrderCountModel model = (BusinessOrderCountModel) data;
                setOrderNum(model);
                break;

            default:
                break;
        }
    }

    /**
     * Each of the eight badges follows the same rule: a count of 0 hides it, and any other value
     * shows it. The text is set either way, so a count of 3 shows "3", and 0 sets "0" but leaves
     * the badge hidden.
     */
    private void setOrderNum(BusinessOrderCountModel model) {
        int upstreamNum = model.getUpstreamNum();
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // when a count drops to zero.
        if (upstreamNum == 0) {
            tv_shangyou_count.setVisibility(View.INVISIBLE);
        } else {
            tv_shangyou_count.setVisibility(View.VISIBLE);
        }
        tv_shangyou_count.setText(upstreamNum + "");

        int transportNum = model.getTransportNum();
        if (transportNum == 0) {
            tv_yunshu_count.setVisibility(View.INVISIBLE);
        } else {
            tv_yunshu_count.setVisibility(View.VISIBLE);
        }
        tv_yunshu_count.setText(transportNum + "");

        int entrOrderNum = model.getEntrOrderNum();
        if (entrOrderNum == 0) {
            tv_weituo_count.setVisibility(View.INVISIBLE);
        } else {
            tv_weituo_count.setVisibility(View.VISIBLE);
        }
        tv_weituo_count.setText(entrOrderNum + "");

        int taskOrderNum = model.getTaskOrderNum();
        if (taskOrderNum == 0) {
            tv_paiche_count.setVisibility(View.INVISIBLE);
        } else {
            tv_paiche_count.setVisibility(View.VISIBLE);
        }
        tv_paiche_count.setText(taskOrderNum + "");

        int waybillNum = model.getWaybillNum();
        if (waybillNum == 0) {
            tv_dianzi_count.setVisibility(View.INVISIBLE);
        } else {
            tv_dianzi_count.setVisibility(View.VISIBLE);
        }
        tv_dianzi_count.setText(waybillNum + "");

        int mySupplyNum = model.getMySupplyNum();
        if (mySupplyNum == 0) {
            tv_fabuhuoyuan_count.setVisibility(View.INVISIBLE);
        } else {
            tv_fabuhuoyuan_count.setVisibility(View.VISIBLE);
        }
        tv_fabuhuoyuan_count.setText(mySupplyNum + "");

        int mySupplyDealNum = model.getMySupplyDealNum();
        if (mySupplyDealNum == 0) {
            tv_baojiahuoyuan_count.setVisibility(View.INVISIBLE);
        } else {
            tv_baojiahuoyuan_count.setVisibility(View.VISIBLE);
        }
        tv_baojiahuoyuan_count.setText(mySupplyDealNum + "");

        int myTransportCapacityNum = model.getMyTransportCapacityNum();
        if (myTransportCapacityNum == 0) {
            tv_fabuyunli_count.setVisibility(View.INVISIBLE);
        } else {
            tv_fabuyunli_count.setVisibility(View.VISIBLE);
        }
        tv_fabuyunli_count.setText(myTransportCapacityNum + "");
    }

    /**
     * 选择发布
     */
    private void showPublishChoicePop() {
        // Builds a new view and popup on every tap rather than reusing the last one, so the user
        // type is checked again each time.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_publish_goods_choice, null);
        popView.findViewById(R.id.cl_publish_goods).setOnClickListener(v -> {
            mPublishChoice.dissmiss();
            startActivity(SourcePublishActivity.class, null);
        });
        popView.findViewById(R.id.cl_create_order).setOnClickListener(v -> {
            mPublishChoice.dissmiss();
            startActivity(AddTradeOrderActivity.class, null);
        });
        // Kept in a local because its visibility depends on the user type below.
        View clPublishCar = popView.findViewById(R.id.cl_publish_transport);
        clPublishCar.setOnClickListener(v -> {
            mPublishChoice.dissmiss();
            Intent intent = new Intent(mActivity, PublicYunLiActivity.class);
            startActivity(intent);
        });
        // Type "1" hides the publish-transport entry, and types "2" to "4" show it. An empty or
        // unknown type leaves it as it was inflated.
        String userType = AccountUtil.getUserType();
        if (StringUtils.isNotEmpty(userType)) {
            switch (userType) {
                case "1":
                    clPublishCar.setVisibility(View.GONE);
                    break;
                case "2":
                case "3":
                case "4":
                    clPublishCar.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        // The cancel view's id comes from a library module's resources, not the app's own R class.
        popView.findViewById(com.jiaxufei.basiclib.R.id.tv_cancel).setOnClickListener(v -> {
            mPublishChoice.dissmiss();
        });
        // Full width and content height, anchored to the bottom of the root layout with no offset,
        // with the background dimmed while it is open.
        mPublishChoice = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(popView)
                .enableBackgroundDark(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT
                        , WindowManager.LayoutParams.WRAP_CONTENT)
                .create().showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }
}
