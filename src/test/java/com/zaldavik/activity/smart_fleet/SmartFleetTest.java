/*
 * Tests the smart-fleet and order-track screens with the AMap API instrumented and replaced by
 * ShadowMap. ShadowMap stores listeners, markers and polylines in static fields, so a test can
 * fire map-load or camera events itself and inspect what was drawn. resetMap clears that state
 * before each test. Each test logs in, seeds server records built with record, opens a screen with
 * start, and checks its text, list rows, started intents, toasts or drawn lines. The tests cover
 * order and history tracks, live and history video, safety and seal events, and the old and new
 * fleet home screens.
 */
package com.zaldavik.activity.smart_fleet;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.G7SmartFleetHistoryTrailActivity;
import com.zaldavik.activity.transaction.monitor.KTrackPlayBackActivity;
import com.zaldavik.activity.transaction.monitor.KTransactionElectronicSealActivity;
import com.zaldavik.activity.transaction.monitor.KTransactionSafeInfoListActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.reponseModel.CarMonitorInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Order track, history track, live and history video, safety events, seals, smart-fleet home. */
@Config(shadows = SmartFleetTest.ShadowMap.class, instrumentedPackages = "com.amap.api.maps")
public class SmartFleetTest extends AppTest {

    /** AMap without a GL surface never loads nor taps: this keeps its listeners so a test can do what the map would. */
    @Implements(value = AMap.class, isInAndroidSdk = false)
    public static class ShadowMap {
        /**
         * Each listener field keeps only the latest listener set on any AMap, so if a screen has
         * two maps the later one wins. Each field is null until a screen registers a listener, and
         * firing it earlier throws NullPointerException.
         */
        public static AMap.OnMapLoadedListener loaded;
        public static AMap.OnMarkerClickListener markerClick;
        public static AMap.OnCameraChangeListener camera;
        /**
         * Holds every marker added since the last reset or clear(), in order. Markers removed
         * later stay in the list, so tests filter them with isRemoved.
         */
        public static final List<Marker> markers = new ArrayList<>();
        /**
         * Holds the options of every polyline added. clear() does not empty it, so lines.get(0) is
         * the first route drawn in the test.
         */
        public static final List<PolylineOptions> lines = new ArrayList<>();
        /**
         * Robolectric injects the shadowed AMap here so calls can be forwarded to its real
         * methods.
         */
        @RealObject
        private AMap real;

        /**
         * The fields are static and would otherwise carry over from one test to the next, so this
         * must run before each test; resetMap does that.
         */
        public static void reset() {
            loaded = null;
            markerClick = null;
            camera = null;
            markers.clear();
            lines.clear();
        }

        /**
         * Replacing the setter means the real map never receives the listener; only the test can
         * fire it.
         */
        @Implementation
        protected void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
            loaded = listener;
        }

