package com.zaldavik.activity.business.paiche;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._model.entity.CarModel1;
import com.zaldavik.activity.business._model.entity.DisPatchOrderModel;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.activity.business.weituodan.CommissionOrderTest;
import com.zaldavik.activity.business.weituodan.MatchDriverActivity;
import com.zaldavik.activity.transaction.TransactionTest;
import com.zaldavik.activity.manage._fleetAndDriver.CarManageActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetHistoryTrailActivityNew;
import com.zaldavik.model.requestModel.SendCarsRequestModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 41-42: dispatch orders (派车单): list, detail, accept, depart, stop, void; change the driver or the car. */
public class DispatchOrderTest extends AppTest {

    /** Steps of a dispatch order nobody has acted on yet. */
    public static final String NEW_TRACK = "[{label:'接单'},{label:'出车'},{label:'装货',subtaskId:'s1',addressType:'1'},"
            + "{label:'卸货',subtaskId:'s2',addressType:'2'},{label:'运输结束'}]";
    /** Accepted and departed on 2024-03-05 08:00. */
    public static final String DEPARTED_TRACK = "[{label:'接单',createTime:'2024-03-05 07:00:00'},"
            + "{label:'出车',createTime:'2024-03-05 08:00:00'},{label:'装货',subtaskId:'s1',addressType:'1'},"
            + "{label:'卸货',subtaskId:'s2',addressType:'2'},{label:'运输结束'}]";

    /**
     * Dispatches a car against a new commission order through the app's presenter (as 派车上线 does); the platform
     * then composes the dispatch order (number, status, crew, goods, places, steps). Returns the task id.
     */
    @SuppressWarnings("unchecked")
    public static String createTask(String track, boolean myOrder) {
        String entrId = CommissionOrderTest.createCommission();
        SendCarsRequestModel cars = new Gson().fromJson("{tasks:[{carId:'c7',carNum:'苏A12345',entrustAmount:20}],"
                + "entrustOrderList:[{id:'" + entrId + "',entrNum:'WT0001',mediName:'甲醇',entrustAmount:20}]}", SendCarsRequestModel.class);
        CommissionOrderTest.Quiet quiet = new CommissionOrderTest.Quiet();
        new CommissionAndDispatchOrderPresenter(quiet).batchDispatchApi(cars);
        idle();
        assertNull(quiet.failure);
        List<Map<String, Object>> all = server.records("taskorder");
        Map<String, Object> composed = new Gson().fromJson("{taskNum:'PC0001',status:" + (track.equals(NEW_TRACK) ? 1 : 3) + ",statusName:'待接单',carNum:'苏A12345',"
                + "entName:'扬子石化',mediName:'甲醇',loadName:'南京',unloadName:'上海',entrustAmount:20,loadTime:'2024-03-05',"
                + "mainId:'d0',mainName:'王五',mainTelephone:'13900000002',assistantId:'d1',assistantName:'赵六',"
                + "assistantTelephone:'13900000003',wphtGoods:{mediName:'甲醇'},addressList:[{addressType:1,name:'南京',"
                + "detailAddress:'化工园区1号',detailGps:'118.7,32.0'},{addressType:2,name:'上海',detailAddress:'化工园区2号',"
                + "detailGps:'121.4,31.2'}],trackList:" + track + "}", Map.class);
        Object id = all.get(all.size() - 1).get("id");
        composed.put("id", id);
        composed.put("taskId", id);
        composed.put("entrId", entrId);
        composed.put("myOrder", myOrder);
        server.seed("taskorder", composed);
        return String.valueOf(id);
    }

    public static Map<String, Object> record(String resource, String id) {
        for (Map<String, Object> r : server.records(resource)) {
            if (id.equals(String.valueOf(r.get("id")))) return r;
        }
        return null;
    }

