/*
 * Hosts the app's four bottom-navigation tabs and runs start-up work. A location layer's fix
 * triggers a live weather query, a logged-in user's push client id is bound, and a home banner is
 * fetched and shown as a dialog. The screen is the view for two presenters, whose results come
 * back to onSuccess and onFail keyed by tag. Lifecycle calls are forwarded to gaodeLbsLayer, and a
 * login-success bus event rebuilds the tabs and switches the fragments' views on. The back key
 * must be pressed twice within two seconds to close every activity and end the process.
 */
package com.zaldavik.activity.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.next.easynavigation.view.EasyNavigationBar;
import com.zaldavik.R;
import com.zaldavik.activity.LotteryWebActivity;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.INewsContract;
import com.zaldavik.fragment.CarOnMapFragment;
import com.zaldavik.fragment.HomeBusinessFragment;
import com.zaldavik.fragment.HomeFragment;
import com.zaldavik.fragment.ManageNewFragment;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.BannerModel;
import com.zaldavik.presenter.NewsPresenter;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.ActivityManager;
import com.zaldavik.utils.FunctionUtils;
import com.zaldavik.utils.GeTuiUtils;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;
import com.zaldavik.utils.map.ILbsLayer;
import com.zaldavik.utils.map.LocationInfo;
import com.zaldavik.utils.status.StatusBarUtil;
import com.zaldavik.views.dialog.BannerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：首页
 */
public class MainActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View, INewsContract.View {


    //位置图层
    public GaodeLbsLayerImpl gaodeLbsLayer;

    //天气信息查询条件
    private WeatherSearchQuery mquery;

    //天气信息搜索
    private WeatherSearch mweathersearch;
    private EasyNavigationBar navigationBar;

    /**
     * tabText, normalIcon, selectIcon and fragments are matched by index, so each tab's title,
     * icons and fragment must sit at the same position in all four.
     */
    private final String[] tabText = {"首页", "业务", "在途", "我的"};
    //未选中icon
    private final int[] normalIcon = {R.drawable.nav_home_nor, R.drawable.nav_business_nor, R.drawable.nav_on_passage_nor, R.drawable.nav_my_nor};
    //选中时icon
    private final int[] selectIcon = {R.drawable.nav_home_pre, R.drawable.nav_business_pre, R.drawable.nav_on_passage_pre, R.drawable.nav_my_pre};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The fragment instances are created once with the activity and reused when the tabs are
     * rebuilt after login.
     */
    private HomeFragment homeFragment = new HomeFragment();
    private HomeBusinessFragment mBusinessFragment = new HomeBusinessFragment();
    private CarOnMapFragment carOnMapFragment = new CarOnMapFragment();
    private ManageNewFragment manageFragment = new ManageNewFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        navigationBar = findViewById(R.id.navigationBar);
        fragments.add(homeFragment);
        fragments.add(mBusinessFragment);
        fragments.add(carOnMapFragment);
        fragments.add(manageFragment);
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .iconSize(26) //图标大小
                .normalTextColor(getResources().getColor(R.color.nav_nor)) //没选中的文字颜色
                .selectTextColor(getResources().getColor(R.color.nav_pre)) //选中的文字颜色
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .build();

        gaodeLbsLayer = new GaodeLbsLayerImpl(this);

