/*
 * Checks the home tab: the subscription dashboard with its fleet and trip figures, the paged goods
 * list, and the grid cells for UN lookup, 交通安培, insurance, the electronic waybill and the publish
 * chooser. Helpers stage state directly on the backend. setOnUser rewrites one field of a user
 * record, certified approves the user and logs in again, and loadEnterprise fetches the enterprise
 * as the Mine tab does. tapGrid then starts MainActivity and taps one grid position. Each result
 * is read from the next started intent or from the latest popup, dialog or toast, and several
 * helpers are static so other test classes reuse them.
 */
package com.zaldavik.fragment;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.InsuranceServiceActivity;
import com.zaldavik.activity.JtapWebViewActivity;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseSourceTest;
import com.zaldavik.activity.business.dianziyundan.ElectronicWaybillWebView;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.main.source.SourceMarketListActivity;
import com.zaldavik.activity.main.source.SourcePublishActivity;
import com.zaldavik.activity.main.transport.TransportMarketListActivity;
import com.zaldavik.activity.main.transport.AddTradeOrderActivity;
import com.zaldavik.activity.un.UnActivity;
import com.zaldavik.presenter.UserPresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab, its grid (UN lookup, 交通安培, insurance, e-waybill) and the publish chooser. */
public class HomeFragmentTest extends AppTest {

    /**
     * These are adapter positions within the grid that tapGrid clicks. If the grid's cells are
     * reordered, these numbers must change with them.
     */
    static final int PUBLISH = 2, WAYBILL = 3, INSURANCE = 4, JTAP = 5, UN = 7;

