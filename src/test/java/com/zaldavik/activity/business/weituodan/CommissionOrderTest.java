package com.zaldavik.activity.business.weituodan;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.CommissionOrderModel;
import com.zaldavik.activity.business._model.entity.DispatchCarInfoModel;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.smart_fleet.SmartFleetTest.ShadowMap;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.reponseModel.CarGpsModel;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;
import com.zaldavik.model.requestModel.AppointTradeRequest;
import com.zaldavik.model.requestModel.EntrustOrdersRequest;
import com.zaldavik.presenter.TransactionPresent;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 38-40: commission orders (委托单): list, detail, void; dispatch cars online; the order's cars on a map. */
@Config(shadows = ShadowMap.class, instrumentedPackages = "com.amap.api.maps")
public class CommissionOrderTest extends AppTest {

    /** Quietly takes what a presenter hands back. */
    public static class Quiet implements ITransactionContract.View, ICommissonAndDispatchOrderContract.View {
        public String failure;

        @Override
        public void onSuccess(String tag, Object result) {
        }

        @Override
        public void onFail(String tag, String msg) {
            failure = msg;
        }
    }

    /**
     * The shipper assigns 安达危运 to a transport order through the app's presenter (as 指派承运商 does); the platform
     * then composes the commission order from the transport order (number, status, totals, goods, places).
     */
    @SuppressWarnings("unchecked")
    public static String createCommission() {
        CooperationCompanyModel carrier = new CooperationCompanyModel();
        carrier.firmName = "安达危运";
        carrier.enterpriseId = "e9";
        Quiet quiet = new Quiet();
        new TransactionPresent(quiet).saveTradeCompany(Collections.singletonList(
                new AppointTradeRequest("t1", Collections.singletonList(new EntrustOrdersRequest(carrier, "30", "180")))));
        idle();
        assertEquals(null, quiet.failure);
        List<Map<String, Object>> all = server.records("entrustorder");
        Map<String, Object> composed = new Gson().fromJson("{entrNum:'WT0001',status:2,amount:30,price:180,"
                + "carrierName:'安达危运',wphtGoods:{mediName:'甲醇'},addressList:[{addressType:1,name:'南京',"
                + "detailGps:'118.7,32.0'},{addressType:2,name:'上海',detailGps:'121.4,31.2'}]}", Map.class);
        composed.put("id", all.get(all.size() - 1).get("id"));
        server.seed("entrustorder", composed);
        return String.valueOf(composed.get("id"));
    }

