/*
 * Covers the fleet, vehicle and driver screens reached from the Mine tab, plus the older car and
 * driver management screens. openFromMine and follow move from one screen to the next: they take
 * the intent the last screen started, assert its target class and launch it, and other test
 * classes reuse them. Data is set up by seeding the test server and checked by reading its records
 * back. Two tests stop the server to check offline behaviour and restart it with startBackend in a
 * finally block, so later tests still have a backend even if an assertion fails.
 */
package com.zaldavik.activity.manage._fleetAndDriver;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.CarModel1;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.activity.business._model.entity.FleetModel;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.business.weituodan.AddDriverOrFleetActivity;
import com.zaldavik.activity.business.weituodan.AddVehicleActivity;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.manage.ProfileTest;
import com.zaldavik.activity.manage.car.CarAddActivity;
import com.zaldavik.activity.manage.car.CarDetailActivity;
import com.zaldavik.activity.manage.driver.DriverDetailActivity;
import com.zaldavik.activity.manage.car.CarManagementActivity;
import com.zaldavik.activity.manage.driver.DriverAddActivity;
import com.zaldavik.activity.manage.driver.DriverManagementActivity;
import com.zaldavik.activity.transaction.TransactionTest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Fleets, vehicles, and drivers and escorts, from the Mine tab. */
public class FleetCarDriverTest extends AppTest {

