/*
 * Tests a carrier's dispatch orders. createTask builds each task end to end (commission order,
 * car, dispatch), and the tests drive the list tabs, the detail's step rows, the 更多 popup and the
 * screens for changing the driver or the car, then check the "taskorder" records. The helpers are
 * shared with other test classes: row finds a list row by a predicate after forcing a layout,
 * record finds a stored record by id, and confirm accepts the latest dialog. Detail actions sit in
 * RecyclerView step rows or in a popup, so each one needs a layout or a popup lookup before it can
 * be clicked.
 */
package com.zaldavik.activity.business.paiche;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Dispatch orders (派车单): list, detail, accept, depart, stop, void; change the driver or the car. */
public class DispatchOrderTest extends AppTest {

    /**
     * The carrier logged in accepts a commission order, makes a car in 车辆档案 and dispatches it (派车上线) through the
     * screens; the platform composes the dispatch order. Returns its id.
     */
    public static String createTask() {
        // Uses CommissionOrderTest's helpers: a commission order, a car with the given plate and
        // "20" load, and the 派车 button on the car-pick screen; the id returned is that of the last
        // taskorder record.
        String entrId = CommissionOrderTest.createCommission();
        CommissionOrderTest.makeCar("苏A12345", "20");
        click(CommissionOrderTest.pickCar(entrId, "20"), R.id.btn_paiche);
        return String.valueOf(last("taskorder").get("id"));
    }

    /** Accepts (接单) and sends out (出车) the dispatch order from its detail, which it returns. */
    public static DispatchOrderDetailActivity depart(String taskId) {
        DispatchOrderDetailActivity detail = detail(taskId);
        // Step 0 holds the accept button and step 1 the depart button; idle() after each click
        // lets the detail reload before the next row is read.
        step(detail, 0).findViewById(R.id.tv_accept_order).performClick();
        idle();
        step(detail, 1).findViewById(R.id.tv_outward_car).performClick();
        idle();
        return detail;
    }

    /** The label of the order's row under a tab of 派车单 (0 待接单, 1 已接单, 2 在途, 3 全部). */
    static String label(int tab, String taskId) {
        // A fresh list is started on every call; the tab is selected and idle() runs so that tab's
        // data is loaded before the row is searched.
        DispatchOrderActivity list = start(DispatchOrderActivity.class);
        ((com.google.android.material.tabs.TabLayout) list.findViewById(R.id.staurs_tab)).getTabAt(tab).select();
        idle();
        return ((android.widget.TextView) row(list.findViewById(R.id.list), (DisPatchOrderModel m) -> taskId.equals(m.getTaskId())).findViewById(R.id.tv_status_name)).getText().toString();
    }

    /**
     * Ids are compared by their string form because stored ids need not be strings; returns null
     * when no record matches.
     */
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
        // An exact 1080 by 30000 size binds as many rows as fit at once; a row beyond that height
        // has no view holder, so row or step would fail on a null holder.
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
        // tv_cancle opens the popup, whose content is taken from the application's latest popup
        // window.
        click(detail, R.id.tv_cancle);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The row of the detail's step list at a position. */
    public static View step(DispatchOrderDetailActivity detail, int position) {
        RecyclerView steps = detail.findViewById(R.id.rv_status);
        layout(steps);
        // Throws on a null holder if the position is not bound after layout.
        return steps.findViewHolderForAdapterPosition(position).itemView;
    }

    static DispatchOrderDetailActivity detail(String taskId) {
        return start(DispatchOrderDetailActivity.class, new Intent().putExtra("taskId", taskId));
    }

    @Test
    public void listOpensDetailOfTheTask() {
        registerAndLogin("2");
        String taskId = createTask();
        DispatchOrderActivity list = start(DispatchOrderActivity.class);
        View row = row(list.findViewById(R.id.list), (DisPatchOrderModel m) -> taskId.equals(m.getTaskId()));
        String shown = screenText(row);
        // The row shows the plate with the taskNum in brackets, 待接单, the goods, both cities and
        // 20.0吨 from the car's "20" load.
        assertTrue(shown, shown.contains("苏A12345 (" + record("taskorder", taskId).get("taskNum") + ")") && shown.contains("待接单")
                && shown.contains("甲醇") && shown.contains("南京") && shown.contains("上海") && shown.contains("20.0吨"));
        row.performClick();
        Intent next = nextStarted(list);
        assertEquals(taskId, next.getStringExtra("taskId"));
        DispatchOrderDetailActivity detail = start(DispatchOrderDetailActivity.class, next);
        assertEquals("苏A12345", text(detail, R.id.tv_carnum));
        assertEquals("甲醇", text(detail, R.id.tv_product_text));
        assertEquals("王五", text(detail, R.id.tv_driver));
    }