        @Implementation
        protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
            markerClick = listener;
        }

        @Implementation
        protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
            camera = listener;
        }

        /**
         * Records the marker the real addMarker returned, so markers holds the same objects the
         * screen holds and isRemoved reflects later removals.
         */
        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            Marker marker = reflector(Real.class, real).addMarker(options);
            markers.add(marker);
            return marker;
        }

        @Implementation
        protected Polyline addPolyline(PolylineOptions options) {
            // The options are recorded before the real call, so the points are kept even if
            // drawing throws.
            lines.add(options);
            return reflector(Real.class, real).addPolyline(options);
        }

        /**
         * Empties markers and then runs the real clear; lines keeps its entries.
         */
        @Implementation
        protected void clear() {
            markers.clear();
            reflector(Real.class, real).clear();
        }

        @ForType(AMap.class)
        interface Real {
            @Direct
            Marker addMarker(MarkerOptions options);

            @Direct
            Polyline addPolyline(PolylineOptions options);

            @Direct
            void clear();
        }
    }

    @Before
    public void resetMap() {
        ShadowMap.reset();
    }

    /**
     * Builds a map from alternating key and value arguments: record("a", 1, "b", 2) gives {a=1,
     * b=2}. An odd count throws ArrayIndexOutOfBoundsException at the last key, and a non-String
     * key throws ClassCastException.
     */
    static Map<String, Object> record(Object... keyValues) {
        Map<String, Object> r = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) r.put((String) keyValues[i], keyValues[i + 1]);
        return r;
    }


    /**
     * Builds the intent the track screens are started with: the plate, an empty task id, "ds1",
     * and a fixed start and end time.
     */
    private static Intent trackIntent(Class<?> screen, String plate) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("flag_car_id", plate);
        intent.putExtra("flag_task_id", "");
        intent.putExtra("flag_car_ds", "ds1");
        intent.putExtra("startTime", "2026-01-01 00:00:00");
        intent.putExtra("endTime", "2026-01-01 23:59:59");
        return intent;
    }

    /**
     * Seeds two positions for the plate and one safety event placed between them. drawn() looks
     * for exactly these two points, and the order-track test expects one stop row from them.
     */
    private static void seedTrack(String plate) {
        server.seed("position", record("carNum", plate, "lat", 32.04, "lng", 118.78, "tm", "2026-01-01 08:00:00"));
        server.seed("position", record("carNum", plate, "lat", 31.23, "lng", 121.47, "tm", "2026-01-01 12:00:00"));
        server.seed("safeevent", record("vehicleNo", plate, "latitude", 31.5, "longitude", 120.3, "city", "无锡市",
                "startTime", 1767240000000L, "endTime", 1767241800000L));
    }

    /**
     * True when the polyline passes through both seeded points; other points may also be present.
     */
    private static boolean drawn(PolylineOptions line) {
        return line.getPoints().contains(new LatLng(32.04, 118.78)) && line.getPoints().contains(new LatLng(31.23, 121.47));
    }

    @Test
    public void orderTrackDrawsTheRouteAndListsStops() {
        registerAndLogin("2");
        seedTrack("苏A49001");
        CarMonitorInfoModel order = new CarMonitorInfoModel();
        order.statusName = "在途中";
        order.taskNum = "YD49001";
        order.loadCityName = "南京";
        order.unloadCityName = "上海";
        order.loadDetailGps = "118.78,32.04";
        order.unloadDetailGps = "121.47,31.23";
        order.trackList = new ArrayList<>();
        for (String label : new String[]{"已出车", "已装货"}) {
            CarMonitorInfoModel.TrackListModel node = new CarMonitorInfoModel.TrackListModel();
            node.label = label;
            order.trackList.add(node);
        }
        Intent intent = trackIntent(CarOrderTrackDetailActivity.class, "苏A49001");
        // The order model travels as the "data" extra next to the track extras.
        intent.putExtra("data", order);
        CarOrderTrackDetailActivity track = start(CarOrderTrackDetailActivity.class, intent);
        // The map never loads by itself under the shadow, so the test fires the stored listener;
        // the route is checked only after that.
        ShadowMap.loaded.onMapLoaded();
        idle();
        assertTrue(drawn(ShadowMap.lines.get(0)));
        assertTrue(screenText(track.getWindow().getDecorView()).contains("YD49001"));
        tap(track.getWindow().getDecorView(), "已出车");   // the current node opens all the order's nodes
        // The dialog's rv_status must list both nodes in their given order.
        assertTrue(rows(ShadowDialog.getLatestDialog().findViewById(R.id.rv_status)).contains("已出车\n已装货"));

        // tv_right opens the stop list and passes the plate as flag_car_num.
        click(track, R.id.tv_right);
        Intent stops = nextStarted(track);
        assertEquals("苏A49001", stops.getStringExtra("flag_car_num"));
        CarStopLocationActivity stopList = start(CarStopLocationActivity.class, stops);
        assertEquals(1, ((RecyclerView) stopList.findViewById(R.id.rv_stop)).getAdapter().getItemCount());
    }

    @Test
    public void orderTrackWithoutUnloadPlaceOrNodesStillDrawsTheRoute() {
        registerAndLogin("2");
        seedTrack("苏A49002");
        CarMonitorInfoModel order = new CarMonitorInfoModel();   // no unload place and no nodes yet
        order.statusName = "在途中";
        order.taskNum = "YD49002";
        order.loadCityName = "南京";
        order.loadDetailGps = "118.78,32.04";
        Intent intent = trackIntent(CarOrderTrackDetailActivity.class, "苏A49002");
        intent.putExtra("data", order);
        CarOrderTrackDetailActivity track = start(CarOrderTrackDetailActivity.class, intent);
        ShadowMap.loaded.onMapLoaded();
        idle();
        // The route is drawn from the seeded positions even though no unload place is given.
        assertTrue(drawn(ShadowMap.lines.get(0)));
        click(track, R.id.ll_bottom2);
        // With no nodes the status dialog still opens, with zero rows.
        assertEquals(0, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_status)).getAdapter().getItemCount());
    }

    @Test
    public void g7HistoryTrackPlaysToItsLastPoint() {
        registerAndLogin("2");
        server.seed("position", record("carNum", "苏A50003", "lat", 32.04, "lng", 118.78, "tm", "1767225600000"));   // G7's times are in ms
        server.seed("position", record("carNum", "苏A50003", "lat", 31.23, "lng", 121.47, "tm", "1767240000000"));
        G7SmartFleetHistoryTrailActivity trail = start(G7SmartFleetHistoryTrailActivity.class, trackIntent(G7SmartFleetHistoryTrailActivity.class, "苏A50003"));
        ShadowMap.loaded.onMapLoaded();
        idle();
        click(trail, R.id.play_btn);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);   // one point a second
        SeekBar progress = trail.findViewById(R.id.progress_bar);
        // Playing to the end leaves the seek bar at its max, and the last marker added sits on the
        // final seeded point.
        assertEquals(progress.getMax(), progress.getProgress());
        assertEquals(new LatLng(31.23, 121.47), ShadowMap.markers.get(ShadowMap.markers.size() - 1).getPosition());
    }

    @Test
    public void historyTrackRefusesToPlayBeforeATrackThenPlaysIt() {
        registerAndLogin("2");
        seedTrack("苏A50001");
        SmartFleetHistoryTrailActivityNew trail = start(SmartFleetHistoryTrailActivityNew.class, trackIntent(SmartFleetHistoryTrailActivityNew.class, "苏A50001"));
        assertShown(trail.findViewById(R.id.iv_start));
        click(trail, R.id.iv_start);
        // Pressing play before onMapLoaded has fired gives this toast.
        assertEquals("此时段暂无历史轨迹,请选择时段", ShadowToast.getTextOfLatestToast());

        ShadowMap.loaded.onMapLoaded();
        idle();
        assertTrue(drawn(ShadowMap.lines.get(0)));
        // Toasts are reset so that a null afterwards shows play was accepted without one.
        ShadowToast.reset();
        click(trail, R.id.iv_start);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveVideoOpensTheFirstChannelAndRefusesAMissingOne() {
        registerAndLogin("2");
        // One channel, channelNo 1, is seeded for the plate, and its playUrl is what the player
        // must receive.
        server.seed("video", record("carNum", "苏A51001", "carNo", "苏A51001", "channelNo", 1, "playUrl", "rtmp://video.example/live/51001"));
        Intent intent = new Intent().putExtra("flag_car_id", "苏A51001");
        SmartFleetTimeVideoListActivity channels = start(SmartFleetTimeVideoListActivity.class, intent);
        // The ll_content2 entry finds no data for this car and gives "无数据". The "实时视频" entry then
        // starts the player with the seeded playUrl as "video_play".
        click(channels, R.id.ll_content2);
        assertEquals("无数据", ShadowToast.getTextOfLatestToast());
        tap(channels.getWindow().getDecorView(), "实时视频");
        Intent play = nextStarted(channels);
        assertEquals("rtmp://video.example/live/51001", play.getStringExtra("video_play"));
        LivePlayerActivity player = start(LivePlayerActivity.class, play);
        assertTrue(!player.isFinishing());
    }

    @Test
    public void historyVideoListsRecordingsAndPlaysOne() {
        registerAndLogin("2");
        server.seed("video", record("carNo", "苏A52001", "carNum", "苏A52001", "playUrl", "http://video.example/vod/52001.mp4"));
        Intent intent = new Intent().putExtra("flag_car_id", "苏A52001").putExtra("flag_task_id", "");
        SmartFleetHistoryVideoListNewActivity videos = start(SmartFleetHistoryVideoListNewActivity.class, intent);
        // The count label must read one recording, matching the single seeded video.
        assertEquals("1段历史视频", text(videos, R.id.tv_video_num));
        RecyclerView list = videos.findViewById(R.id.rv_content);
        rows(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("http://video.example/vod/52001.mp4", nextStarted(videos).getStringExtra("video_play"));
    }

    @Test
    public void safetyEventsOfTheDayAreListed() {
        registerAndLogin("2");
        server.seed("event", record("carNum", "苏A53001", "eventName", "疲劳驾驶", "speed", "62", "createTm", "2026-01-01 09:00:00"));
        Intent intent = new Intent().putExtra("flag_car_id", "苏A53001").putExtra("flag_task_id", "");
        SmartFleetSafeInfoListActivity events = start(SmartFleetSafeInfoListActivity.class, intent);
        // The single seeded event gives the count label "1个安全事件" and a row naming it.
        assertEquals("1个安全事件", text(events, R.id.tv_safe_num));
        assertTrue(rows(events.findViewById(R.id.rv_content)).contains("疲劳驾驶"));
    }

    @Test
    public void sealEventsAskOnlyForCoverEvents() {
        registerAndLogin("2");
        // Two events are seeded for one car, with eventCode COVER and ADAS; only the COVER event
        // may appear in the seal list.
        server.seed("event", record("carNum", "苏A54001", "eventCode", "COVER", "eventName", "罐盖开启"));
        server.seed("event", record("carNum", "苏A54001", "eventCode", "ADAS", "eventName", "车道偏离"));
        Intent intent = new Intent().putExtra("flag_car_id", "苏A54001").putExtra("flag_task_id", "");
        SmartFleetElectronicSealListActivity seals = start(SmartFleetElectronicSealListActivity.class, intent);
        String shown = rows(seals.findViewById(R.id.rv_content));
        assertTrue(shown, shown.contains("罐盖开启") && !shown.contains("车道偏离"));
    }

    @Test
    public void smartFleetHomeShowsTheFleetAndOpensTheCarList() {
        registerAndLogin("2");
        RecyclerView none = start(SmartFleetCarListActivity.class, new Intent()).findViewById(R.id.rv_content);
        // Before any position is seeded, the car list has no rows and sets an empty view.
        assertNotNull(((BaseQuickAdapter<?, ?>) none.getAdapter()).getEmptyView());   // no GPS car yet: the list's empty view
        List<Map<String, Object>> cars = new ArrayList<>();
        cars.add(record("no", "苏A55001", "mid", "m55001", "lat", "32.04", "lng", "118.78", "locName", "南京"));
        cars.add(record("no", "苏A55003", "mid", "m55003", "lat", "31.23", "lng", "121.47", "locName", "上海"));
        // The first position record answers for the whole enterprise with both cars; each
        // following record answers for one car, matched by its number.
        server.seed("position", record("entId", Constants.ENTERPRISE_ID, "total", "2", "data", cars));   // the fleet's cars, then each car's
        for (Map<String, Object> car : cars) server.seed("position", record("no", car.get("no"), "total", "1", "data", Collections.singletonList(car)));
        server.seed("truck", record("mIds", "m55003", "carNo", "苏A55003", "mainDriverName", "李四"));   // a device that names no video channel nor session
        server.seed("truck", record("mIds", "m55001", "carNo", "苏A55001", "jsession", "S55001"));
        // The home screen is opened on 苏A55001 through flag_car_num.
        SmartFleetHomeActivityNew home = start(SmartFleetHomeActivityNew.class, new Intent().putExtra("flag_car_num", "苏A55001"));
        assertEquals("智慧车队", text(home, R.id.tv_title_name));
        // Counts the markers still on the map after the first grouping.
        long groups = ShadowMap.markers.stream().filter(m -> !m.isRemoved()).count();
        ShadowMap.camera.onCameraChangeFinish(null);   // the camera stops: the cars are grouped again, in place of the old groups
        // The count is the same after the camera stops, so the old group markers were removed as
        // the new ones were added rather than left on the map.
        assertEquals(groups, ShadowMap.markers.stream().filter(m -> !m.isRemoved()).count());
        click(home, R.id.iv_right_word);
        Intent list = nextStarted(home);
        assertEquals(SmartFleetCarListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("苏A55001", list.getStringExtra("flag_car_num"));
        RecyclerView rows = start(SmartFleetCarListActivity.class, list).findViewById(R.id.rv_content);
        String shown = rows(rows);
        // The second car's row shows 0km/h, its location name and the driver name from its truck
        // record.
        assertTrue(shown, shown.contains("苏A55001") && shown.contains("苏A55003\n0km/h\n当前位置：上海\n司机1：李四"));
        // Choosing row 1, whose device names no channel or session, lets "历史视频" open the history
        // video list.
        clickRow(rows, 1);
        tap(home.findViewById(R.id.nb_navigationBar), "历史视频");
        assertEquals(SmartFleetHistoryVideoListNewActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        clickRow(rows, 0);   // the next car's device has a session: its history video is refused again
        assertEquals("苏A55001 当前位置：南京", text(home, R.id.tv_car_number) + " " + text(home, R.id.tv_local));
        tap(home.findViewById(R.id.nb_navigationBar), "历史视频");
        assertEquals("该车辆暂不支持历史视频", ShadowToast.getTextOfLatestToast());
        // nextStarted returns null: no screen was started after the refusal.
        assertEquals(null, nextStarted(home));
        // groups of 3, 4 and 5 cars each keep their own background
        assertNotSame(home.getDrawAble(3), home.getDrawAble(4));
        assertNotSame(home.getDrawAble(4), home.getDrawAble(5));
        // getDrawAble(6) is compared too, so the 5-car background also differs from the next size
        // up.
        assertNotSame(home.getDrawAble(5), home.getDrawAble(6));
    }

    @Test
    public void oldTaskTrackPlaybackDrawsTheTaskRoute() {
        registerAndLogin("2");
        // The task's positions are seeded with the southern point first; drawn() checks for both
        // points in any order.
        server.seed("position", record("taskId", "T50002", "carNum", "苏A50002", "latitude", "31.23", "longitude", "121.47", "speed", "58"));
        server.seed("position", record("taskId", "T50002", "carNum", "苏A50002", "latitude", "32.04", "longitude", "118.78", "speed", "60"));
        KTrackPlayBackActivity trail = start(KTrackPlayBackActivity.class, new Intent().putExtra("flag_task_id", "T50002"));
        assertEquals("轨迹回放", text(trail, R.id.tv_title_name));
        // This screen draws its route without onMapLoaded being fired, unlike the newer track
        // screens.
        assertTrue(drawn(ShadowMap.lines.get(0)));
        click(trail, R.id.iv_start);
        // Play gives no toast once the route is drawn.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldTaskSafetyEventsAreListed() {
        registerAndLogin("2");
        server.seed("safeevent", record("taskId", "T53002", "eventTypeName", "疲劳驾驶", "speed", "62", "startTime", "2026-01-01 09:00:00"));
        server.seed("safeevent", record("taskId", "T53002", "eventTypeName", "超速", "speed", "95", "startTime", "2026-01-01 10:00:00"));
        KTransactionSafeInfoListActivity events = start(KTransactionSafeInfoListActivity.class, new Intent().putExtra("flag_task_id", "T53002"));
        assertEquals("安全事件", text(events, R.id.tv_title_name));
        // The count label reflects both events seeded for the task.
        assertEquals("本辆车共计: 2 个安全事件", text(events, R.id.tv_num));
        // A row joins the event name with its speed, shown as "当时车速 95+ km/h".
        assertTrue(rows(events.findViewById(R.id.rv_content)).contains("超速\n当时车速 95+ km/h"));
    }

    @Test
    public void oldTaskSealEventsAreListed() {
        registerAndLogin("2");
        // A monitor record for the task holds one cover open/close entry in
        // antankerElsSwitchcover, which the seal list shows as "开盖".
        server.seed("monitor", record("taskId", "T54002", "mileageTotal", "120", "antankerElsSwitchcover",
                Collections.singletonList(record("coverTypeName", "开盖", "openTime", "2026-01-01 09:00:00", "closeTime", "2026-01-01 09:30:00"))));
        KTransactionElectronicSealActivity seals = start(KTransactionElectronicSealActivity.class, new Intent().putExtra("flag_task_id", "T54002"));
        assertEquals("电子铅封", text(seals, R.id.tv_title_name));
        assertTrue(rows(seals.findViewById(R.id.rv_content)).contains("开盖"));
    }

    @Test
    public void oldSmartFleetHomeLocatesTheChosenCar() {
        registerAndLogin("2");
        // The truck record makes the plate choosable. The monitor record, with an empty jsession
        // and two channels, supplies the firm name the info dialog shows.
        server.seed("truck", record("signCode", "苏A55002", "enterpriseId", Constants.ENTERPRISE_ID));
        server.seed("monitor", record("signCode", "苏A55002", "enterpriseId", Constants.ENTERPRISE_ID, "enterpriseName", "危运车队",
                "latitude", "32.04", "longitude", "118.78", "jsession", "", "channelNum", 2));
        SmartFleetHomeActivity home = start(SmartFleetHomeActivity.class);
        click(home, R.id.et_search_content);
        SmartFleetChooseCarNumberListActivity choose = start(SmartFleetChooseCarNumberListActivity.class, nextStarted(home));
        RecyclerView cars = choose.findViewById(R.id.rv_content);
        assertTrue(rows(cars).contains("苏A55002"));
        cars.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Picking the plate finishes the chooser and fills the home screen's search field with it.
        assertTrue(choose.isFinishing());
        assertEquals("苏A55002", text(home, R.id.et_search_content));
        RecyclerView entries = home.findViewById(R.id.rv_content);
        rows(entries);
        entries.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Tapping the first entry opens a dialog that names the monitor record's firm.
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("危运车队"));
    }

    @Test
    public void oldSmartFleetHomeTellsOfACarWithoutMonitorRecord() {
        registerAndLogin("2");
        server.seed("truck", record("signCode", "苏A55012", "enterpriseId", Constants.ENTERPRISE_ID));   // no monitor record
        List<Throwable> crashes = new ArrayList<>();   // errors no one handles: on a phone they end the app
        // RxJava errors that reach no subscriber go to this handler instead of being thrown, so
        // the test can assert that none happened. The handler is set back to null after the tap.
        RxJavaPlugins.setErrorHandler(crashes::add);
        SmartFleetHomeActivity home = start(SmartFleetHomeActivity.class);
        click(home, R.id.et_search_content);
        SmartFleetChooseCarNumberListActivity choose = start(SmartFleetChooseCarNumberListActivity.class, nextStarted(home));
        RecyclerView cars = choose.findViewById(R.id.rv_content);
        rows(cars);
        tap(cars, "苏A55012");
        RxJavaPlugins.setErrorHandler(null);
        // A car with no monitor record must give this toast and raise no unhandled error.
        assertEquals("该车辆暂无信息", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), crashes);
    }
}