    /**
     * row is the view id of a Mine tab entry; the click must start exactly the given screen class,
     * or the assertion fails.
     */
    public static <T extends Activity> T openFromMine(int row, Class<T> screen) {
        MainActivity main = ProfileTest.openMineTab();
        click(main, row);
        Intent next = nextStarted(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // When the screen started nothing, nextStarted returns null (checked that way at the end
        // of the offline car test), so this line throws NullPointerException instead of an
        // assertion failure.
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }


    /**
     * Seeds one dictionary entry with only a type and a label and no value; forms that read
     * entries of that type then offer the label.
     */
    static void dict(String type, String label) {
        Map<String, Object> d = new HashMap<>();
        d.put("type", type);
        d.put("label", label);
        server.seed("dict", d);
    }

    @Test
    public void addFleetThenListShowsIt() {
        registerAndLogin("2");
        FleetManageActivity fleets = openFromMine(R.id.ll_conetnt1, FleetManageActivity.class);
        // Each fleet is first submitted without a captain to hit the validation toast, then
        // completed and saved.
        for (String name : new String[]{"一车队", "二车队"}) {
            click(fleets, R.id.tv_add_driver);
            AddDriverOrFleetActivity add = follow(fleets, AddDriverOrFleetActivity.class);
            type(add, R.id.edt_name, name);
            click(add, R.id.btn_sure);
            assertEquals("请输入车队长！", ShadowToast.getTextOfLatestToast());
            type(add, R.id.edt_captain, "王队长");
            type(add, R.id.edt_telephone, "13900000002");
            click(add, R.id.btn_sure);
            assertEquals("车队添加成功", ShadowToast.getTextOfLatestToast());
        }
        // The captain typed in the form is stored in the fleet's contacts field.
        assertEquals("王队长", last("fleet").get("contacts"));
        // A fresh FleetManageActivity is started so the list is loaded from the server and
        // includes both new fleets.
        FleetManageActivity again = start(FleetManageActivity.class);
        RecyclerView list = again.findViewById(R.id.list);
        assertTrue(rows(list).contains("一车队") && rows(list).contains("二车队"));
        // The row is found by its model's name. Tapping its 删除 text and confirming must remove
        // only that fleet, and the same list view updates without a restart.
        tap(DispatchOrderTest.row(list, (FleetModel.ListEntity f) -> "一车队".equals(f.getName())), "删除");
        TransactionTest.confirmDialog();
        assertTrue(rows(list), !rows(list).contains("一车队") && rows(list).contains("二车队"));
    }

    @Test
    public void addVehicleWithPlateFleetDriverAndFourPhotos() throws Exception {
        registerAndLogin("2");
        dict("danger_supply_type", "第3类易燃液体");
        dict("car_num_color", "黄色");
        ProfileTest.pictureOnDevice();
        // seed returns the stored record, and its id is kept to check fleetId later. A second
        // fleet and a second driver are also seeded so that picking the wrong one would show in
        // the saved car.
        String fleetId = (String) server.seed("fleet", TransactionTest.record("name", "一车队")).get("id");
        server.seed("fleet", TransactionTest.record("name", "二车队"));
        String driverId = (String) server.seed("driver", TransactionTest.record("name", "李师傅")).get("id");
        server.seed("driver", TransactionTest.record("name", "赵师傅"));
        CarManageActivity cars = openFromMine(R.id.ll_conetnt2, CarManageActivity.class);
        click(cars, R.id.tv_add_driver);
        AddVehicleActivity add = follow(cars, AddVehicleActivity.class);
        type(add, R.id.input_view_car_num, "苏A12345");
        type(add, R.id.edt_car_loadbearing, "30");
        type(add, R.id.et_road_transport_permit, "320100001234");
        type(add, R.id.edt_tank_no, "G-01");
        click(add, R.id.tv_fleet);
        // The fleet chooser is not driven. Its result, an id and name, is delivered straight to
        // the form as the answer to the intent the click started.
        Shadows.shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK, new Intent().putExtra("id", fleetId).putExtra("name", "一车队"));
        DriverModel1.ListEntity driver = new DriverModel1.ListEntity();
        driver.setId(driverId);
        driver.setName("李师傅");
        click(add, R.id.tv_driver);
        // The driver chooser's result carries a whole DriverModel1.ListEntity under the model key,
        // rather than separate id and name extras.
        Shadows.shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK, new Intent().putExtra("model", driver));
        // Lets the form handle the delivered results before the photo slots are used.
        idle();
        for (int slot : new int[]{R.id.iv_certificate_1, R.id.iv_certificate_2, R.id.iv_certificate_3, R.id.iv_certificate_4}) {
            ProfileTest.pickPhoto(add, slot, R.id.tv_phone);
        }
        click(add, R.id.tv_add);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        Map<String, Object> car = last("car");
        assertEquals("苏A12345", car.get("carNum"));
        // 黄色 is the only plate colour seeded, and it ends up on the car without being chosen in
        // this test.
        assertEquals("黄色", car.get("carNumColor"));
        assertEquals(fleetId, car.get("fleetId"));
        assertEquals("李师傅", ((Map<?, ?>) car.get("driver")).get("name"));
        // Four photo fields, one per certificate slot; each must hold a server path, and the field
        // name is the failure message.
        for (String photo : new String[]{"carDpPath", "trailerDpPath", "carRtpPath", "trailerRtpPath"}) {
            assertTrue(photo, String.valueOf(car.get(photo)).startsWith("/files/"));
        }
        // the list shows the car's fleet and driver; the car is edited in place, then deleted
        CarManageActivity list = start(CarManageActivity.class);
        // screenText of the row whose model has this plate must include the chosen fleet and
        // driver names.
        String row = screenText(DispatchOrderTest.row(list.findViewById(R.id.list), (CarModel1.ListEntity c) -> "苏A12345".equals(c.getCarNum())));
        assertTrue(row, row.contains("一车队") && row.contains("李师傅"));
        // Record count before editing: saving the edit must leave it unchanged (updated in place),
        // and deleting must lower it by exactly one.
        int stored = server.records("car").size();
        DispatchOrderTest.row(list.findViewById(R.id.list), (CarModel1.ListEntity c) -> "苏A12345".equals(c.getCarNum())).performClick();
        AddVehicleActivity edit = follow(list, AddVehicleActivity.class);
        click(edit, R.id.tv_add);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, server.records("car").size());
        // The delete button lives inside the row, and the deletion only happens after the
        // confirmation dialog.
        DispatchOrderTest.row(list.findViewById(R.id.list), (CarModel1.ListEntity c) -> "苏A12345".equals(c.getCarNum())).findViewById(R.id.tv_delete).performClick();
        TransactionTest.confirmDialog();
        assertEquals(stored - 1, server.records("car").size());
    }

    @Test
    public void vehicleNeedsAPlate() {
        registerAndLogin("2");
        // Started with way set to add and nothing typed, so the first check, the plate, is the one
        // that fails.
        AddVehicleActivity add = start(AddVehicleActivity.class, new Intent().putExtra("way", "add"));
        click(add, R.id.tv_add);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addDriverWithRoleAndCertificate() throws Exception {
        registerAndLogin("2");
        ProfileTest.pictureOnDevice();
        DriverManageActivity drivers = openFromMine(R.id.ll_conetnt3, DriverManageActivity.class);
        click(drivers, R.id.tv_add_driver);
        AddDriverActivity add = follow(drivers, AddDriverActivity.class);
        type(add, R.id.edt_name, "李师傅");
        type(add, R.id.edt_telephone, "13900000003");
        type(add, R.id.edt_ID, "320102198001011234");
        // Submitting before a role is chosen gives the role toast, even with name, phone and ID
        // filled.
        click(add, R.id.btn_sure);
        assertEquals("请选择角色！", ShadowToast.getTextOfLatestToast());
        assertEquals("司机押运员", text(add, R.id.tv_role1) + text(add, R.id.tv_role2));
        // Both roles are selected; the saved driver then has type "3".
        click(add, R.id.tv_role1);
        click(add, R.id.tv_role2);
        ProfileTest.pickPhoto(add, R.id.iv_certificate_1, R.id.tv_phone);
        click(add, R.id.btn_sure);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = last("driver");
        assertEquals("李师傅", saved.get("name"));
        assertEquals("3", saved.get("type"));
        // The seeded escort has type 2 and the same entId as the saved driver, so it shows in the
        // same list with only the 押运员 label.
        server.seed("driver", TransactionTest.record("name", "王押运", "type", 2, "entId", saved.get("entId")));
        DriverManageActivity again = start(DriverManageActivity.class);
        String shown = rows(again.findViewById(R.id.list));
        // Each row's text lists the name, then one line per role label, so both roles show for the
        // new driver.
        assertTrue(shown, shown.contains("李师傅\n司机\n押运员\n") && shown.contains("王押运\n押运员\n"));
        tap(DispatchOrderTest.row(again.findViewById(R.id.list), (DriverModel1.ListEntity d) -> "王押运".equals(d.getName())), "删除");
        TransactionTest.confirmDialog();
        shown = rows(again.findViewById(R.id.list));
        assertTrue(shown, shown.contains("李师傅") && !shown.contains("王押运"));
    }

    @Test
    public void oldVehicleManagementAddsACarWithANewDriver() throws Exception {
        registerAndLogin("2");
        CarManagementActivity cars = start(CarManagementActivity.class);
        for (String plate : new String[]{"苏A77001", "苏A77002"}) {
            click(cars, R.id.iv_right_word);
            CarAddActivity add = follow(cars, CarAddActivity.class);
            type(add, R.id.et_car_num, plate);
            type(add, R.id.et_car_extra_num, "苏A7701挂");
            type(add, R.id.et_car_driver_one, "王师傅");
            // plate.substring(4) keeps the last three characters: "苏A77001" gives phone
            // 13900077001, and the second car gives 13900077002, so each car's driver has a
            // distinct number.
            type(add, R.id.et_car_driver_one_phone, "13900077" + plate.substring(4));
            type(add, R.id.et_car_driver_one_card_id, "320102198001017777");
            click(add, R.id.iv_right_word);
            // Without a standard load the save is refused with this toast.
            assertEquals("标准载荷不能为空", ShadowToast.getTextOfLatestToast());
            type(add, R.id.et_car_weight, "30");
            click(add, R.id.iv_right_word);
            // Success on this old screen shows only as the form finishing; no toast is checked.
            assertTrue(add.isFinishing());
        }
        Map<String, Object> car = last("car");
        assertEquals("苏A77002", car.get("plateNumber"));
        assertEquals("王师傅", car.get("mainDriverName"));
        // The first list screen, never restarted, shows the first car after the adds.
        assertTrue(TransactionTest.rows(cars.findViewById(R.id.rv_content)).contains("苏A77001"));
        // editing one field of each car keeps its typed driver, whom the platform filed as a driver the car names by id
        for (int row = 0; row < 2; row++) {
            // A fresh list is started for each row, so row 0 and row 1 are each opened, edited and
            // saved once.
            CarManagementActivity list = start(CarManagementActivity.class);
            TransactionTest.row(list.findViewById(R.id.rv_content), row).performClick();
            CarDetailActivity detail = follow(list, CarDetailActivity.class);
            assertEquals("0单", text(detail, R.id.et_transaction_his));   // its transport history, and its driver's: none yet
            click(detail, R.id.iv_right_car_driver_one);
            assertEquals("0单", text(follow(detail, DriverDetailActivity.class), R.id.et_transaction_his));
            // The detail screen's top-right word opens CarAddActivity for editing, where only the
            // weight is changed to 31.
            click(detail, R.id.iv_right_word);
            CarAddActivity edit = follow(detail, CarAddActivity.class);
            type(edit, R.id.et_car_weight, "31");
            click(edit, R.id.iv_right_word);
        }
        // Every stored car now has load 31 and still has 王师傅 as its main driver, so the edit did
        // not clear the typed driver.
        for (Map<String, Object> c : server.records("car")) assertEquals("31 王师傅", c.get("standardLoad") + " " + c.get("mainDriverName"));
        // with the network gone a car's detail does not load, and its driver arrow opens nothing
        CarManagementActivity list = start(CarManagementActivity.class);
        // Stopping the server makes the next row click load nothing. startBackend in finally
        // restarts it, even if an assertion fails.
        server.stop();
        try {
            TransactionTest.row(list.findViewById(R.id.rv_content), 0).performClick();
            CarDetailActivity offline = follow(list, CarDetailActivity.class);
            click(offline, R.id.iv_right_car_driver_one);
            // Offline, the driver arrow starts no activity at all.
            assertEquals(null, nextStarted(offline));
        } finally {
            startBackend();
        }
    }

    @Test
    public void oldDriverManagementAddsADriver() throws Exception {
        registerAndLogin("2");
        DriverManagementActivity drivers = start(DriverManagementActivity.class);
        click(drivers, R.id.iv_right_word);
        DriverAddActivity add = follow(drivers, DriverAddActivity.class);
        type(add, R.id.et_driver_name, "赵师傅");
        type(add, R.id.et_driver_phone, "13900000078");
        // With name and phone but no ID number, the save is refused with this toast.
        click(add, R.id.iv_right_word);
        assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_id_card, "320102198001017878");
        click(add, R.id.iv_right_word);
        assertTrue(add.isFinishing());
        assertEquals("13900000078", last("driver").get("driverTel"));
        // Each row of the old driver list reads as name, a space, then phone.
        assertTrue(TransactionTest.rows(drivers.findViewById(R.id.rv_content)).contains("赵师傅 13900000078"));
        // with the network gone a pull-down fails and is ended, so the list can be pulled again
        SmartRefreshLayout pull = drivers.findViewById(R.id.refreshLayout);
        // The backend is stopped only for the pull-down check, and it is restarted in finally.
        server.stop();
        try {
            pull.autoRefresh();
            idle();
            assertTrue(pull.autoRefresh());
        } finally {
            startBackend();
        }
    }
}
