/*
 * Lets the user search places by keyword, pick one on a map and return it to the caller. Each edit
 * of the search box runs filterData, which sends a POI search through AMapUtil and replaces the
 * list with the results; an empty box hides the list instead. Tapping a result stores it in
 * mSelLocationInfo, highlights it in the adapter and drops a single pin there. The confirm button
 * sends that LocationInfo back as the activity result. The MapView follows the activity lifecycle
 * because onCreate, onResume, onPause and onDestroy are forwarded to it.
 */
package com.zaldavik.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.manage.MapLocationChooseListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.map.AMapUtil;
import com.zaldavik.utils.map.ILbsLayer;
import com.zaldavik.utils.map.LocationInfo;
import com.zaldavik.views.text.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索界面
 */
public class SearchAddressOnMapActivity extends BaseActivity {
    //传入的搜索名称
    private String mSearchName;
    //确认按钮
    private Button mBtnConfirm;
    //适配器
    private MapLocationChooseListAdapter mAdapter;
    //搜索数据
    private List<LocationInfo> mDateList = new ArrayList<>();
    //输入框
    private ClearEditText etSearch;
    //列表
    private RecyclerView rvContent;
    //返回
    private ImageView iv_back;
    //选择好的地址信息
    private LocationInfo mSelLocationInfo;
    //地图
    private AMap aMap;
    //地图控件
    private MapView mMapView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_address_map;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mv_content);
        aMap = mMapView.getMap();
        //隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // MapView needs the activity's onCreate forwarded with the saved state before it draws;
        // the matching resume, pause and destroy calls are at the end of this class.
        mMapView.onCreate(savedInstanceState);
        etSearch = findViewById(R.id.et_input_search);
        rvContent = findViewById(R.id.rv_content);
        iv_back = findViewById(R.id.iv_back);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        LinearLayoutManager mLinearlayoutManager = new LinearLayoutManager(this);
        mLinearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(mLinearlayoutManager);
        initAdapter();
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // 镜头移动结束后调用
                LatLng mLatLng = new LatLng(position.target.latitude, position.target.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change of the text, including clearing it, goes straight to filterData, so
                // each keystroke starts a new search.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择的位置
                mSelLocationInfo = mAdapter.getData().get(position);
                LatLng mLatLng = new LatLng(mSelLocationInfo.getLatitude(), mSelLocationInfo.getLongitude());
                // The pin is dropped before the row is highlighted; the stored selection survives
                // later searches, so confirm returns the last tapped place even after the list has
                // changed.
                addMarker(mLatLng);
                mAdapter.setSelPosition(position);
            }
        });
        mBtnConfirm.setOnClickListener(v -> {
            // Confirm only shows a toast until a row has been tapped at least once.
            if (mSelLocationInfo == null) {
                showToast("请选择地址");
                return;
            }
            Intent intent = new Intent();
            // The LocationInfo travels under "flag_address_add" with result code
            // RESULT_CODE_ADDRESS_MAP, so the caller matches on that code; putExtra with an object
            // needs it to be Serializable or Parcelable.
            intent.putExtra("flag_address_add", mSelLocationInfo);
            setResult(Constants.RESULT_CODE_ADDRESS_MAP, intent);
            finish();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // search_name is read once here and passed unchanged as an argument of every POI search.
        mSearchName = getIntent().getExtras().getString("search_name");
    }

    private void filterData(String key) {
        // An empty key hides the list, puts back the list the adapter was created with and closes
        // the keyboard, without starting a search.
        if (TextUtils.isEmpty(key)) {
            rvContent.setVisibility(View.GONE);
            mAdapter.setNewData(mDateList);
            closeSoftKeyBoard();
            return;
        }
        rvContent.setVisibility(View.VISIBLE);
        // 关键字查询POI
        AMapUtil.poiSearch(mContext, key, mSearchName, new ILbsLayer.OnSearchedListener() {
            @Override
            public void onSearched(List<LocationInfo> mData) {
                mAdapter.setNewData(mData);
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    private void initAdapter() {
        // The adapter starts on mDateList, the same list that filterData restores when the search
        // box is cleared.
        mAdapter = new MapLocationChooseListAdapter(mDateList);
        rvContent.setAdapter(mAdapter);
    }

    /**
     * 描述：在选择位置添加标记并移动地图
     */
    private void addMarker(LatLng mLatLng) {
        // Clearing the map first keeps only one pin on it at a time, since every tap adds a new
        // marker.
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLatLng);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.purple_pin));
        markerOptions.icon(des);
        aMap.addMarker(markerOptions);
        // Zoom level 16 centres the camera closely on the chosen place in one jump, without
        // animation.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(mLatLng, 16);
        aMap.moveCamera(cu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            // The map view is torn down before the activity's own onDestroy runs.
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

}
