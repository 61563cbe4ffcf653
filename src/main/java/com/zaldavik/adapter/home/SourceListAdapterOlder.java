/*
 * Binds each SourceNewModel to one row of item_source_market for the source market list. convert
 * first copies each string field into a local that defaults to an empty string, or to "0.0" for
 * the price, whenever StringUtils.isNotBlank rejects the getter's value. It then fills the
 * creation time, area names, formatted price, load date and status, rebuilds a three-tag
 * TagFlowLayout, and chooses the special-code badge and the offer icon. The badge logic sets
 * visibility on every path, so recycled rows do not keep a badge from an earlier item.
 */
package com.zaldavik.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.reponseModel.SourceNewModel;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 货源广场，之前老版本使用适配器
 *
 */
public class SourceListAdapterOlder extends BaseQuickAdapter<SourceNewModel, BaseViewHolder> {

    public SourceListAdapterOlder(List<SourceNewModel> data) {
        super(R.layout.item_source_market, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SourceNewModel item) {
        // Each of these locals starts with a fallback value and is replaced only when
        // StringUtils.isNotBlank accepts the model's value. Because specialCode starts as an empty
        // string, the equals checks below always run on a non-null receiver.
        String specialCode = "";
        if (StringUtils.isNotBlank(item.getSpecialCode())) {
            specialCode = item.getSpecialCode();
        }
        int supplyType = item.getSupplyType();
        String create_time = "";
        if (StringUtils.isNotBlank(item.getCreateTime())) {
            create_time = item.getCreateTime();
        }
        String startProvince = "";
        if (StringUtils.isNotBlank(item.getBeginProvince())) {
            startProvince = item.getBeginProvince();
        }
        String startCity = "";
        if (StringUtils.isNotBlank(item.getBeginCity())) {
            startCity = item.getBeginCity();
        }
        String startAddress = "";
        if (StringUtils.isNotBlank(item.getBeginAddress())) {
            startAddress = item.getBeginAddress();
        }
        String beginAreaName = "";
        if (StringUtils.isNotBlank(item.getBeginAreaName())) {
            beginAreaName = item.getBeginAreaName();
        }
        String endProvince = "";
        if (StringUtils.isNotBlank(item.getEndProvince())) {
            endProvince = item.getEndProvince();
        }
        String endCity = "";
        if (StringUtils.isNotBlank(item.getEndCity())) {
            endCity = item.getEndCity();
        }
        String endAddress = "";
        if (StringUtils.isNotBlank(item.getEndAddress())) {
            endAddress = item.getEndAddress();
        }
        String endAreaName = "";
        if (StringUtils.isNotBlank(item.getEndAreaName())) {
            endAreaName = item.getEndAreaName();
        }

        // The price fallback is "0.0" rather than empty, so FormatUtils.getPrice receives "0.0"
        // for an item with no price.
        String price = "0.0";
        if (StringUtils.isNotBlank(item.getPrice())) {
            price = item.getPrice();
        }
        String loadTime = "";
        if (StringUtils.isNotBlank(item.getLoadingTime())) {
            loadTime = item.getLoadingTime();
        }
        String statusName = "";
        if (StringUtils.isNotBlank(item.getStatusName())) {
            statusName = item.getStatusName();
        }


        // The creation time is shown as is, with no suffix.
        baseViewHolder.setText(R.id.tv_prince_status, create_time);

        // The route shows beginAreaName and endAreaName. Both are empty when the model value is
        // blank.
        baseViewHolder.setText(R.id.tv_load_city, beginAreaName);
        baseViewHolder.setText(R.id.tv_unload_city, endAreaName);

        baseViewHolder.setText(R.id.tv_price, FormatUtils.getPrice(price));
        baseViewHolder.setText(R.id.tv_load_date, loadTime + mContext.getString(R.string.prompt_load_name));
        // The tags are the medium type name, the medium name, and the weight followed by 吨. These
        // are read straight from the model, without the blank fallback used above.
        String[] mVals = new String[]{item.getMediumTypeName(), item.getMediumName(), item.getWeight() + "吨"};
        TagFlowLayout tagFlowLayout = baseViewHolder.getView(R.id.flowlayout);

        // The tags use item_text_view's own styling, and no position is colored differently.
        tagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_view, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        baseViewHolder.setText(R.id.tv_good_state, statusName);
        // iv_special_code_market is made visible first, so a row that was hidden for an earlier
        // supplyType 1 item can show a badge again. The branches below then decide whether it
        // stays visible.
        baseViewHolder.setVisible(R.id.iv_special_code_market, true);
        // The HAIDA code is tested before the KAILUAI code. supplyType is consulted only when
        // neither matches: 1 hides the badge, and any other value shows iv_source_wph. For
        // example, a blank specialCode with supplyType 2 shows iv_source_wph.
        if (specialCode.equals(Constants.FLAG_SPECICAL_CODE_HAIDA)) {
            baseViewHolder.setImageResource(R.id.iv_special_code_market, R.mipmap.special_code);
        } else if (specialCode.equals(Constants.FLAG_SPECICAL_CODE_KAILUAI)) {
            baseViewHolder.setImageResource(R.id.iv_special_code_market, R.mipmap.iv_kailuan);
        } else {
            if (supplyType == 1) {
                baseViewHolder.setVisible(R.id.iv_special_code_market, false);
            } else {
                baseViewHolder.setImageResource(R.id.iv_special_code_market, R.mipmap.iv_source_wph);
            }
        }
        // iv_offer is shown only for items with status 1 and hidden otherwise, so a recycled row
        // always reflects the bound item.
        if (item.getStatus() != 1) {
            baseViewHolder.setVisible(R.id.iv_offer, false);
        } else {
            baseViewHolder.setVisible(R.id.iv_offer, true);
        }
    }
}
