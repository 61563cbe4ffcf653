/*
 * Runs the app's home screen: a four-column function grid, an image banner, two vertical marquees
 * (notices and paired news titles), statistics counters, a subscription list with two tabs and a
 * bottom area that swaps between two child fragments. The three presenters are created in
 * processLogic and driven by requestData and the click handlers; every result comes back through
 * onSuccess or onFail, which dispatch on a tag string. Several entries check login, role or
 * authentication through AccountUtil before opening a screen or calling a presenter. initView must
 * run before any refresh, because onRefresh resets the bottom fragment that initBottomView
 * selects.
 */
package com.zaldavik.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldavik.R;
import com.zaldavik.Interface.OnCancelClickListener;
import com.zaldavik.activity.InsuranceServiceActivity;
import com.zaldavik.activity.JtapWebViewActivity;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.business.dianziyundan.ElectronicWaybillWebView;
import com.zaldavik.activity.business.fabuyunli.PublicYunLiActivity;
import com.zaldavik.activity.business.shangyoulaidan.HomeSubscribeAdapter;
import com.zaldavik.activity.ele_contract.ContractActivity;
import com.zaldavik.activity.ele_contract.OpenEleContractActivity;
import com.zaldavik.activity.main.NoticeDetailActivity;
import com.zaldavik.activity.main.news.NewsListActivity;
import com.zaldavik.activity.main.source.SourceMarketActivity;
import com.zaldavik.activity.main.source.SourceMarketListActivity;
import com.zaldavik.activity.main.source.SourcePublishActivity;
import com.zaldavik.activity.main.transport.AddTradeOrderActivity;
import com.zaldavik.activity.main.transport.TransportMarketActivity;
import com.zaldavik.activity.main.transport.TransportMarketListActivity;
import com.zaldavik.activity.manage.AdViewActivity;
import com.zaldavik.activity.un.UnActivity;
import com.zaldavik.adapter.home.HomeGridAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ICarSourceContract;
import com.zaldavik.contract.INewsContract;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.contract.IPublishContract;
import com.zaldavik.contract.ISubscribeContract;
import com.zaldavik.lipengtest.SubscriptionListActivity;
import com.zaldavik.model.HomeGridModel;
import com.zaldavik.model.SourceListPageModel;
import com.zaldavik.model.reponseModel.AnpeiStatusModel;
import com.zaldavik.model.reponseModel.BannerModel;
import com.zaldavik.model.reponseModel.CarSourceListModel;
import com.zaldavik.model.reponseModel.HomeDataStatisticsModel;
import com.zaldavik.model.reponseModel.NewsModel;
import com.zaldavik.model.reponseModel.NoticeModel;
import com.zaldavik.model.reponseModel.RouteSubscriptModel;
import com.zaldavik.model.reponseModel.SubscriptModel;
import com.zaldavik.model.requestModel.ApplyJtapAcountRequest;
import com.zaldavik.model.requestModel.TransportListRequest;
import com.zaldavik.presenter.NewsPresenter;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.presenter.SubscribePrensent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.loader.GlideImageLoader;
import com.zaldavik.utils.status.StatusBarUtil;
import com.zaldavik.views.HomeIndicatorView;
import com.zaldavik.views.UPMarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseFragment implements INewsContract.View,
        IPublishContract.View, ISubscribeContract.View, ICarSourceContract.View, IPublicContract.View {

    /**
     * Built once in initView over the empty subscriptModelList and tab 0; setSubscribeDate later
     * pushes the current tab and each new result list into it.
     */
    private HomeSubscribeAdapter adapter;
    private View mNsvContent;
    private TextView tv_news_title_more;
    private LinearLayout llNotice;
    private Button btnSubscribeRoute;
    private SmartRefreshLayout refreshLayout;
    private UPMarqueeView upMarqueeViewNotices, upMarqueeViewDangerWall;
    private Banner banner;

    //定义数据
    private List<NoticeModel> listDateNotices = new ArrayList<>();
    /**
     * One inflated row per notice, built by setView in the same order as listDateNotices and
     * handed to the notice marquee.
     */
    private List<View> listViewNotices = new ArrayList<>();
    /**
     * One inflated row per pair of news items, built by setDangerWallView for the second marquee.
     */
    private List<View> listViewDangers = new ArrayList<>();
    /**
     * Replaced as a whole by the news list result; its titles fill the danger-wall rows two at a
     * time.
     */
    private List<NewsModel> listPositionNews = new ArrayList<>();
    /**
     * 首页指示器
     */
    private HomeIndicatorView mHomeIndicator;
    private RecyclerView recyclerView;

    /**
     * 标题
     */
    private TextView mTvGoodsTradeNum, mTvItems, mTvFeeNum, mTvCarItem;//当月货源成交金额、当日新增货源数量、累计运输费（元）、当日新增运力车次
    private TextView mTvCarsNum, mTvMotorcade;//挂牌车数量，车队数量
    /**
     * Rebuilt on every showPublishChoicePop call; the item listeners read this field when clicked,
     * so they dismiss the popup that is currently shown.
     */
    CustomPopWindow mPublishChoice;
    /**
     * 订阅
     */
    private TextView tv_subscribe_title_more;
    private TextView text1;
    private TextView text2;
    private LinearLayout content1;
    private View line1;
    private View line2;
    private LinearLayout content2;
    private FrameLayout fl_subscribe_no_login;
    /**
     * Fallback images for news items with no showUrl; the news-list branch of onSuccess picks one
     * at random.
     */
    private int[] imgSourceResId = new int[]{R.mipmap.iv_news_default_one, R.mipmap.iv_news_default_two,
            R.mipmap.iv_news_default_three, R.mipmap.iv_news_default_four, R.mipmap.iv_news_default_five,
            R.mipmap.iv_news_default_six, R.mipmap.iv_news_default_seven};

    /**
     * Index 0 holds the goods fragment and index 1 the cars fragment; showBottomView uses the same
     * indexes.
     */
    private List<BaseFragment> mBottomFragments;
    private FragmentManager mChildFragmentManager;
    /**
     * Null until initBottomView shows index 0; onRefresh calls resetData on it, so it has to be
     * set before any refresh.
     */
    private BaseFragment mBottomCurrentFragment;
    /**
     * City field inside the apply popup; its text is the city name and its tag holds the code sent
     * with the application.
     */
    private TextView mTvCity;
    private INewsContract.Presenter newsPresenter;
    private ISubscribeContract.Presenter subscribePresenter;
    /**
     * Sent to the server as tabPosition + 1 (0 becomes "1", 1 becomes "2") and passed to the
     * subscription list screen and the adapter.
     */
    private int tabPosition = 0;  //0运输路线订阅  1货源匹配车辆订阅
    private List<SubscriptModel> subscriptModelList = new ArrayList<>();
    /**
     * Popup holding the account application form; null until it is first shown, so both the cancel
     * button and the create-success branch check it before dismissing.
     */
    private CustomPopWindow mCustomPopWindow;
    private PublicPresent mPublicPresent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Binds the views, builds the function grid, sets up the subscription list for tab 0 and shows
     * the first bottom fragment.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mNsvContent = mContentView.findViewById(R.id.nsv_content);
        tv_news_title_more = mContentView.findViewById(R.id.tv_news_title_more);
        llNotice = mContentView.findViewById(R.id.ll_notice);
        btnSubscribeRoute = mContentView.findViewById(R.id.btn_subscribe_route);
        fl_subscribe_no_login = mContentView.findViewById(R.id.fl_subscribe_no_login);
        initGridFunction();
        //得到控件
        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        upMarqueeViewNotices = mContentView.findViewById(R.id.upm_notice);
        upMarqueeViewDangerWall = mContentView.findViewById(R.id.upm_danger_wall);
        banner = mContentView.findViewById(R.id.banner);
        //设置图片轮播间隔时间
        banner.setDelayTime(3000);
        mHomeIndicator = mContentView.findViewById(R.id.home_indicator);
        mTvGoodsTradeNum = mContentView.findViewById(R.id.tv_goods_trade_num);
        mTvItems = mContentView.findViewById(R.id.tv_items);
        mTvFeeNum = mContentView.findViewById(R.id.tv_fee_num);
        mTvCarItem = mContentView.findViewById(R.id.tv_car_item);
        mTvCarsNum = mContentView.findViewById(R.id.tv_cars_num);
        mTvMotorcade = mContentView.findViewById(R.id.tv_motorcade);

        text1 = mContentView.findViewById(R.id.text1);
        text2 = mContentView.findViewById(R.id.text2);
        tv_subscribe_title_more = mContentView.findViewById(R.id.tv_subscribe_title_more);
        line1 = mContentView.findViewById(R.id.line1);
        line2 = mContentView.findViewById(R.id.line2);
        content1 = mContentView.findViewById(R.id.content1);
        content2 = mContentView.findViewById(R.id.content2);
        recyclerView = mContentView.findViewById(R.id.list);
        // Turns off nested scrolling on the list, so it takes no separate part in its parent's
        // nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeSubscribeAdapter(subscriptModelList, tabPosition);
        recyclerView.setAdapter(adapter);

        // Must come before any refresh, because it sets mBottomCurrentFragment, which onRefresh
        // dereferences.
        initBottomView();
        initAdapter();
    }

    /**
     * Builds eight fixed entries shown four per row; a click is routed by the entry's label text,
     * so each case string must match its label exactly, and a label with no matching case does
     * nothing.
     */
    private void initGridFunction() {
        RecyclerView recyclerViewGrid = mContentView.findViewById(R.id.rv_grid);
        recyclerViewGrid.setLayoutManager(new GridLayoutManager(mContext, 4));
        List<HomeGridModel> dataList = new ArrayList<>();
        dataList.add(new HomeGridModel("货源市场", R.drawable.home_goods_market));
        dataList.add(new HomeGridModel("运力大厅", R.drawable.home_transport));
        dataList.add(new HomeGridModel("发货下单", R.drawable.home_publish_goods));
        dataList.add(new HomeGridModel("电子运单", R.drawable.home_ele_order));
        dataList.add(new HomeGridModel("保险服务", R.drawable.home_insurance));
        dataList.add(new HomeGridModel("交通安培", R.drawable.home_jt_ap));
        dataList.add(new HomeGridModel("电子合同", R.drawable.ele_contract));
        dataList.add(new HomeGridModel("查化学品", R.drawable.un));//un
        HomeGridAdapter mDetailAdapter = new HomeGridAdapter(dataList);
        recyclerViewGrid.setAdapter(mDetailAdapter);
        mDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the label from the adapter's data at the clicked position rather than from
                // the local list, so it still follows the data if the adapter's list changes.
                String functionName = mDetailAdapter.getData().get(position).functionName;
                switch (functionName) {
                    case "货源市场":
                        Intent intent = new Intent(mActivity, SourceMarketActivity.class);
                        startActivity(intent);
                        break;
                    case "运力大厅":
                        Intent intent1 = new Intent(mActivity, TransportMarketActivity.class);
                        startActivity(intent1);
                        break;
                    case "发货下单":
                        publish();
                        break;
                    case "电子运单":
                        toEleOrder();
                        break;
                    case "保险服务":
                        startActivity(InsuranceServiceActivity.class, null);
                        break;
                    case "交通安培":
                        jiaoTongAnPai();
                        break;
                    case "电子合同":
                        eleContract();
                        break;
                    case "查化学品":
                        un();
                        break;
                }
            }
        });
    }

    /**
     * Opens the chemical lookup screen only for a logged-in user; otherwise it opens login
     * instead.
     */
    private void un() {
        if (!AccountUtil.isLogin()) {
            login();
            return;
        }
        startActivity(UnActivity.class, null);
    }

    /**
     * After the login check it asks the presenter whether electronic contracts are open for the
     * user's enterprise; the answer comes back in onSuccess under "flag_get_is_open_ele_contract".
     */
    private void eleContract() {
        if (!AccountUtil.isLogin()) {
            login();
            return;
        }
        // The loading view is hidden again by onSuccess or onFail when the presenter answers.
        showLoadingView();
        mPublicPresent.getIsOpenEleContract(AccountUtil.getEntId());
    }

    /**
     * Checks run in a fixed order: login, then carrier role, then authentication, and the first
     * that fails stops with a login screen or a toast. Only after all three pass is the account
     * status fetched by phone number; handleAnpeiStatusData then decides what to show.
     */
    private void jiaoTongAnPai() {
        if (!AccountUtil.isLogin()) {
            login();
            return;
        }
        if (!AccountUtil.isTransportRole()) {
            showToast("只有承运商可以申请交通安培");
            return;
        }
        if (!AccountUtil.isAuth()) {
            showToast("亲，您还没有认证");
            return;
        }
        showLoadingView();
        mPublicPresent.getAnpeiAccountStatus(AccountUtil.getPhone());
    }

    /**
     * Creates both child fragments up front, keeps them in index order and shows index 0 (goods).
     */
    private void initBottomView() {
        mBottomFragments = new ArrayList<>(2);
        mChildFragmentManager = getChildFragmentManager();
        HomeGoodsFragment goodsFragment = new HomeGoodsFragment();
        HomeCarsFragment carsFragment = new HomeCarsFragment();
        mBottomFragments.add(goodsFragment);
        mBottomFragments.add(carsFragment);
        showBottomView(0);
    }

    /**
     * Indexes 100 and 200 are not fragment positions: they open the goods list or the transport
     * list screen and return without touching the current fragment. Any other index is looked up
     * in mBottomFragments, so only 0 and 1 are valid there.
     */
    private void showBottomView(int index) {
        if (index == 100) {
            // An empty page model is passed as the search extra, so the list screen opens with no
            // filter.
            SourceListPageModel pageModel = new SourceListPageModel();
            Intent intent = new Intent(getActivity(), SourceMarketListActivity.class);
            intent.putExtra("flag_source_search", pageModel);
            startActivity(intent);
            return;
        }
        if (index == 200) {
            Intent intent1 = new Intent(getActivity(), TransportMarketListActivity.class);
            TransportListRequest request = new TransportListRequest.Builder().build();
            // The transport search starts with no tag and status "0".
            request.tag = null;
            request.status = "0";
            intent1.putExtra("flag_transport_search", request);
            startActivity(intent1);
            return;
        }
        FragmentTransaction transaction = mChildFragmentManager.beginTransaction();
        // Hiding the previous fragment instead of replacing it keeps its views and state for when
        // the user switches back.
        if (mBottomCurrentFragment != null) {
            transaction.hide(mBottomCurrentFragment);
        }
        mBottomCurrentFragment = mBottomFragments.get(index);
        // Each fragment is added to the container only the first time; later switches only hide
        // and show.
        if (!mBottomCurrentFragment.isAdded()) {
            transaction.add(R.id.fl_bottom, mBottomCurrentFragment);
        }
        transaction.show(mBottomCurrentFragment).commit();
    }

    /**
     * Wires the indicator, pull-to-refresh, marquees, subscription tabs and "more" links.
     */
    @Override
    protected void setListener() {
        // Any index the indicator reports goes straight to showBottomView, including the 100 and
        // 200 shortcuts.
        mHomeIndicator.setHomeIndicatorListener(index -> showBottomView(index));
        // Pull-to-refresh reloads statistics, banner and subscriptions; the spinner stops when any
        // result reaches onSuccess or onFail.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            requestData();
        });
        upMarqueeViewNotices.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                Intent intent = new Intent(mActivity, NoticeDetailActivity.class);
                // The position matches listDateNotices because setView builds one row per notice
                // in the same order.
                intent.putExtra("flag_notice", listDateNotices.get(position));
                startActivity(intent);
            }
        });
        upMarqueeViewDangerWall.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Any row opens the full news list; the clicked position is not used.
                Intent intent = new Intent(mActivity, NewsListActivity.class);
                startActivity(intent);
            }
        });

        // Passes the current tab so the subscription list opens on the same kind of subscription.
        btnSubscribeRoute.setOnClickListener(v -> {
            // 未登录时点击 订阅提示登录
            if (!AccountUtil.isLogin()) {
                login();
                return;
            }
            Intent intent = new Intent(mActivity, SubscriptionListActivity.class);
            intent.putExtra("flag_nsubscription", tabPosition);
            startActivity(intent);
        });
        tv_news_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, NewsListActivity.class);
                startActivity(intent);
            }
        });
        // Styles tab 0 as selected and tab 1 as not, then refreshes so the subscription query uses
        // the new tab value.
        content1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text1.setTextColor(getResources().getColor(R.color.app_text_color));
                text2.setTextColor(getResources().getColor(R.color.app_text_color2));
                line1.setBackgroundColor(getResources().getColor(R.color.app_style_color));
                line2.setBackgroundColor(getResources().getColor(R.color.white));
                tabPosition = 0;
                onRefresh();
            }
        });
        // Same as the first tab but selects tab 1 (vehicle matching subscriptions).
        content2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text1.setTextColor(getResources().getColor(R.color.app_text_color2));
                text2.setTextColor(getResources().getColor(R.color.app_text_color));
                line1.setBackgroundColor(getResources().getColor(R.color.white));
                line2.setBackgroundColor(getResources().getColor(R.color.app_style_color));
                tabPosition = 1;
                onRefresh();
            }
        });
        // Opens the subscription list on the current tab; unlike the subscribe button, it makes no
        // login check here.
        tv_subscribe_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SubscriptionListActivity.class);
                intent.putExtra("flag_nsubscription", tabPosition);
                startActivity(intent);
            }
        });
    }

    /**
     * Requires login, then authentication (showing the auth dialog otherwise), before opening the
     * waybill web view with request code 10005.
     */
    private void toEleOrder() {
        if (!AccountUtil.isLogin()) {
            login();
            return;
        }
        if (!AccountUtil.isAuth()) {
            showAuthDialog();
            return;
        }
        startActivityForResult(new Intent(mActivity, ElectronicWaybillWebView.class), 10005);
    }

    /**
     * Opens the publish choice popup only for a logged-in user.
     */
    private void publish() {
        if (!AccountUtil.isLogin()) {
            //  如果没有登录需要先登录 然后在跳转
            login();
            return;
        }
        showPublishChoicePop();
    }

    private void login() {
        startActivity(LoginNormalActivity.class, null);
    }

    /**
     * Queries subscriptions only when logged in, but always resets the current bottom fragment; it
     * runs from requestData and from each tab switch.
     */
    public void onRefresh() {
        if (AccountUtil.isLogin()) {
            getPublishAndSubInfo();
        }
        mBottomCurrentFragment.resetData();
        recyclerView.scrollTo(0, 0);
    }


    private void initAdapter() {
    }

    /**
     * Inflates a fresh bottom popup with three choices: publish goods, create an order, and
     * publish transport capacity. Creating an order needs authentication; an unauthenticated user
     * who has timed out gets the auth dialog, while one within time gets a timeout notice whose
     * continue action still opens the order screen.
     */
    private void showPublishChoicePop() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.pop_publish_goods_choice, null);
        view.findViewById(R.id.cl_publish_goods).setOnClickListener(v -> {
            mPublishChoice.dissmiss();
            startActivity(SourcePublishActivity.class, null);
        });
        view.findViewById(R.id.cl_create_order).setOnClickListener(v -> {
            if (!AccountUtil.isAuth()) {
                if (AccountUtil.isTimeout()) {
                    showAuthDialog();
                } else {
                    showTimeoutDialog(new OnCancelClickListener() {

                        @Override
                        public void continueHandle() {
                            mPublishChoice.dissmiss();
                            startActivity(AddTradeOrderActivity.class, null);
                        }
                    });
                }
                return;
            }
            mPublishChoice.dissmiss();
            startActivity(AddTradeOrderActivity.class, null);
        });
        View btnTransport = view.findViewById(R.id.cl_publish_transport);
        btnTransport.setOnClickListener(v -> {
            mPublishChoice.dissmiss();
            startActivity(PublicYunLiActivity.class, null);
        });
        // User type "1" hides the transport-capacity choice, types "2" to "4" show it, and any
        // other value keeps the layout's own visibility.
        switch (AccountUtil.getUserType()) {
            case "1":
                btnTransport.setVisibility(View.GONE);
                break;
            case "2":
            case "3":
            case "4":
                btnTransport.setVisibility(View.VISIBLE);
                break;
        }
        view.findViewById(com.jiaxufei.basiclib.R.id.tv_cancel).setOnClickListener(v -> mPublishChoice.dissmiss());
        // The field is assigned only after all listeners are set; this is fine because they read
        // it only when clicked, once the popup is already showing.
        mPublishChoice = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(view)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(mNsvContent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Appends one inflated row per notice to listViewNotices, with the title parsed as HTML.
     */
    private void setView() {
        for (int i = 0; i < listDateNotices.size(); i++) {
            LinearLayout noticeItem = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_home_notice, null);
            //设置内容
            TextView tv_notice_title = noticeItem.findViewById(R.id.tv_notice_title);
            String styleText = listDateNotices.get(i).getTitle();
            // Html.fromHtml with a flags argument exists only from API 24, so older systems use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                tv_notice_title.setText(Html.fromHtml(styleText, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tv_notice_title.setText(Html.fromHtml(styleText));
            }
            listViewNotices.add(noticeItem);
        }
    }

    /**
     * Each row holds two titles: row i shows items 2i and 2i+1. The loop runs size / 2 times with
     * integer division, so five items give two rows (items 0 to 3) and item 4 is not shown.
     */
    private void setDangerWallView() {
        for (int i = 0; i < listPositionNews.size() / 2; i++) {
            LinearLayout dangerItem = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_home_danger_wall, null);
            //设置内容，每个条目显示两条新闻
            TextView tv_notice_title = dangerItem.findViewById(R.id.tv_notice_title);
            TextView tv_notice_title_two = dangerItem.findViewById(R.id.tv_notice_title_two);
            // 判断系统版本
            if (Build.VERSION.SDK_INT >= 24) {
                tv_notice_title.setText(Html.fromHtml(listPositionNews.get(2 * i).getTitle(), Html.FROM_HTML_MODE_COMPACT));
                tv_notice_title_two.setText(Html.fromHtml(listPositionNews.get(2 * i + 1).getTitle(), Html.FROM_HTML_MODE_COMPACT));
            } else {

                tv_notice_title.setText(Html.fromHtml(listPositionNews.get(2 * i).getTitle()));
                tv_notice_title_two.setText(Html.fromHtml(listPositionNews.get(2 * i + 1).getTitle()));
            }
            listViewDangers.add(dangerItem);
        }
    }

    /**
     * Appends the received notices to listDateNotices in order, so marquee positions keep matching
     * list indexes.
     */
    private void initData(List<NoticeModel> data) {
        for (int i = 0; i < data.size(); i++) {
            listDateNotices.add(data.get(i));
        }
    }

    /**
     * Creates the three presenters with this fragment as their view; requestData and the click
     * handlers call them, so this has to run before either.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        newsPresenter = new NewsPresenter(this);
        subscribePresenter = new SubscribePrensent(this);
        mPublicPresent = new PublicPresent(this);
    }

    /**
     * The first load fetches everything requestData does plus the notices; notices are fetched
     * only here, so pull-to-refresh does not reload them.
     */
    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        requestData();
        newsPresenter.getNotice();
    }

    /**
     * Fetches both statistics groups and the banner of type 1, then runs onRefresh; when logged
     * in, the subscription query is also started through showHomeView.
     */
    private void requestData() {
        if (AccountUtil.isLogin()) {
            showHomeView(true);
        }
        showLoadingView();
        newsPresenter.capacityStatistics();
        newsPresenter.supplyStatistics();
        newsPresenter.findBanner(1);
        onRefresh();
    }


    /**
     * A failure from any request hides the loading view, ends the refresh spinner and shows the
     * server message.
     */
    @Override
    public void onFail(String tag, String msg) {
        hideLoadingView();
        refreshLayout.finishRefresh();
        showToast(msg);
    }

    /**
     * Every result, whatever its tag, first hides the loading view and ends the refresh, so the
     * spinner stops as soon as the first of the parallel requests answers.
     */
    @Override
    public void onSuccess(String tag, Object object) {
        hideLoadingView();
        refreshLayout.finishRefresh();
        switch (tag) {
            // Fills the licensed vehicle count and the fleet count, with the text 个车队 appended.
            case "flag_home_nums":
                if (object != null) {
                    HomeDataStatisticsModel data = (HomeDataStatisticsModel) object;
                    //填充数据
                    mTvCarsNum.setText(data.carNum);
                    mTvMotorcade.setText(data.fleetNum + "个车队");
                }
                break;
            //获取公告列表成功
            case "flag_home_notice":
                // Shows the notice bar and feeds the marquee when the result is present; otherwise
                // the bar is hidden.
                if (!ObjectUtils.isNull(object)) {
                    llNotice.setVisibility(View.VISIBLE);
                    List<NoticeModel> data = (List) object;
                    initData(data);
                    setView();
                    upMarqueeViewNotices.setViews(listViewNotices);
                } else {
                    llNotice.setVisibility(View.GONE);
                }

                break;
            // Each banner entry's url is appended to a fixed file-server prefix; a click takes the
            // entry's jumpUrl at the same position and opens it in the web view.
            case "flag_home_banner":
                List<String> images = new ArrayList<>();
                //轮播图片
                BannerModel bannerModel = (BannerModel) object;
                if (bannerModel.list != null) {
                    for (BannerModel.ListBean bannerItem : bannerModel.list) {
                        images.add("http://tms.example:10010/file" + bannerItem.url);
                        banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
                    }
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            //打开webview
                            String url = bannerModel.list.get(position).jumpUrl;
                            openWebView(url);
                        }
                    });
                }
                break;
            // Both amounts are divided and then cast to int, which truncates.
            case "flag_home_supply_nums":
                if (object != null) {
                    HomeDataStatisticsModel data = (HomeDataStatisticsModel) object;
                    //填充数据
                    int goodsTradeNum = (int) (data.supplyAmount / 10000.0);
                    // 1E08 is 100,000,000, so a fare of 250,000,000 shows as 2.
                    int feeNum = (int) (data.fare / 1E08);
                    //本月货源成交金额
                    mTvGoodsTradeNum.setText("" + goodsTradeNum);
                    //当日新增货源
                    mTvItems.setText(data.supplyNum + "条");
                    //累计运输费
                    mTvFeeNum.setText("" + feeNum);
                    // 当日新增运力
                    mTvCarItem.setText(data.taskNum + "车次");
                }
                break;
            // Replaces the news list, gives items with no showUrl a default image at a random
            // index from 0 to 5, then builds the paired rows for the second marquee.
            case "flag_home_news_list":
                listPositionNews = (List) object;
                for (int i = 0; i < listPositionNews.size(); i++) {
                    if (listPositionNews.get(i).getShowUrl() == null) {
                        listPositionNews.get(i).setNewsImgDeafult(imgSourceResId[(int) Math.floor(Math.random() * 6)]);
                    }
                }
                setDangerWallView();
                upMarqueeViewDangerWall.setViews(listViewDangers);
                break;
            // A present result fills the list and hides the not-logged-in overlay; an absent one
            // clears the list with null and shows the overlay again.
            case "flag_home_subscribe":
                if (!ObjectUtils.isNull(object)) {
                    showHomeSubscribe(true);
                    setSubscribeDate((List<SubscriptModel>)object);
                } else {
                    setSubscribeDate(null);
                    showHomeSubscribe(false);
                }
                break;
            // Sets a global flag that is true when the returned car source list is not empty.
            case "flag_car_source_list":
                CarSourceListModel model = (CarSourceListModel) object;
                Constants.IS_PUBLISH_TRANSPORT = !ObjectUtils.isNull(model.getList());
                break;
            case "flag_get_jtap_account_status":
                handleAnpeiStatusData((AnpeiStatusModel) object);
                break;
            // On success the application popup is closed, if it was ever created.
            case "flag_create_jtap_account":
                ToastUtil.show("申请成功！");
                if (mCustomPopWindow == null) {
                    break;
                }
                mCustomPopWindow.dissmiss();
                break;
            // "1" means contracts are already open and goes to the contract screen; any other
            // value offers to open them.
            case "flag_get_is_open_ele_contract":
                if ("1".equals((String) object)) {
                    startActivity(ContractActivity.class, null);
                } else {
                    showELeContractDialog();
                }
                break;
            // A link starting with "http" opens in the web view, any other non-empty text is shown
            // as a toast, and an empty result shows a failure toast.
            case "getEleContractShortLink":
                String url = (String) object;
                if (!StringUtils.isEmpty(url)) {
                    if (url.startsWith("http")) {
                        openWebView(url);
                    } else {
                        ToastUtil.show(url);
                    }
                } else {
                    ToastUtil.show("获取链接失败！");
                }
        }
    }

    /**
     * Confirm dialog; accepting it opens the screen for opening electronic contracts.
     */
    private void showELeContractDialog() {
        DialogUtil.getConfirmDialog(mContext, "提示", "是否开通电子合同", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                startActivity(OpenEleContractActivity.class, null);
            }
        }).show();
    }

    /**
     * Empty or null links are ignored; others open in the ad web screen, passed as the "data"
     * extra.
     */
    private void openWebView(String url) {
        if (!StringUtils.isNotEmpty(url)) {
            return;
        }
        if (url.contains("luck/luck?id=100011") && !AccountUtil.isLogin()) { //  抽奖需要先登录
            login();
            return;
        }
        Intent intent = new Intent(mContext, AdViewActivity.class);
        intent.putExtra("data", url);
        startActivity(intent);
    }

    /**
     * A non-empty login token opens the site's code-login page with that token. Without a token
     * the status chooses the action: -1 shows the apply form, 1 and 3 show toasts, 2 opens the
     * site's home page, and any other value does nothing.
     */
    private void handleAnpeiStatusData(AnpeiStatusModel model) {
        if (model == null) {
            showToast("状态数据为空");
            return;
        }
        if (StringUtils.isEmpty(model.authLoginToken)) {
            switch (model.jtaqStatus) {
                case -1: //   未申请
                    showApplyAccountAp(model.assocEntFlag);
                    break;
                case 1: //    申请中
                    showToast("交通安培账号申请中，请联系平台客服审核！");
                    break;
                case 2: //   已开通
                    Intent intent = new Intent(mContext, JtapWebViewActivity.class);
                    intent.putExtra("url", "https://m.ggjtaq.com/");
                    startActivity(intent);
                    break;
                case 3: //   已停用
                    showToast("交通安培账号已停用，请联系平台客服审核！");
                    break;
            }
        } else {
            Intent intent = new Intent(mContext, JtapWebViewActivity.class);
            intent.putExtra("url", "https://m.ggjtaq.com/#/pages/person/loginbycode?login_token=" + model.authLoginToken);
            startActivity(intent);
        }

    }

    /**
     * The form is shown only when assocEntFlag is "-1"; any other value is shown in a toast. The
     * firm name and phone come from the account, and the city is prefilled when the account has
     * one.
     */
    private void showApplyAccountAp(String assocEntFlag) {
        if ("-1".equals(assocEntFlag)) {
            View view = View.inflate(mContext, R.layout.pop_apply_jtap, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            EditText etContact = view.findViewById(R.id.et_contacts);
            mTvCity = view.findViewById(R.id.tv_city);
            View btnApply = view.findViewById(R.id.btn_apply);
            View btnCancel = view.findViewById(R.id.btn_cancel);
            tvName.setText(AccountUtil.getFirmName());
            etContact.setText(AccountUtil.getPhone());
            String cityName = AccountUtil.getCityName();
            if (StringUtils.isNotEmpty(cityName)) {
                // Spaces in the stored city name become slashes, for example "A B C" becomes
                // "A/B/C", the same separator passed to the picker in showCity.
                cityName = cityName.replaceAll(" ", "/");
                mTvCity.setText(cityName);
                // The tag carries the city code sent with the application; a selection in the
                // picker overwrites it with the code of the last level picked.
                mTvCity.setTag(AccountUtil.getCityCode());
            }
            mTvCity.setOnClickListener(v -> showCity());
            AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
                @Override
                public void onSelect(int provincePos, int cityPos, int areaPos) {
                    // Replaces the tag with the value looked up for the picked province, city and
                    // area positions.
                    mTvCity.setTag(AdressSelectorUtil.getShowValueByPosition(provincePos, cityPos, areaPos));
                }
            });
            btnCancel.setOnClickListener(v -> {
                if (mCustomPopWindow == null) {
                    return;
                }
                mCustomPopWindow.dissmiss();
            });
            btnApply.setOnClickListener(v -> {
                // Only the displayed city text is checked; the code comes from the tag, set either
                // by the prefill or by the picker.
                String cityName1 = mTvCity.getText().toString().trim();
                if (StringUtils.isEmpty(cityName1)) {
                    showToast("请选择所在城市");
                    return;
                }
                ApplyJtapAcountRequest request = new ApplyJtapAcountRequest();
                request.cityName = cityName1;
                request.cityCode = (String) mTvCity.getTag();
                request.telephone = AccountUtil.getPhone();
                showLoadingView();
                mPublicPresent.createJtapAccount(request);
            });
            // The form popup cannot be closed by touching outside it and does not take focus; it
            // is pinned near the top with a 300 px vertical offset and closes through cancel or a
            // successful create.
            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(view)
                    .enableBackgroundDark(false)
                    .setOutsideTouchable(false)
                    .setFocusable(false)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(mNsvContent, Gravity.TOP, 0, 300);

        } else {
            ToastUtil.show("企业账号+" + assocEntFlag + "已经申请交通安培账号，正在审核，请联系安途达客服人员");
        }
    }

    /**
     * Opens the address picker tied to mTvCity, starting at positions 0, 0, 0 and using "/" as the
     * separator.
     */
    private void showCity() {
        AdressSelectorUtil.showAdressPlaceView(mContext, mTvCity, 0, 0, 0, "/");
    }


    /**
     * true starts the subscription query; false only shows the not-logged-in overlay.
     */
    public void showHomeView(boolean show) {
        if(show){
            //  调用订阅查询
            getPublishAndSubInfo();
        }else{
            showHomeSubscribe(false);
        }
    }

    /**
     * 是否存在，未登录为false
     *
     * @param show  true  显示
     */
    public void showHomeSubscribe(boolean show) {
        // Visible content means the overlay that covers the subscription area is hidden.
        if (show) {
            fl_subscribe_no_login.setVisibility(View.GONE);
        } else {
            fl_subscribe_no_login.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Queries only when the user is authenticated, or unauthenticated but not yet timed out;
     * otherwise nothing is requested and the list keeps its previous content.
     */
    public void getPublishAndSubInfo(){
        /**
         * 已认证，或未认证且未超时，调用订阅查询
         */
        if(AccountUtil.isAuth()){
            //  调用订阅全部查询
            getMySubscribe();
        }else{
            if(!AccountUtil.isTimeout()){
                //  调用订阅全部查询
                getMySubscribe();
            }
        }
    }

    /**
     * Converts the 0-based tab to the 1-based type string, for example tab 1 sends "2".
     */
    private void getMySubscribe() {
        subscribePresenter.getMySubscribe("" + (tabPosition + 1));
    }

    /**
     * The tab is passed to the adapter before the data, so the new rows are bound for the current
     * tab; a null list clears it.
     */
    private void setSubscribeDate(List<SubscriptModel> list){
        adapter.notifyTabPosition(tabPosition);
        adapter.setNewData(list);
    }

    private void setData(List<RouteSubscriptModel> list){
    }
}