    /** Sets fields of the backend's record of a user, as the platform's staff do in their own system. */
    public static void setOnUser(String phone, String key, Object value) {
        // Updates every record whose account equals phone, and none if the phone is unknown. Each
        // update seeds a map holding only the record's existing id and the single key, which sets
        // that one field on the matching record.
        for (Map<String, Object> u : server.records("user")) {
            if (phone.equals(u.get("account"))) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", u.get("id"));
                m.put(key, value);
                server.seed("user", m);
            }
        }
    }

    /** Registers, has the platform approve the user, and logs in again so the app stores the approval. */
    public static String certified(String userType) {
        String phone = registerAndLogin(userType);
        setOnUser(phone, "approval", 1);
        // The second login is needed because approval changed on the backend after the first
        // login. Without it, the account stored in the app would still lack approval.
        new UserPresenter(new Answers()).login(phone, "abc12345");
        idle();
        return phone;
    }

    /** Loads the enterprise record as the Mine tab does, which stores the registration time and approval. */
    public static void loadEnterprise() {
        new UserPresenter(new Answers()).findEnterpriseByToken();
        idle();
    }

    static PopupWindow popup() {
        // Returns the popup most recently shown anywhere in the application, so callers read it
        // right after the tap that opens it.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static MainActivity tapGrid(int position) {
        MainActivity main = start(MainActivity.class);
        clickRow(main.findViewById(R.id.rv_grid), position);
        return main;
    }

    static String started(MainActivity main) {
        // Returns the class name of the next started activity, or null when nothing started. This
        // lets a test assert that a tap opened nothing.
        Intent next = nextStarted(main);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void dashboardShowsMySubscriptions() {
        registerAndLogin("2");
        addFleet("他家车队");   // another carrier's fleet is not in my figures
        // A first carrier adds one fleet, then certified registers and approves a second carrier
        // who adds two more. Only the second carrier's own two fleets may count, which gives 2个车队.
        certified("2");
        addFleet("一车队");
        addFleet("二车队");
        Map<String, Object> line = new HashMap<>();
        line.put("queryType", "1");
        line.put("beginAreaName", "南京市");
        line.put("endAreaName", "上海市");
        server.seed("subscribe", line);
        // The single seeded taskorder is the trip that the assertion below reads as 1车次.
        server.seed("taskorder", new HashMap<>());
        // The vehicle subscription copies the goods line, then changes queryType to 2 and the
        // start city to 苏州市. It must stay hidden until the 运力订阅 tab is tapped.
        Map<String, Object> cars = new HashMap<>(line);
        cars.put("queryType", "2");
        cars.put("beginAreaName", "苏州市");
        server.seed("subscribe", cars);
        MainActivity main = start(MainActivity.class);
        String shown = rows(main.findViewById(R.id.list));
        assertTrue(shown, shown.contains("南京市") && shown.contains("上海市") && !shown.contains("苏州市"));
        assertEquals("2个车队", text(main, R.id.tv_motorcade));
        assertEquals("1车次", text(main, R.id.tv_car_item));
        assertEquals(View.GONE, main.findViewById(R.id.fl_subscribe_no_login).getVisibility());
        tap(main.getWindow().getDecorView(), "运力订阅");
        shown = rows(main.findViewById(R.id.list));
        assertTrue(shown, shown.contains("苏州市") && !shown.contains("南京市"));

        View indicator = main.findViewById(R.id.home_indicator);
        assertEquals("货物\n车辆\n更多\n", screenText(indicator));
        // 更多 opens the market of whichever indicator tab is selected. 车辆 leads to
        // TransportMarketListActivity and 货物 leads to SourceMarketListActivity.
        tap(indicator, "车辆");
        tap(indicator, "更多");
        assertEquals(TransportMarketListActivity.class.getName(), started(main));
        tap(indicator, "货物");
        tap(indicator, "更多");
        assertEquals(SourceMarketListActivity.class.getName(), started(main));
    }

    @Test
    public void homeGoodsListPagesOnToTheEleventhSource() {
        registerAndLogin("1");
        // Eleven supplies leave one beyond the first page. Scrolling to index 10 brings in the
        // footer, and laying it out requests the next page, so the adapter must end up holding all
        // 11.
        for (int i = 0; i < 11; i++) MyReleaseSourceTest.publishSupply(0);
        MainActivity main = start(MainActivity.class);
        RecyclerView goods = null;
        // HomeGoodsFragment is a child fragment of one of the main tabs, so the child fragments of
        // every added tab are searched. goods stays null if none is found.
        for (Fragment tab : main.getSupportFragmentManager().getFragments())
            for (Fragment child : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : java.util.Collections.<Fragment>emptyList())
                if (child instanceof HomeGoodsFragment) goods = child.getView().findViewById(R.id.rv_content);
        goods.scrollToPosition(10);
        laidOut(goods);   // the footer under the first page asks for the next
        idle();
        assertEquals(11, ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size());
    }

    /** Adds a fleet through the Mine tab's fleet screen, as the user does. */
    static void addFleet(String name) {
        // Adds the fleet through the fleet screen and the add screen started from its button, so
        // the fleet belongs to whoever is logged in. The success toast is asserted so that a
        // rejected add is caught.
        com.zaldavik.activity.manage._fleetAndDriver.FleetManageActivity fleets = start(com.zaldavik.activity.manage._fleetAndDriver.FleetManageActivity.class);
        click(fleets, R.id.tv_add_driver);
        com.zaldavik.activity.business.weituodan.AddDriverOrFleetActivity add = start(com.zaldavik.activity.business.weituodan.AddDriverOrFleetActivity.class, nextStarted(fleets));
        type(add, R.id.edt_name, name);
        type(add, R.id.edt_captain, "王队长");
        type(add, R.id.edt_telephone, "13900000002");
        click(add, R.id.btn_sure);
        assertEquals("车队添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unLookupListsChemicals() {
        registerAndLogin("1");
        Map<String, Object> acetone = new HashMap<>();
        acetone.put("unNo", "UN1090");
        acetone.put("type", "3");
        acetone.put("dictType", "goods_un");
        acetone.put("name", "丙酮");
        acetone.put("typeName", "易燃液体");
        acetone.put("packType", "II");
        server.seed("dict", acetone);
        // The UN cell starts UnActivity, which the test then starts from that intent. Searching by
        // name must list the seeded entry with its UN number and packing group.
        MainActivity main = tapGrid(UN);
        UnActivity un = start(UnActivity.class, nextStarted(main));
        type(un, R.id.et_un_search, "丙酮");
        click(un, R.id.tv_un_search);
        String shown = screenText(un.findViewById(R.id.rv_content));
        assertTrue(shown, shown.contains("UN编号: UN1090") && shown.contains("包装分类: II"));
    }

    @Test
    public void unLookupNeedsLogin() {
        // When logged out, the same cell starts the login screen instead.
        assertEquals(LoginNormalActivity.class.getName(), started(tapGrid(UN)));
    }

    @Test
    public void certifiedCarrierAppliesForJtapAccount() {
        String phone = certified("2");
        Map<String, Object> status = new HashMap<>();   // the training platform knows no account yet
        status.put("customerCode", phone);
        // For this phone, a jtaqStatus of -1 makes the cell show the application popup instead of
        // opening the site.
        status.put("jtaqStatus", -1);
        status.put("assocEntFlag", "-1");
        server.seed("jtaq", status);
        tapGrid(JTAP);
        View form = popup().getContentView();
        ((TextView) form.findViewById(R.id.tv_city)).setText("江苏省/南京市");
        form.findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> applied = server.records("jtaq");
        // The last jtaq record is read because the seeded status record also sits in that table.
        assertEquals("江苏省/南京市", applied.get(applied.size() - 1).get("cityName"));
        assertEquals(phone, applied.get(applied.size() - 1).get("telephone"));
    }

    @Test
    public void openJtapAccountOpensTrainingSite() {
        String phone = certified("2");
        Map<String, Object> status = new HashMap<>();
        status.put("customerCode", phone);
        // With jtaqStatus 2 the cell skips the popup and starts JtapWebViewActivity, with the
        // training site's address in the url extra.
        status.put("jtaqStatus", 2);
        server.seed("jtaq", status);
        Intent next = nextStarted(tapGrid(JTAP));
        assertEquals(JtapWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.ggjtaq.com/", next.getStringExtra("url"));
    }

    @Test
    public void jtapRefusesUncertifiedCarrierAndShipper() {
        registerAndLogin("2");
        // Each assertion reads the latest toast, so the order matters. The uncertified carrier's
        // refusal is checked before the session switches to a shipper, who gets the carrier-only
        // refusal.
        tapGrid(JTAP);
        assertEquals("亲，您还没有认证", ShadowToast.getTextOfLatestToast());
        registerAndLogin("1");
        tapGrid(JTAP);
        assertEquals("只有承运商可以申请交通安培", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void insuranceServicePage() {
        // No login is needed, because the insurance cell opens its page even for a logged-out
        // user.
        MainActivity main = tapGrid(INSURANCE);
        InsuranceServiceActivity page = start(InsuranceServiceActivity.class, nextStarted(main));
        assertEquals("保险服务", text(page, R.id.tv_title_name));
    }

    @Test
    public void certifiedUserOpensElectronicWaybill() {
        certified("1");
        MainActivity main = tapGrid(WAYBILL);
        Intent next = nextStarted(main);
        assertEquals(ElectronicWaybillWebView.class.getName(), next.getComponent().getClassName());
        ElectronicWaybillWebView web = start(ElectronicWaybillWebView.class, next);
        assertEquals("电子运单", text(web, R.id.tv_title_name));
        String url = Shadows.shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        // The loaded URL must end with the token of the account that certified just logged in.
        assertTrue(url, url.endsWith("token=" + com.zaldavik.utils.AccountUtil.getToken()));
    }

    @Test
    public void uncertifiedUserGetsAuthDialogForWaybill() {
        registerAndLogin("1");
        MainActivity main = tapGrid(WAYBILL);
        // An uncertified user starts nothing; a dialog asking for qualification certification
        // appears instead.
        assertEquals(null, started(main));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("请及时进行资质认证"));
    }

    @Test
    public void publishChooserOpensGoodsPublishAndHidesCapacityForShipper() {
        certified("1");
        MainActivity main = tapGrid(PUBLISH);
        View chooser = popup().getContentView();
        // A certified shipper sees two choices plus cancel. screenText joins the visible texts,
        // each followed by a newline.
        assertEquals("发货询价\n建单托运\n取消\n", screenText(chooser));
        tap(chooser, "发货询价");
        assertEquals(SourcePublishActivity.class.getName(), started(main));

        MainActivity business = HomeBusinessFragmentTest.openBusinessTab();   // the business tab's button opens the same chooser
        // 发货订单 on the business tab opens the same popup, so popup() again returns the chooser.
        tap(business.findViewById(R.id.sv_content), "发货订单");
        tap(popup().getContentView(), "发货询价");
        assertEquals(SourcePublishActivity.class.getName(), started(business));
    }

    @Test
    public void newOrderWithinTrialWarnsThenContinues() {
        registerAndLogin("2");
        loadEnterprise();   // registered just now: inside the 30-day trial
        MainActivity main = tapGrid(PUBLISH);
        View chooser = popup().getContentView();
        // A carrier also gets the 发布运力 choice, which the shipper's chooser above lacks.
        assertEquals("发货询价\n建单托运\n发布运力\n取消\n", screenText(chooser));
        tap(chooser, "建单托运");
        // Inside the trial, 建单托运 first shows a warning dialog. Its negative button carries on to
        // AddTradeOrderActivity.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();   // 继续发货
        idle();
        assertEquals(AddTradeOrderActivity.class.getName(), started(main));
    }

    @Test
    public void newOrderAfterTrialAsksForCertification() {
        String phone = registerAndLogin("2");
        // Moves the registration time far into the past, then reloads the enterprise so the app
        // sees more than 30 days used. 建单托运 then shows the expired-trial dialog and starts
        // nothing.
        setOnUser(phone, "regTime", "2024-01-01 08:00:00");
        loadEnterprise();
        MainActivity main = tapGrid(PUBLISH);
        popup().getContentView().findViewById(R.id.cl_create_order).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("试用期30天已用完"));
        assertEquals(null, started(main));
    }
}
