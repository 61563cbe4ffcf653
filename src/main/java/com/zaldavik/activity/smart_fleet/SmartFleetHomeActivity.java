/*
 * Shows a map and a six-tile grid of fleet functions for one car. A car-selection MsgEvent puts
 * the car's plate in signCode and asks SmartFleetPresenter for GPS and monitor data. onSuccess
 * stores the result in GPSModel, jsession and channelNum, then centres the map on the car and
 * drops a truck marker. A record without a plate, or a "无数据" failure, hides the bottom panel and
 * centres on the phone's own position instead. Grid taps read that shared state to open the GPS
 * dialog or start a detail activity carrying signCode. Map lifecycle calls are forwarded to
 * GaodeLbsLayerImpl.
 */
package com.zaldavik.activity.smart_fleet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.smartfleet.SmartCarBottomTypeListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.GPSAndMonitorInfoModel;
import com.zaldavik.model.reponseModel.SmartCarHomeBottomTypeModel;
import com.zaldavik.model.requestModel.GetGPSInfoRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.utils.AnimationUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;
import com.zaldavik.views.GridDividerItemDecoration;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智慧车队主页
 */
public class SmartFleetHomeActivity extends BaseActivity implements ISmartFleetContract.View {
    
    //车队接口
    private ISmartFleetContract.Presenter smartFleetPresenter;
    
    private ImageView ivBack;
    private MapView mapView;
    // 地图对象
    private AMap aMap;
    private Marker locationMarker;
    private ConstraintLayout mapViewLayout;
    private ConstraintLayout cl_bottom;
    private TextView etSearchContent;
    private TextView tvSearch;
    private RecyclerView rvContent;
    private GaodeLbsLayerImpl gaodeLbsLayer;
    private GeocodeSearch geocoderSearch;
    private TextView tv_car_num,tv_organ,tv_gps_state,tv_local,tv_time,tv_lat;
    
    private SmartCarBottomTypeListAdapter smartCarBottomTypeListAdapter;
    private String[] smartCarTypes;
    /**
     * Icons in the same order as the six titles built in initView. Index i of both arrays fills
     * grid cell i, and startOtherActivity relies on that order.
     */
    private int[] imgSmartCarResId = {R.mipmap.iv_smart_home_gps,R.mipmap.iv_smart_home_time_vedio,R.mipmap.iv_smart_home_safe_info
            ,R.mipmap.iv_smart_home_seal,R.mipmap.iv_smart_home_history_vedio,R.mipmap.iv_smart_home_history_trail};
    private List<SmartCarHomeBottomTypeModel> smartCarHomeBottomTypeModelList;
    
    /**
     * Last known phone position, filled only by moveToMyLocation.
     */
    private double mLocalLat;
    private double mLocalng;
    //搜索选择时车牌号
    private String signCode;
    /**
     * One request object reused for every query; onRefresh overwrites its plate and enterprise id
     * each time.
     */
    private GetGPSInfoRequest request = new GetGPSInfoRequest();
    /**
     * Set only in onSuccess and read by showHelpAboutDialog.
     */
    private GPSAndMonitorInfoModel GPSModel;
    
