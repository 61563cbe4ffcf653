/*
 * Shows a vehicle track on a map by hosting a WeiTuoDanCarOnMapFragment. initView does all the
 * work: it wires the back button and shows the "data" extra as the title. It then copies the
 * "order_id", "startGps" and "endGps" extras into the fragment's arguments and places the fragment
 * in the container. setListener and processLogic are left empty.
 */
package com.zaldavik.activity.business.weituodan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.fragment.WeiTuoDanCarOnMapFragment;

/**
 *  地图显示车轨迹
 */
public class CarOnMapActivity extends BaseActivity  {


    @Override
    protected int getLayoutId() {
        return R.layout._activity_onmap;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title_name=findViewById(R.id.tv_title_name);
        // Each extra is passed on unchanged, so one that is missing reaches the fragment as null.
        Intent intent=getIntent();
        String order_id=intent.getStringExtra("order_id");
        String startGps=intent.getStringExtra("startGps");
        String endGps=intent.getStringExtra("endGps");
        String data=intent.getStringExtra("data");
        tv_title_name.setText(data);


        //车辆轨迹
        WeiTuoDanCarOnMapFragment carOnMapFragment = new WeiTuoDanCarOnMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        bundle.putString("startGps", startGps);
        bundle.putString("endGps", endGps);
        carOnMapFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in fragment_container before adding this one, and
        // commit schedules the change rather than running it at once.
        transaction.replace(R.id.fragment_container,carOnMapFragment).commit();

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


}
