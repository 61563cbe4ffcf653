/*
 * Binds each published capacity entry to an _item_yunli row. Each row shows a publisher-type
 * badge, the creation time, the route, the unit price, and four tags for goods type, vehicle type,
 * vehicle count and validity. The list screen owns the data and replaces or appends it.
 */
package com.zaldavik.activity.business.myyunli;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.MyReleaseCapacityModel;

import java.util.List;

public class ReleaseCapacityAdapter extends BaseQuickAdapter<MyReleaseCapacityModel.ListEntity, BaseViewHolder> {

    public ReleaseCapacityAdapter(List<MyReleaseCapacityModel.ListEntity> data) {
        super(R.layout._item_yunli, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReleaseCapacityModel.ListEntity item) {

        ImageView iv_type = helper.getView(R.id.iv_type);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_startaddress = helper.getView(R.id.tv_startaddress);
        TextView tv_endaddress = helper.getView(R.id.tv_endaddress);
        TextView tv_unitprice = helper.getView(R.id.tv_unitprice);
        TextView tv_tag1 = helper.getView(R.id.tv_tag1);
        TextView tv_tag2 = helper.getView(R.id.tv_tag2);
        TextView tv_tag3 = helper.getView(R.id.tv_tag3);
        TextView tv_tag4 = helper.getView(R.id.tv_tag4);


        // Only tag 1 counts as a certified enterprise. Any other value, such as 0 or 2, gets the
        // personal label and icon.
        int type = item.getTag();//1：认证企业  其余：个人
        if (type == 1) {
            tv_type.setText("认证企业");
            iv_type.setImageResource(R.mipmap.tag1);
        } else {
            tv_type.setText("个人发布");
            iv_type.setImageResource(R.mipmap.tag2);
        }

        tv_time.setText(item.getCreateTime() + "创建");
        tv_startaddress.setText(item.getLoadCityName());
        tv_endaddress.setText(item.getUnloadCityName());

        double price = item.getPrice();
        // A price of exactly 0 means negotiable. Any other value is printed as a double, so 350
        // shows as "350.0元/吨".
        if (price == 0) {
            tv_unitprice.setText("议价");
        } else {
            tv_unitprice.setText(price + "元/吨");
        }

        tv_tag1.setText(item.getGoodsTypeName());
        tv_tag2.setText(item.getCarTypeName());
        tv_tag3.setText(item.getCarNum() + "辆");
        // Only 1 counts as long-term; every other value shows short-term.
        if (item.getLongTermEffective() == 1) {
            tv_tag4.setText("长期");
        } else {
            tv_tag4.setText("短期");
        }


    }
}