    //历史视频
    private boolean jsession = true;
    /**
     * Channel number from the last monitor record, passed to the history-video screen.
     */
    private int channelNum;
    // 点击某一条选择车辆(从选择车辆界面传值过来)
    @Override
    public void rxBusEvent(MsgEvent msgEvent) {
        super.rxBusEvent(msgEvent);
        // Only car-selection events trigger a query. The plate is read back from the text view, so
        // signCode matches what is displayed.
        if (msgEvent.getType() == Constants.CAR_NUMBER_CLICK_SUCCESS) {
            etSearchContent.setText(msgEvent.getMsg());
            signCode = etSearchContent.getText().toString();
            onRefresh();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Six titles matched by index to imgSmartCarResId. setBottomData reads both, so this array
        // must exist before it runs.
        smartCarTypes = new String[]{getString(R.string.prompt_smart_car_gps),getString(R.string.prompt_smart_car_time_vedio),getString(R.string.prompt_smart_car_safe_info)
                ,getString(R.string.prompt_smart_car_seal),getString(R.string.prompt_smart_car_history_vedio),getString(R.string.prompt_smart_car_history_trail)};
        //创建实例,初始化地图
        gaodeLbsLayer = new GaodeLbsLayerImpl(this);
        geocoderSearch = new GeocodeSearch(this);
        aMap = gaodeLbsLayer.getAMap();
        mapViewLayout = findViewById(R.id.mapView);
        cl_bottom = findViewById(R.id.cl_bottom);
        ivBack = findViewById(R.id.iv_back);
        etSearchContent = findViewById(R.id.et_search_content);
        tvSearch = findViewById(R.id.tv_search);
        rvContent = findViewById(R.id.rv_content);
        rvContent.addItemDecoration(new GridDividerItemDecoration(this));
        // Three columns, so the six tiles form two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        rvContent.setLayoutManager(gridLayoutManager);
        // The list field is still null at this point; the adapter receives its six entries later
        // through setNewData in setBottomData.
        initAdapter();
    }
    
    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearchContent.setOnClickListener(this);
        // The grid position maps directly to the branches of startOtherActivity, so the item order
        // from setBottomData decides which screen each tile opens.
        smartCarBottomTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startOtherActivity(position);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Needs the titles and the adapter that initView creates.
        setBottomData();
        mapView = gaodeLbsLayer.getMapView();
        gaodeLbsLayer.setLocationRes(R.mipmap.iv_wph_map_truck);
        //声明前台map容器
        mapViewLayout.addView(mapView);
        // The layer's map view is attached to the container before onCreate is forwarded with the
        // saved state.
        gaodeLbsLayer.onCreate(savedInstanceState);
        // The presenter exists only from here on; onRefresh, and so every car-selection event,
        // depends on it.
        smartFleetPresenter = new SmartFleetPresenter(this);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_fleet_home;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search_content:
                // The search field is a TextView used as a button that opens the car list; nothing
                // is typed into it here.
                startActivity(new Intent(SmartFleetHomeActivity.this,SmartFleetChooseCarNumberListActivity.class));
                break;
            case R.id.tv_search:
                // The search button only shows a toast; queries start from rxBusEvent.
                showToast("点击了搜索按钮");
                break;
            default:
                break;
        }
    }
    
    private void initAdapter() {
        smartCarBottomTypeListAdapter = new SmartCarBottomTypeListAdapter(smartCarHomeBottomTypeModelList);
        rvContent.setAdapter(smartCarBottomTypeListAdapter);
    }
    
    /**
     * 添加底部数据
     */
    private void setBottomData() {
        smartCarHomeBottomTypeModelList = new ArrayList<>();
        // Builds one model per tile. The bound 6 must match the length of both arrays, or the
        // indexing throws.
        for (int i = 0; i < 6; i++) {
            SmartCarHomeBottomTypeModel  smartCarHomeBottomTypeModel = new SmartCarHomeBottomTypeModel();
            smartCarHomeBottomTypeModel.setType(smartCarTypes[i]);
            smartCarHomeBottomTypeModel.setImgUrl(imgSmartCarResId[i]);
            smartCarHomeBottomTypeModelList.add(smartCarHomeBottomTypeModel);
        }
        smartCarBottomTypeListAdapter.setNewData(smartCarHomeBottomTypeModelList);
    }
    
    /**
     * 跳转各个Activity
     * @param position
     */
    private void startOtherActivity(int position) {
        // Every screen receives signCode under "flag_car_id", and signCode is null until a car has
        // been picked. Positions outside 0 to 5 do nothing.
        switch (position){
            case 0:
                // Reads GPSModel directly, so it is null until a GPS query has succeeded. Tapping
                // this entry before that only shows a toast.
                showHelpAboutDialog();
                break;
            case 1:
                Intent intent = new Intent(SmartFleetHomeActivity.this,SmartFleetTimeVideoListActivity.class);
                intent.putExtra("flag_car_id",signCode);
                startActivity(intent);
                break;
            case 2:
                Intent intent1 = new Intent(SmartFleetHomeActivity.this,SmartFleetSafeInfoListActivity.class);
                intent1.putExtra("flag_car_id",signCode);
                startActivity(intent1);
                break;
            case 3:
                Intent intent2 = new Intent(SmartFleetHomeActivity.this,SmartFleetElectronicSealListActivity.class);
                intent2.putExtra("flag_car_id",signCode);
                startActivity(intent2);
                break;
            case 4:
                // jsession is true by default, after each new selection, and whenever the record's
                // jsession is non-empty. So this screen opens only for a record whose jsession is
                // the empty string.
                if (jsession) {
                    showToast("该车辆暂不支持历史视频");
                    break;
                }
                Intent intent4 = new Intent(SmartFleetHomeActivity.this,SmartFleetHistoryVideoListActivity.class);
                intent4.putExtra("flag_car_id",signCode);
                intent4.putExtra("flag_channel_num",channelNum);
                startActivity(intent4);
                break;
            case 5:
                 // Reassigns the intent variable declared in case 1, so nothing from that branch
                 // carries over.
                 intent = new Intent(SmartFleetHomeActivity.this,SmartFleetHistoryTrailActivity.class);
                intent.putExtra("flag_car_id",signCode);
                startActivity(intent);
                break;
        }
    }
    
    /**
     * 弹出窗口
     */
    private void showHelpAboutDialog() {
        if (GPSModel == null) {
            showToast("该车辆暂无信息");
            return;
        }
        // The layout is inflated anew on each call, and the six tv_ fields are rebound to this
        // dialog's views.
        View contentView = LayoutInflater.from(SmartFleetHomeActivity.this).inflate(R.layout.dialog_smart_car_gps, null);
        tv_car_num = contentView.findViewById(R.id.tv_car_num);
        tv_organ = contentView.findViewById(R.id.tv_organ);
        tv_gps_state = contentView.findViewById(R.id.tv_gps_state);
        tv_local = contentView.findViewById(R.id.tv_local);
        tv_time = contentView.findViewById(R.id.tv_time);
        tv_lat = contentView.findViewById(R.id.tv_lat);

        tv_car_num.setText(GPSModel.getSignCode());
        tv_organ.setText(GPSModel.getEnterpriseName());
        // The GPS-state line shows the speed value.
        tv_gps_state.setText(GPSModel.getSpeed());
        tv_local.setText(GPSModel.getLocDesc());
        tv_time.setText(GPSModel.getGpsTime());
        // Shown as latitude, then longitude, joined by a comma.
        tv_lat.setText(GPSModel.getLatitude()+","+GPSModel.getLongitude());
        // Both callbacks are empty, so the button labelled by R.string.know triggers no action in
        // this class.
        DialogUtil.showCustomSingleTextDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void cancel() {

            }
            @Override
            public void sure() {

            }
        }, R.string.know, contentView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()销毁地图
        gaodeLbsLayer.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume();重新绘制加载地图
        gaodeLbsLayer.onResume(true);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause();暂停地图的绘制
        gaodeLbsLayer.onPause();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState)保存地图当前的状态
        gaodeLbsLayer.onSaveInstanceState(outState);
    }
    
    private LatLonPoint searchLatlonPoint;
    private LatLng latLng;
    /**
     * 标记一个位置
     */
    private void movePlace(double latitude,double longitude) {
        // 移动中心视角
         aMap.moveCamera(
                 CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
                         longitude), 13));
        // Each call removes the previous truck marker before adding a new one.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        // Uses the same truck icon given to setLocationRes in processLogic. The marker is kept so
        // the next call, or onRefresh, can remove it.
        locationMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(latitude,
                longitude)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_wph_map_truck)));
    }

    /**
     * 重载事件
     */
    private void onRefresh() {
        // Opens the loading dialog that onSuccess and onFail close.
        showLoadingView();
        // A new car is chosen: the previous car's history-video flag and truck marker no longer
        // apply, also when the new car has no monitor record.
        jsession = true;
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = null;
        }
        request.setSignCode(signCode);
        request.setEnterpriseId(Constants.ENTERPRISE_ID);
        smartFleetPresenter.queryGPSAndMonitorInfo(request);
    }
    
    /** 移动中心视角到当前位置, once the phone's position is known. */
    private void moveToMyLocation() {
        // When getMyLocation returns null, the camera and the stored position stay unchanged.
        if (gaodeLbsLayer.getAMap().getMyLocation() != null) {
            mLocalLat = gaodeLbsLayer.getAMap().getMyLocation().getLatitude();
            mLocalng = gaodeLbsLayer.getAMap().getMyLocation().getLongitude();
            // Uses zoom level 13, the same as movePlace.
            aMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(new LatLng(mLocalLat,
                            mLocalng), 13));
        }
    }

    @Override
    public void onFail(String errCode, String errMsg) {
        //关闭加载页面
        WeiboDialogUtils.closeDialog(mDialog);
        // Only the "无数据" message hides the panel and recentres. Any other failure just closes the
        // loading dialog and leaves the camera where it is.
        if (errMsg.equals("无数据")){
            showToast("此车暂无数据");
            cl_bottom.setVisibility(View.GONE);
            moveToMyLocation();
        }
    }
    
    @Override
    public void onSuccess(String flag, Object object) {
        //关闭加载页面
        WeiboDialogUtils.closeDialog(mDialog);
        // Only the "flag_gps_and_monitor" result is handled; any other flag just closes the
        // loading dialog.
        switch (flag){
            case "flag_gps_and_monitor":
                GPSModel = (GPSAndMonitorInfoModel) object;
                // A record without a plate is treated like no data: the panel is hidden, the
                // camera moves to the phone, and jsession stays true from onRefresh.
                if (GPSModel.getSignCode() == null){
                    showToast("该车辆暂无信息");
                    cl_bottom.setVisibility(View.GONE);
                    moveToMyLocation();
                }else {
                    // A null jsession makes equals throw here. A non-empty value sets jsession
                    // to true.
                    jsession = !GPSModel.getJsession().equals("");
                    channelNum = GPSModel.getChannelNum();
                    // The bottom panel is handed to AnimationUtil with the value 500 rather than
                    // being set to GONE.
                    AnimationUtil.with().bottomMoveToViewLocation(cl_bottom,500);
                    //移动中心视角,并且加载车辆标记
                    movePlace(Double.parseDouble(GPSModel.getLatitude()),Double.parseDouble(GPSModel.getLongitude()));
                    
                }
                break;
        }
    }
}
