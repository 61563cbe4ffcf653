/*
 * Lists a vehicle's stop events. Each row shows the start time, the stop length in whole minutes
 * and an address. The address comes from an asynchronous AMap reverse-geocode of the event's
 * latitude and longitude. The time view's tag holds the bound item, so a lookup that finishes
 * after the row was reused for another item is ignored.
 */
package com.zaldavik.adapter.smartfleet;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SafeEventModel;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.LogUtils;

import java.util.Date;
import java.util.List;

public class CarStopAdapter extends BaseQuickAdapter<SafeEventModel, BaseViewHolder> {

    public CarStopAdapter(List<SafeEventModel> data) {
        super(R.layout.item_car_stop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafeEventModel item) {


        // Each bind starts its own reverse-geocode lookup; the row stays blank until then, and the
        // callback writes only if this holder still shows the same item when the result arrives.
        helper.getView(R.id.tv_safe_time).setTag(item);
        helper.setText(R.id.tv_safe_time, "");
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        LatLonPoint latLonPoint = new LatLonPoint(item.latitude, item.longitude);
        // The search radius is 3000 metres. The point is declared as GPS coordinates, so the
        // service treats them as raw GPS.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.GPS);

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // The comparison is by reference, so only the same item object passes, not an
                // equal copy.
                if (helper.getView(R.id.tv_safe_time).getTag() != item) {
                    return;
                }
                // When the lookup returns no address, the row keeps the blank text set before the
                // query.
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                helper.setText(R.id.tv_safe_time, regeocodeAddress.getFormatAddress());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        // Start and end are in seconds. Multiplying by a long literal gives milliseconds in long
        // arithmetic for the Date and the difference.
        long startTime = item.startTime * 1000L;
        long endTime = item.endTime * 1000L;

        String open = DateUtils.dateToString(new Date(startTime), "yyyy-MM-dd HH:mm:ss");

        long time = endTime - startTime;
        LogUtils.e("停车时间=" + time);

        // Example: a start of 1000 and an end of 1390 give 390000 ms, which shows as 6 minutes.
        // Integer division drops the partial minute.
        long min = time / 1000L / 60L;
        helper.setText(R.id.tv_time_close, "停靠时间：" + min + "分钟");
        helper.setText(R.id.tv_time_open, "停车时间：" + open);

        // setVisible hides the connector as INVISIBLE on the first row only and shows it on every
        // other row.
        helper.setVisible(R.id.view_line2, helper.getAdapterPosition() != 0);
    }
}
