/*
 * Binds nearby vehicle records to list rows. Each row shows an approval badge, the plate number,
 * the previous medium, a tag strip, a contact line and a distance from a start point fixed at
 * construction. The deal and call buttons are registered as child clicks, so the hosting screen
 * handles them through the adapter's child-click listener.
 */
package com.zaldavik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.NearbyCarModel;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.map.AMapUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class NearbyCarAdapter extends BaseQuickAdapter<NearbyCarModel.CarModel, BaseViewHolder> {
    /**
     * Start point for distances; when null, every row shows an empty distance.
     */
    private LatLng mStartLatLng;

    public NearbyCarAdapter(List<NearbyCarModel.CarModel> list, LatLng startLatLng) {
        super(R.layout.item_nearby_car, list);
        mStartLatLng = startLatLng;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyCarModel.CarModel item) {

        // 认证运力或未认证运力
        ImageView ivCompanyImg = helper.getView(R.id.iv_company_type_logo);
        TextView tvCompanyType = helper.getView(R.id.tv_company_type);
        // Only the exact string "1" counts as approved; null or any other value takes the
        // unapproved branch.
        if ("1".equals(item.approval)) {//已认证
            ivCompanyImg.setImageResource(R.drawable.publish_goods_auth);
            tvCompanyType.setText("认证运力");
        } else {                //未认证
            ivCompanyImg.setImageResource(R.drawable.icon_no_auth);
            tvCompanyType.setText("未认证运力");
        }

        //车牌号
        helper.setText(R.id.tv_car_num, item.carNum);


        // 运输介质
        TextView tvStartAddress = helper.getView(R.id.tv_start_address);
        if (StringUtils.isEmpty(item.prevMedium)) {
            // INVISIBLE rather than GONE keeps the row's space, so rows with and without a medium
            // keep the same layout.
            tvStartAddress.setVisibility(View.INVISIBLE);
        } else {
            tvStartAddress.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_start_address, "介质：(" + item.prevMedium + ")");
        }


        // Tags are rebuilt on each bind, and empty text or a volume of zero or less is skipped, so
        // a row shows zero to three tags; for example, a transport type, no label and volume 30
        // give two tags, the type and "30吨".
        List<String> tagList = new ArrayList<>();
        if (StringUtils.isNotEmpty(item.transportType)) {
            tagList.add(item.transportType);
        }
        if (StringUtils.isNotEmpty(item.label)) {
            tagList.add(item.label);
        }
        if (item.tankVolume > 0) {
            tagList.add(item.tankVolume + "吨");
        }


        //设置标签
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tag_flow_layout);
        // A new TagAdapter replaces whatever a recycled holder showed before.
        tagFlowLayout.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_view, tagFlowLayout, false);
                textView.setBackgroundResource(R.color.yl_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.yl_text));
                textView.setText(t);
                return textView;
            }
        });

        // 设置企业名
        helper.setText(R.id.tv_contract, "联系人：" + item.firmName + " " + item.contacts);

        // 设置距离
        if (mStartLatLng != null) {
            LatLng nowLatLng = new LatLng(item.latitude, item.longitude);
            // A zero latitude or longitude is treated as having no position.
            if (item.latitude == 0 || item.longitude == 0) {
                helper.setText(R.id.tv_distance, "");
            } else {
                // The value from AMapUtil.getDistance is divided by 1000 and truncated by the int
                // cast, so 2750 shows "约2km" and anything under 1000 shows "约0km".
                helper.setText(R.id.tv_distance, "约" + ((int) (AMapUtil.getDistance(mStartLatLng, nowLatLng) / 1000)) + "km");
            }
        } else {
            helper.setText(R.id.tv_distance, "");
        }


        // Child-click registration is what lets the host tell the deal and call buttons apart from
        // a tap on the row.
        helper.addOnClickListener(R.id.btn_deal);
        helper.addOnClickListener(R.id.btn_call);
    }
}
