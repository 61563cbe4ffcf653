/*
 * Binds frequently used routes into rows numbered from 1, each showing a start and an end place
 * built from province, city and area. The first row is marked as pinned and has its delete icon
 * hidden, while every other row shows delete instead. Taps on the number, start, end and delete
 * all go to the item-child click listener.
 */
package com.zaldavik.adapter.manage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.RouteOftenModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class RouteOftenListAdapter extends BaseQuickAdapter<RouteOftenModel, BaseViewHolder> {

    public RouteOftenListAdapter(List<RouteOftenModel> data) {
        super(R.layout.item_manage_transport_route, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RouteOftenModel model) {
        // Blank parts become empty strings so they don't print as null. The separating spaces are
        // kept, so province A, a blank city and area C give A  C with two spaces.
        String start_province="";
        if(StringUtils.isNotBlank(model.getBegin_province())){
            start_province=model.getBegin_province();
        }
        String start_city="";
        if(StringUtils.isNotBlank(model.getBegin_city())){
            start_city=model.getBegin_city();
        }
        String start_area="";
        if(StringUtils.isNotBlank(model.getBegin_area_name())){
            start_area=model.getBegin_area_name();
        }
        String end_province="";
        if(StringUtils.isNotBlank(model.getEnd_province())){
            end_province=model.getEnd_province();
        }
        String end_city="";
        if(StringUtils.isNotBlank(model.getEnd_city())){
            end_city=model.getEnd_city();
        }
        String end_area="";
        if(StringUtils.isNotBlank(model.getEnd_area_name())){
            end_area=model.getEnd_area_name();
        }

        // Adapter position starts at 0, so the first row reads 路线1.
        helper.setText(R.id.tv_route_num, "路线" + (helper.getAdapterPosition() + 1));
        //出发
        if(!start_province.equals("")||!start_city.equals("")||!start_area.equals("")){
            helper.setText(R.id.tv_route_start, start_province+" "+start_city+" "+start_area);
        }
        //到达
        if(!end_province.equals("")||!end_city.equals("")||!end_area.equals("")){
            helper.setText(R.id.tv_route_end, end_province+" "+end_city+" "+end_area);
        }
        // INVISIBLE rather than GONE keeps the space of both views, so rows line up whichever of
        // the two is shown.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.tv_stick, true);
            helper.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_stick).setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.iv_delete, true);
        }

        helper.addOnClickListener(R.id.tv_route_num);
        helper.addOnClickListener(R.id.tv_route_start);
        helper.addOnClickListener(R.id.tv_route_end);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