    @Test
    public void acceptsThenDeparts() {
        registerAndLogin("2");
        // A second task is made so it can be shown to stay 待接单 while the other one advances.
        String other = createTask(), taskId = createTask();
        DispatchOrderDetailActivity detail = detail(taskId);
        step(detail, 0).findViewById(R.id.tv_accept_order).performClick();
        idle();
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("已接单", label(1, taskId));
        View depart = step(detail, 1).findViewById(R.id.tv_outward_car); // the reloaded detail has the step done
        assertEquals(View.VISIBLE, depart.getVisibility());
        // The track button stays hidden until the car has departed.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_track).getVisibility());
        depart.performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_track).getVisibility());
        assertEquals("在途", label(2, taskId));
        assertEquals("待接单", label(0, other));
        assertEquals(View.VISIBLE, step(detail(other), 0).findViewById(R.id.tv_accept_order).getVisibility());
    }

    @Test
    public void stopsAndVoidsFromMoreMenu() {
        registerAndLogin("2");
        String stopped = createTask(), voided = createTask();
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
        // In tab 3 (全部), the stopped order reads 撤销 and the voided one reads 报废.
        assertEquals("撤销 报废", label(3, stopped) + " " + label(3, voided));
    }

    @Test
    public void othersOrderOffersNoActions() {
        registerAndLogin("2");
        String taskId = createTask();
        // A new carrier account opens an order it did not create.
        registerAndLogin("2"); // another carrier opens it
        DispatchOrderDetailActivity detail = detail(taskId);
        assertEquals(View.GONE, more(detail).findViewById(R.id.ll_more_content).getVisibility());
    }

    @Test
    public void trackOfDepartedCarCoversThreeDays() {
        registerAndLogin("2");
        String taskId = createTask();
        DispatchOrderDetailActivity detail = depart(taskId);
        click(detail, R.id.tv_track);
        Intent track = nextStarted(detail);
        assertEquals(SmartFleetHistoryTrailActivityNew.class.getName(), track.getComponent().getClassName());
        // Entry 1 of trackList is the departure step, and its createTime is the start of the
        // track.
        String departed = String.valueOf(((Map<?, ?>) ((List<?>) record("taskorder", taskId).get("trackList")).get(1)).get("createTime"));
        assertEquals(departed, track.getStringExtra("startTime"));
        // The pattern must match the stored time text exactly, or parse throws; the end is the
        // start plus three days to the second, for example 10:00:00 three days later.
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        assertEquals(java.time.LocalDateTime.parse(departed, format).plusDays(3).format(format), track.getStringExtra("endTime"));
    }

    @Test
    public void changesDriverPickedFromDriverList() {
        registerAndLogin("2");
        String taskId = createTask();
        // One request object is reused, so the second driver differs only by name and shares the
        // phone number that the search below matches.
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
        // The detail's current main driver, set by createTask, is shown before any pick.
        assertEquals("王五", text(change, R.id.tv_name));
        click(change, R.id.tv_name);
        Intent pick = nextStarted(change);
        MatchDriverActivity drivers = start(MatchDriverActivity.class, pick);
        type(drivers, R.id.et_search, "13900000009"); // the two just added
        click(drivers, R.id.tv_search);
        // Deletes the second added driver through the row's 删除 text and TransactionTest's confirm.
        tap(row(drivers.findViewById(R.id.list), (DriverModel1.ListEntity d) -> "周八".equals(d.getName())), "删除");
        TransactionTest.confirmDialog();
        assertTrue(!rows(drivers.findViewById(R.id.list)).contains("周八"));
        row(drivers.findViewById(R.id.list), (DriverModel1.ListEntity d) -> "孙七".equals(d.getName())).performClick();
        // Delivers the driver list's result to the change screen as if it came back for the pick
        // intent.
        Shadows.shadowOf(change).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(drivers).getResultIntent());
        idle();
        click(change, R.id.btn_sure);
        assertEquals("司机变更成功！", ShadowToast.getTextOfLatestToast());
        // Only the main driver changes; the assistant from createTask stays.
        assertEquals("孙七", record("taskorder", taskId).get("mainName"));
        assertEquals("赵六", record("taskorder", taskId).get("assistantName"));
    }

    @Test
    public void changesCarPickedFromCarList() {
        registerAndLogin("2");
        String taskId = createTask();
        CommissionAndDispatchOrderRquest car = new CommissionAndDispatchOrderRquest();
        car.setCarNum("苏B67890");
        new CommissionAndDispatchOrderPresenter(new CommissionOrderTest.Quiet()).addCar(car);
        idle();
        DispatchOrderDetailActivity detail = detail(taskId);
        more(detail).findViewById(R.id.tv_change_car).performClick();
        Intent next = nextStarted(detail);
        // The "change" extra "change_car" opens the car list as a picker; clicking a row applies
        // the change with no confirmation dialog.
        assertEquals("change_car", next.getStringExtra("change"));
        CarManageActivity list = start(CarManageActivity.class, next);
        row(list.findViewById(R.id.list), (CarModel1.ListEntity c) -> "苏B67890".equals(c.getCarNum())).performClick();
        idle();
        assertEquals("车辆变更成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("苏B67890", record("taskorder", taskId).get("carNum"));
    }
}