        mweathersearch = new WeatherSearch(this);
        // A logged-in user who is not yet authorized is sent to the authorization prompt;
        // logged-out users are not.
        if(AccountUtil.isLogin()){
            if (!AccountUtil.isAuth()) {
                FunctionUtils.showToAuth(mContext);
            }
        }

    }


    @Override
    protected void setListener() {
        // Each location fix starts a live weather query for the city the layer reports; the answer
        // arrives later in the weather listener below.
        gaodeLbsLayer.setLocationChangeListener(new ILbsLayer.CommonLocationChangeListener() {
            @Override
            public void onLocation(LocationInfo locationInfo) {
                //天气信息查询条件
                mquery = new WeatherSearchQuery(gaodeLbsLayer.getCity(), WeatherSearchQuery.WEATHER_TYPE_LIVE);
                mweathersearch.setQuery(mquery);
                //开启异步查询
                mweathersearch.searchWeatherAsyn();
            }

            @Override
            public void onLocationChanged(LocationInfo locationInfo) {

            }
        });
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
                //实时天气查询回调
                if (rCode == 1000) {
                    // Only result code 1000 with a live result is used, and the weather is only
                    // logged; forecast results are ignored.
                    if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                        LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                        LogUtils.e("1111111111天气" + weatherlive.getWeather());
                    }
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Forwards the saved state to the location layer, which also receives onResume, onPause,
        // onSaveInstanceState and onDestroy below.
        gaodeLbsLayer.onCreate(savedInstanceState);
        INewsContract.Presenter mPresent = new NewsPresenter(this);
        ICommissonAndDispatchOrderContract.Presenter mHandlePresent = new CommissionAndDispatchOrderPresenter(this);
        // The client id is bound only for a logged-in user; its result comes back under the
        // bindClientId tag.
        if (AccountUtil.isLogin()) {
            String clientId = GeTuiUtils.getGeTuiClentId();
            mHandlePresent.bindClientId(clientId);
        }
        //查看首页广告
        mPresent.findBanner(4);
    }

    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press always
     * shows the hint.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // E.g. a press at 10000 ms sets mExitTime; a second press at 11500 ms is 1500 ms
            // later, within 2000, and exits, while one at 12500 ms only shows the hint again and
            // restarts the window.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, R.string.one_more_time, Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                ActivityManager.getInstance().finishActivitys();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Returning true consumes the back key so the default handling does not finish the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void rxBusEvent(MsgEvent object) {
        LogUtils.e("object.getType()" + object.getType());
        // After login the tab bar is built again with the same fragment list, and the three
        // fragments are told to show their logged-in views.
        if (object.getType() == Constants.FLAG_LOGIN_SUCCESS) {
            navigationBar.titleItems(tabText)
                    .normalIconItems(normalIcon)
                    .selectIconItems(selectIcon)
                    .iconSize(26)
                    .normalTextColor(getResources().getColor(R.color.nav_nor))
                    .selectTextColor(getResources().getColor(R.color.nav_pre))
                    .fragmentList(fragments)
                    .fragmentManager(getSupportFragmentManager())
                    .build();
            homeFragment.showHomeView(true);
            carOnMapFragment.showCarOnMapView(true);
            manageFragment.showManagerView(true);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gaodeLbsLayer.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gaodeLbsLayer.onResume(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gaodeLbsLayer.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        gaodeLbsLayer.onSaveInstanceState(outState);
    }

    @Override
    public void onFail(String tag, String msg) {
        showToast(msg);
    }

    @Override
    public void onSuccess(String tag, Object obj) {
        // Tags not listed here are ignored.
        switch (tag) {
            case "bindClientId":
                LogUtils.i("clientid绑定成功！");
                break;
            case "flag_home_banner":
                BannerModel model = (BannerModel) obj;
                // The banner dialog appears only when the list has items.
                if(model.list!=null&&!model.list.isEmpty()){
                    showAdvertiseDialog(model.list);
                }
                break;
        }
    }

    /**
     * Only the first banner is shown; its image address is a fixed base joined to the banner's
     * url, and a tap dismisses the dialog before acting on jumpUrl.
     */
    private void showAdvertiseDialog(List<BannerModel.ListBean> list) {
        BannerModel.ListBean bannerModel=list.get(0);
        String imgUrl="http://banner.example:10010/wph-file"+bannerModel.url;
        String jumpUrl=bannerModel.jumpUrl;
        final BannerDialog bannerDialog = new BannerDialog(mContext);
        bannerDialog.setImageUrl(imgUrl);
        bannerDialog.setCloseOnclickListener(new BannerDialog.OnCloseOnClickListener() {
            @Override
            public void onCloseClick() {
                bannerDialog.dismiss();
            }
        });
        bannerDialog.setBannerOnclickListener(new BannerDialog.OnBannerOnClickListener() {
            @Override
            public void onBannerClick() {
                bannerDialog.dismiss();
                if(StringUtils.isNotEmpty(jumpUrl)){
                    // The one jump target containing this text needs a logged-in user, so a
                    // logged-out tap goes to login instead; every other non-empty target opens
                    // regardless of login.
                    if(jumpUrl.contains("luck/luck?id=100011")&&!AccountUtil.isLogin()){
                        login(null);
                        return;
                    }
                    showActivityDetail(jumpUrl);
                }
            }
        });
        bannerDialog.show();
    }

    /**
     * Passes the target address under "data" to LotteryWebActivity.
     */
    private void showActivityDetail(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("data", url);
        startActivity(LotteryWebActivity.class, bundle);
    }
}
