/*
 * Robolectric tests for the in-transit map on the main screen, using ShadowMap in place of the
 * com.amap map classes. ShadowMap keeps, in static fields, the markers drawn and the marker-click
 * and map-loaded listeners, so tests call those listeners directly and read the newest marker to
 * see which car is on the map. Each test seeds the fake server's "position" pages and "monitor"
 * records, logs in, opens the tab, then taps through popups and filter screens. Screens started
 * from main are checked through the intents it starts, or started by hand from those intents.
 */
package com.zaldavik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zaldavik.AppTest;
import com.zaldavik.activity.G7CarOnMapActivity;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.smart_fleet.CarOrderTrackDetailActivity;
import com.zaldavik.activity.smart_fleet.OrderTicketFilterOnMap2Activity;
import com.zaldavik.activity.smart_fleet.OrderTicketFilterOnMap3Activity;
import com.zaldavik.activity.smart_fleet.OrderTicketFilterOnMapActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetTest.ShadowMap;
import com.zaldavik.model.reponseModel.CarGpsModel;
import com.zaldavik.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The in-transit map tab, its car popup and the order filter. */
@Config(shadows = ShadowMap.class, instrumentedPackages = "com.amap.api.maps")
public class CarOnMapFragmentTest extends AppTest {

    @Before
    public void resetMap() {
        // ShadowMap's markers and listeners are static and outlive a test, so they are cleared
        // before each one; otherwise plateOnMap could read a car left by an earlier test.
        ShadowMap.reset();
    }

    /**
     * Every car gets the same position, status and GPS time, so markers differ only by their plate
     * in "no".
     */
    static Map<String, Object> car(String plate) {
        Map<String, Object> car = new HashMap<>();
        car.put("no", plate);
        car.put("lat", "32.04");
        car.put("lng", "118.78");
        car.put("carStatus", "onLineMove");
        car.put("gpsTm", 1600000000);
        return car;
    }

    /** Seeds the GPS system's answer to listCarOnMap: the cars shown for the given filter key. */
    static void seedCarsOnMap(String key, String value, String plate) {
        Map<String, Object> page = new HashMap<>();
        page.put(key, value);
        // The total is a string here, while G7's page below also gives per-status counts.
        page.put("total", "1");
        page.put("data", Arrays.asList(car(plate)));
        server.seed("position", page);
    }

    /**
     * The tab is found by its label and clicked; the map loads the seeded cars before the activity
     * is returned.
     */
    private MainActivity openInTransitTab() {
        MainActivity main = start(MainActivity.class);
        clickText(main.getWindow().getDecorView(), "在途");
        return main;
    }

    static void clickText(View root, String text) {
        // If no view shows the text, find returns null and the next line fails with a
        // NullPointerException, so the text must already be on screen.
        View found = find(root, text);
        ((View) found.getParent()).performClick();
        idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches; the
        // search is depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static String plateOnMap() {
        // The newest marker's object is the car the map drew last; with no markers, size() - 1 is
        // -1 and get throws.
        return ((CarGpsModel) ShadowMap.markers.get(ShadowMap.markers.size() - 1).getObject()).no;
    }