    @Test
    public void listOpensDetailWhichVoidsWithPresetReason() {
        registerAndLogin("2");
        String other = createCommission();
        String id = createCommission();
        CommissionOrderActivity list = tab(1); // 待派车
        assertTrue(screenText(list.getWindow().getDecorView()).contains("WT0001"));
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent detailIntent = nextStarted(list);
        assertEquals(id, detailIntent.getStringExtra("entrId"));
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class, detailIntent);
        assertEquals("甲醇", text(detail, R.id.tv_goods_name));
        click(detail, R.id.tv_cancle);
        View pop = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("作废操作成功！", ShadowToast.getTextOfLatestToast());
        click(start(CommissionOrderDetailActivity.class, new Intent().putExtra("entrId", other)), R.id.tv_cancle);
        pop = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_undo).performClick();
        pop.findViewById(R.id.tv_sure).performClick();
        idle();
        androidx.recyclerview.widget.RecyclerView shown = tab(3).findViewById(R.id.list); // 全部
        assertEquals("作废", state(shown, id)); // both were 待派车
        assertEquals("撤销", state(shown, other));
        server.seed("entrustorder", new Gson().fromJson("{entrNum:'WT0101',status:1}", Map.class));
        server.seed("entrustorder", new Gson().fromJson("{entrNum:'WT0102',status:2}", Map.class));
        CommissionOrderActivity tabs = tab(1);
        String listed = new Gson().toJson(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) tabs.findViewById(R.id.list)).getAdapter()).getData());
        assertTrue(listed, listed.contains("WT0102") && !listed.contains("WT0101"));
    }

    static CommissionOrderActivity tab(int position) {
        CommissionOrderActivity list = start(CommissionOrderActivity.class);
        ((com.google.android.material.tabs.TabLayout) list.findViewById(R.id.staurs_tab)).getTabAt(position).select();
        idle();
        return list;
    }

    static String state(androidx.recyclerview.widget.RecyclerView list, String id) {
        return ((TextView) DispatchOrderTest.row(list, (CommissionOrderModel m) -> id.equals(m.getId())).findViewById(R.id.tv_statu)).getText().toString();
    }

    @Test
    public void otherReasonMustBeWritten() {
        registerAndLogin("2");
        String id = createCommission();
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class, new Intent().putExtra("entrId", id));
        click(detail, R.id.tv_cancle);
        PopupWindow pop = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_other).performClick();
        pop.getContentView().findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("请填写作废或撤销原因！", ShadowToast.getTextOfLatestToast());
    }

    /** Opens 在线派车 from the detail, picks a car and gives its load in the dialog. */
    static DispatchCarOnlineActivity pickCar(String id, String load) {
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class, new Intent().putExtra("entrId", id));
        tap(detail.getWindow().getDecorView(), "派车上线");
        DispatchCarOnlineActivity online = start(DispatchCarOnlineActivity.class, nextStarted(detail));
        addCar(online, "苏A12345", load);
        return online;
    }

    static void addCar(DispatchCarOnlineActivity online, String plate, String load) {
        click(online, R.id.btn_select);
        Intent select = nextStarted(online);
        assertEquals(SelectCarActivity.class.getName(), select.getComponent().getClassName());
        DispatchCarInfoModel.ListEntity car = new Gson().fromJson("{carId:'c7',carNum:'" + plate + "',load:'" + load + "'}",
                DispatchCarInfoModel.ListEntity.class);
        Shadows.shadowOf(online).receiveResult(select, -1, new Intent().putExtra("carEntity", car));
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    @Test
    public void dispatchesCarOnlineAndShowsSuccess() {
        registerAndLogin("2");
        String id = createCommission();
        DispatchCarOnlineActivity online = pickCar(id, "10");
        addCar(online, "苏A54321", "10");
        tap(laidOut((View) online.findViewById(R.id.rv_list_paiche)).findViewById(R.id.tv_delete), "删除"); // the first car's row
        click(online, R.id.btn_paiche);
        assertEquals(DispatchCarSuccessActivity.class.getName(), nextStarted(online).getComponent().getClassName());
        List<Map<String, Object>> tasks = server.records("taskorder");
        String sent = new Gson().toJson(tasks.get(tasks.size() - 1));
        assertTrue(sent, sent.contains("苏A54321") && !sent.contains("苏A12345") && sent.contains(id));
    }

    @Test
    public void refusesLoadBeyondOrderAmount() {
        registerAndLogin("2");
        DispatchCarOnlineActivity online = pickCar(createCommission(), "31");
        assertEquals("派车量已超出剩余可派数量咯！", ShadowToast.getTextOfLatestToast());
        click(online, R.id.btn_paiche);
        assertEquals("请选择要派车的车辆！点击选择车辆按钮进行添加车辆。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsOrderCarsOnMap() {
        registerAndLogin("2");
        String id = createCommission();
        Map<String, Object> cars = new Gson().fromJson("{total:'2',onLineMove:'1',onLineStop:'0',offLine:'1',noData:'0',data:[{no:'苏A40001',"
                + "lat:'32.04',lng:'118.78',carStatus:'onLineMove'},{no:'苏A40002',lat:'31.23',lng:'121.47',carStatus:'offLine'}]}", Map.class);
        cars.put("entrId", id);   // the GPS system's answer for this order's cars
        server.seed("position", cars);
        ShadowMap.reset();
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class, new Intent().putExtra("entrId", id));
        tap(detail.getWindow().getDecorView(), "监控上线");
        Intent map = nextStarted(detail);
        assertEquals(CarOnMapActivity.class.getName(), map.getComponent().getClassName());
        CarOnMapActivity screen = start(CarOnMapActivity.class, map);
        ShadowMap.loaded.onMapLoaded();
        idle();
        assertEquals("全部2\n行驶1\n停驶0\n离线1\n无数据0\n", screenText(screen.findViewById(R.id.tab)));
        String plates = "";
        for (com.amap.api.maps.model.Marker m : ShadowMap.markers) {
            if (m.getObject() instanceof CarGpsModel) plates += ((CarGpsModel) m.getObject()).no + " ";
        }
        assertEquals("苏A40001 苏A40002 ", plates);
    }
}