    /** Lays the list out and returns the row of the first item that matches. */
    @SuppressWarnings("unchecked")
    public static <T> View row(RecyclerView rows, Predicate<T> wanted) {
        layout(rows);
        List<T> data = ((BaseQuickAdapter<T, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (wanted.test(data.get(i))) return rows.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError("no such row among " + data.size());
    }

    static void layout(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 30000);
    }

    /** Presses 确定 in the confirmation dialog shown last. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the detail's 更多 menu and returns its content. */
    static View more(DispatchOrderDetailActivity detail) {
        click(detail, R.id.tv_cancle);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The row of the detail's step list at a position. */
    public static View step(DispatchOrderDetailActivity detail, int position) {
        RecyclerView steps = detail.findViewById(R.id.rv_status);
        layout(steps);
        return steps.findViewHolderForAdapterPosition(position).itemView;
    }

    static DispatchOrderDetailActivity detail(String taskId) {
        return start(DispatchOrderDetailActivity.class, new Intent().putExtra("taskId", taskId));
    }

    @Test
    public void listOpensDetailOfTheTask() {
        registerAndLogin("2");
        String taskId = createTask(NEW_TRACK, true);
        DispatchOrderActivity list = start(DispatchOrderActivity.class);
        View row = row(list.findViewById(R.id.list), (DisPatchOrderModel m) -> taskId.equals(m.getTaskId()));
        assertEquals("苏A12345 (PC0001)", ((android.widget.TextView) row.findViewById(R.id.tv_carnum)).getText().toString());
        row.performClick();
        Intent next = nextStarted(list);
        assertEquals(taskId, next.getStringExtra("taskId"));
        DispatchOrderDetailActivity detail = start(DispatchOrderDetailActivity.class, next);
        assertEquals("苏A12345", text(detail, R.id.tv_carnum));
        assertEquals("甲醇", text(detail, R.id.tv_product_text));
        assertEquals("王五", text(detail, R.id.tv_driver));
        server.seed("taskorder", new Gson().fromJson("{taskNum:'PC0101',status:1}", Map.class));
        server.seed("taskorder", new Gson().fromJson("{taskNum:'PC0103',status:3}", Map.class));
        DispatchOrderActivity tabs = start(DispatchOrderActivity.class);
        ((com.google.android.material.tabs.TabLayout) tabs.findViewById(R.id.staurs_tab)).getTabAt(2).select(); // 在途
        idle();
        String listed = new Gson().toJson(((BaseQuickAdapter<?, ?>) ((RecyclerView) tabs.findViewById(R.id.list)).getAdapter()).getData());
        assertTrue(listed, listed.contains("PC0103") && !listed.contains("PC0101"));
    }

    @Test
    public void acceptsThenDeparts() {
        registerAndLogin("2");
        String other = createTask(NEW_TRACK, true);
        DispatchOrderDetailActivity detail = detail(createTask(NEW_TRACK, true));
        step(detail, 0).findViewById(R.id.tv_accept_order).performClick();
        idle();
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        View depart = step(detail, 1).findViewById(R.id.tv_outward_car); // the reloaded detail has the step done
        assertEquals(View.VISIBLE, depart.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_track).getVisibility());
        depart.performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_track).getVisibility());
        assertEquals(View.VISIBLE, step(detail(other), 0).findViewById(R.id.tv_accept_order).getVisibility());
    }

    @Test
    public void stopsAndVoidsFromMoreMenu() {
        registerAndLogin("2");
        String stopped = createTask(NEW_TRACK, true), voided = createTask(NEW_TRACK, true);
        more(detail(stopped)).findViewById(R.id.tv_abort).performClick();
        confirm();
        assertEquals("中止操作成功！", ShadowToast.getTextOfLatestToast());
        more(detail(voided)).findViewById(R.id.tv_invalidate).performClick();
        confirm();
        assertEquals("作废操作成功！", ShadowToast.getTextOfLatestToast());
        View menu = more(detail(stopped)); // reopened: a stopped order can no longer be stopped or voided
        assertEquals(View.GONE, menu.findViewById(R.id.tv_abort).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_invalidate).getVisibility());
        assertEquals(View.GONE, more(detail(voided)).findViewById(R.id.ll_more_content).getVisibility());
    }

    @Test
    public void othersOrderOffersNoActions() {
        registerAndLogin("2");
        DispatchOrderDetailActivity detail = detail(createTask(NEW_TRACK, false));
        assertEquals(View.GONE, more(detail).findViewById(R.id.ll_more_content).getVisibility());
    }

    @Test
    public void trackOfDepartedCarCoversThreeDays() {
        registerAndLogin("2");
        DispatchOrderDetailActivity detail = detail(createTask(DEPARTED_TRACK, true));
        click(detail, R.id.tv_track);
        Intent track = nextStarted(detail);
        assertEquals(SmartFleetHistoryTrailActivityNew.class.getName(), track.getComponent().getClassName());
        assertEquals("2024-03-05 08:00:00", track.getStringExtra("startTime"));
        assertEquals("2024-03-08 08:00:00", track.getStringExtra("endTime"));
    }

    @Test
    public void changesDriverPickedFromDriverList() {
        registerAndLogin("2");
        String taskId = createTask(NEW_TRACK, true);
        CommissionAndDispatchOrderRquest driver = new CommissionAndDispatchOrderRquest();
        driver.setName("孙七");
        driver.setTelephone("13900000009");
        driver.setCardNum("320102199001011234");
        driver.setType("2");
        new CommissionAndDispatchOrderPresenter(new CommissionOrderTest.Quiet()).addDriver(driver);
        driver.setName("周八");
        new CommissionAndDispatchOrderPresenter(new CommissionOrderTest.Quiet()).addDriver(driver);
        idle();
        DispatchOrderDetailActivity detail = detail(taskId);
        more(detail).findViewById(R.id.tv_change_driver).performClick();
        ChangeDriverActivity change = start(ChangeDriverActivity.class, nextStarted(detail));
        assertEquals("王五", text(change, R.id.tv_name));
        click(change, R.id.tv_name);
        Intent pick = nextStarted(change);
        MatchDriverActivity drivers = start(MatchDriverActivity.class, pick);
        tap(row(drivers.findViewById(R.id.list), (DriverModel1.ListEntity d) -> "周八".equals(d.getName())), "删除");
        TransactionTest.confirmDialog();
        assertTrue(!rows(drivers.findViewById(R.id.list)).contains("周八"));
        row(drivers.findViewById(R.id.list), (DriverModel1.ListEntity d) -> "孙七".equals(d.getName())).performClick();
        Shadows.shadowOf(change).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(drivers).getResultIntent());
        idle();
        click(change, R.id.btn_sure);
        assertEquals("司机变更成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("孙七", record("taskorder", taskId).get("mainName"));
        assertEquals("赵六", record("taskorder", taskId).get("assistantName"));
    }

    @Test
    public void changesCarPickedFromCarList() {
        registerAndLogin("2");
        String taskId = createTask(NEW_TRACK, true);
        CommissionAndDispatchOrderRquest car = new CommissionAndDispatchOrderRquest();
        car.setCarNum("苏B67890");
        new CommissionAndDispatchOrderPresenter(new CommissionOrderTest.Quiet()).addCar(car);
        idle();
        List<Map<String, Object>> cars = server.records("car");
        Map<String, Object> listed = cars.get(cars.size() - 1);
        listed.put("carId", listed.get("id")); // the car list names the id carId
        server.seed("car", listed);
        DispatchOrderDetailActivity detail = detail(taskId);
        more(detail).findViewById(R.id.tv_change_car).performClick();
        Intent next = nextStarted(detail);
        assertEquals("change_car", next.getStringExtra("change"));
        CarManageActivity list = start(CarManageActivity.class, next);
        row(list.findViewById(R.id.list), (CarModel1.ListEntity c) -> "苏B67890".equals(c.getCarNum())).performClick();
        idle();
        assertEquals("车辆变更成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("苏B67890", record("taskorder", taskId).get("carNum"));
    }
}