    @Test
    public void searchPlateTapCarAndOpenItsOrderTrack() {
        // Two pages under the same key: the unfiltered map then shows the one seeded last,
        // 苏A47000, as the assertion below expects.
        seedCarsOnMap("carNum", "苏A47001", "苏A47001");
        seedCarsOnMap("carNum", "苏A47000", "苏A47000");
        Map<String, Object> monitor = new HashMap<>();
        monitor.put("carNum", "苏A47001");
        monitor.put("loadCityName", "南京");
        monitor.put("unloadCityName", "上海");
        monitor.put("taskNum", "YD47001");
        server.seed("monitor", monitor);
        // The spare car's record has a phone number but no order fields; the dial intent below
        // must carry that number.
        Map<String, Object> spare = new HashMap<>();
        spare.put("carNum", "苏A47000");
        spare.put("mainTelephone", "13800000047");
        server.seed("monitor", spare);
        registerAndLogin("2");
        MainActivity main = openInTransitTab();
        assertEquals("苏A47000", plateOnMap());
        // The listener is called by hand because ShadowMap stands in for the map and does no
        // hit-testing.
        ShadowMap.markerClick.onMarkerClick(ShadowMap.markers.get(ShadowMap.markers.size() - 1));
        idle();
        // Tapping the plate in the small card opens a fuller popup, which is read afresh as the
        // latest popup window.
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "苏A47000");
        View full = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(screenText(full).contains("实时视频\n安全事件\n电子铅封\n历史视频\n历史轨迹"));
        assertShown(full.findViewById(R.id.iv_mainName));   // call the driver
        full.findViewById(R.id.iv_mainName).performClick();
        idle();
        // Dialing waits on a confirm dialog; only after it is confirmed is the tel: intent
        // started.
        AccountTest.confirmDialog();
        assertEquals("tel:13800000047", nextStarted(main).getDataString());
        tap(full, "历史轨迹");
        assertEquals("苏A47000", nextStarted(main).getStringExtra("flag_car_id"));
        ((TextView) main.findViewById(R.id.edt_kewords)).setText("苏A47001");
        assertShown(main.findViewById(R.id.iv_search));
        click(main, R.id.iv_search);
        assertEquals("苏A47001", plateOnMap());

        ShadowMap.markerClick.onMarkerClick(ShadowMap.markers.get(ShadowMap.markers.size() - 1));
        idle();
        PopupWindow card = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(screenText(card.getContentView()).contains("苏A47001"));
        tap(card.getContentView(), "苏A47001");
        // This time the plate opens the order track screen, since 苏A47001's monitor record has an
        // order.
        Intent track = nextStarted(main);
        assertEquals(CarOrderTrackDetailActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("苏A47001", track.getStringExtra("flag_car_id"));

        // The counts feed G7's tab titles: total gives "全部2", onLineMove "行驶1", offLine "离线1".
        Map<String, Object> page = new HashMap<>();
        page.put("total", "2");
        page.put("onLineMove", "1");
        page.put("offLine", "1");
        page.put("data", Arrays.asList(car("苏A47001"), car("苏A47002")));
        server.seed("position", page);
        tap(main.getWindow().getDecorView(), "G7");
        // The G7 screen is started by hand from the intent main started; its cars are asked for
        // only once onMapLoaded fires.
        G7CarOnMapActivity g7 = start(G7CarOnMapActivity.class, nextStarted(main));
        ShadowMap.loaded.onMapLoaded();
        idle();
        TabLayout tabs = g7.findViewById(R.id.tab);
        // Tab 2 is not checked; only tabs 0, 1 and 3 are joined.
        assertEquals("全部2 行驶1 离线1", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(3).getText());
        // 苏A47002 is last in the data list, so its marker is drawn last.
        assertEquals("苏A47002", plateOnMap());
    }

    @Test
    public void aCarsPlateOpensNothingBeforeItsOrderHasCome() {
        // Both cars share one page, so size() - 2 below is 苏A47101 and size() - 1 is 苏A47102.
        Map<String, Object> page = new HashMap<>();
        page.put("total", "2");
        page.put("data", Arrays.asList(car("苏A47101"), car("苏A47102")));
        server.seed("position", page);
        Map<String, Object> monitor = new HashMap<>();   // 苏A47101's order; 苏A47102 has no monitor record
        monitor.put("carNum", "苏A47101");
        monitor.put("loadCityName", "南京");
        server.seed("monitor", monitor);
        registerAndLogin("2");
        MainActivity main = openInTransitTab();
        // The plate is tapped right after the car, before its monitor answer has come.
        ShadowMap.markerClick.onMarkerClick(ShadowMap.markers.get(ShadowMap.markers.size() - 2));
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "苏A47101");
        // There is no idle() between the marker click and the tap, so the monitor answer is still
        // pending and the plate must start nothing.
        assertEquals(null, nextStarted(main));
        ShadowMap.markerClick.onMarkerClick(ShadowMap.markers.get(ShadowMap.markers.size() - 1));
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "苏A47102");
        assertEquals(null, nextStarted(main));   // not 苏A47101's order under 苏A47102
    }

    /** Opens an order filter from the map, ticks a row (and confirms, where the screen asks) and hands the choice back. */
    public static void filterBy(Activity main, int button, Class<? extends Activity> screen, String title, int row) {
        // The button must be visible before it is clicked; its intent's title tells which filter
        // screen was asked for.
        assertShown(main.findViewById(button));
        click(main, button);
        Intent filter = nextStarted(main);
        assertEquals(title, filter.getStringExtra("title"));
        Activity orders = start(screen, filter);
        clickRow(orders.findViewById(R.id.list), row);
        // Some screens finish on the row tap alone; the others wait for the confirm button.
        if (!orders.isFinishing()) click(orders, R.id.btn_monitoring);
        // Robolectric does not pass the result back to main, so the filter screen's result intent
        // is handed to main's onActivityResult as RESULT_OK for the request that started it.
        Shadows.shadowOf(main).receiveResult(filter, Activity.RESULT_OK, Shadows.shadowOf(orders).getResultIntent());
        idle();
    }

    @Test
    public void orderFiltersRedrawTheMapWithTheirCars() {
        registerAndLogin("2");
        for (int i = 2; i < 4; i++) {   // two transport orders and two waybills, each with its car
            // server.seed returns the stored record, whose generated id becomes the tranId that
            // the car's page is keyed by.
            seedCarsOnMap("tranId", (String) server.seed("transportorder", new HashMap<>()).get("id"), "苏A4800" + i);
            Map<String, Object> waybill = new HashMap<>();
            waybill.put("taskId", "T4810" + i);
            waybill.put("status", 1);
            server.seed("taskorder", waybill);
            seedCarsOnMap("taskId", "T4810" + i, "苏A4810" + i);
        }
        String taskId = DispatchOrderTest.createTask();   // a commission order of the carrier's, its car sent out (出车): 运输中
        DispatchOrderTest.depart(taskId);
        // The commission order's car is keyed by its entrId, read back from the stored task
        // record.
        seedCarsOnMap("entrId", String.valueOf(DispatchOrderTest.record("taskorder", taskId).get("entrId")), "苏A48001");
        seedCarsOnMap("carNum", "苏A48000", "苏A48000");
        MainActivity main = openInTransitTab();
        assertEquals("苏A48000", plateOnMap());
        // Row 1 of the transport orders is the one whose car is 苏A48003.
        filterBy(main, R.id.iv_order_ticket_ding, OrderTicketFilterOnMap3Activity.class, "运输订单", 1);
        assertEquals("苏A48003", plateOnMap());
        // Refresh comes before the next filter, so each filter starts from the map's own state.
        click(main, R.id.ll_refresh);
        filterBy(main, R.id.iv_order_ticket_pai, OrderTicketFilterOnMap2Activity.class, "车辆运单", 0);
        assertEquals("苏A48102", plateOnMap());
        filterBy(main, R.id.iv_order_ticket, OrderTicketFilterOnMapActivity.class, "委托单", 0);
        assertEquals("苏A48001", plateOnMap());
        // Gson reads this lenient JSON with unquoted keys and single quotes; createTime puts these
        // orders in March 2024.
        server.seed("transportorder", new com.google.gson.Gson().fromJson("{tranNum:'Y2024',createTime:'2024-03-01 10:00:00'}", Map.class));
        server.seed("taskorder", new com.google.gson.Gson().fromJson("{taskNum:'P2024',status:1,createTime:'2024-03-01 10:00:00'}", Map.class));
        for (Class<? extends Activity> screen : Arrays.asList(OrderTicketFilterOnMap2Activity.class, OrderTicketFilterOnMap3Activity.class)) {
            Activity orders = start(screen, new Intent().putExtra("title", ""));
            click(orders, R.id.iv_date);   // from today to today: the orders of March 2024 go
            // The latest dialog is looked up again on each click, so the dialog open after the
            // first submit is the one the second click confirms.
            for (int i = 0; i < 2; i++) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
            idle();
            String listed = new com.google.gson.Gson().toJson(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) orders.findViewById(R.id.list)).getAdapter()).getData());
            // endsWith("}]") needs at least one order left in the list, so the date filter must
            // drop the 2024 orders without emptying it.
            assertTrue(listed, !listed.contains("\"createTime\":\"2024") && listed.endsWith("}]"));   // today's are still there
        }
    }
}
