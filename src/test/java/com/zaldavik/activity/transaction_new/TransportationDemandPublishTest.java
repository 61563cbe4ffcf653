/*
 * Drives the transport-demand publish form end to end under Robolectric and checks what the fake
 * server stored. fill opens the form and answers its address and medium pickers with faked
 * activity results. Tests then choose options from popups and date dialogs whose choices come from
 * records that dict seeded beforehand. They submit and read the newest "supply" record back. Each
 * test logs in first with a role code, "2" on the carrier paths and "1" on the shipper path. A
 * record appears only after btn_update and the confirmation dialog (or, for a source, the
 * public/anonymous popup), so those steps must stay in that order.
 */
package com.zaldavik.activity.transaction_new;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.manage.contact.ContactChooseActivity;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.main.source.SourceMarketActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zaldavik.activity.main.source.SourceTypeChooseActivity;
import com.zaldavik.activity.manage.carrier.MyCarrierListActivity;
import com.zaldavik.activity.manage.carrier.DemandCreateSuccessActivity;
import com.zaldavik.model.event.PlaceEvents;
import com.zaldavik.model.event.SourceTypeEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Publish a transport demand in the new flow (TransportationDemandPublishActivity). */
public class TransportationDemandPublishTest extends AppTest {

    /**
     * Clicks the row's button so the form starts AddressBookActivity for a result, then delivers
     * result code 200 with a PlaceEvents under "flag_place"; receiveResult only works if that
     * click really started AddressBookActivity. idle() lets the form handle the result before the
     * next step.
     */
    static void pickPlace(TransportationDemandPublishActivity form, int button, String id, String address, int placeType) {
        click(form, button);
        Shadows.shadowOf(form).receiveResult(new Intent(form, AddressBookActivity.class), 200,
                new Intent().putExtra("flag_place", new PlaceEvents(id, address, "320100", "王五", "13800000003", placeType)));
        idle();
    }

    /** Opens the form for a source (1) or a demand (2) and gives places, medium, weight and price. */
    static TransportationDemandPublishActivity fill(int genre) {
        // The genre goes in as "flag_publish_or_demand": 1 for a goods source, 2 for a transport
        // demand.
        TransportationDemandPublishActivity form = start(TransportationDemandPublishActivity.class,
                new Intent().putExtra("flag_publish_or_demand", genre));
        pickPlace(form, R.id.tv_right_load, "p1", "江北化工园1号", 1);
        pickPlace(form, R.id.tv_right_unload, "p2", "金山化工区2号", 2);
        // Tapping the medium label opens the type chooser; the answer carries one-element lists,
        // so code "3" and name 丙酮 are what the saved record is later expected to hold.
        tap(form.getWindow().getDecorView(), "介质名称");
        Shadows.shadowOf(form).receiveResult(new Intent(form, SourceTypeChooseActivity.class), Constants.FLAT_CHOOSE_SOURCE_TYPE_NAME,
                new Intent().putExtra("flag_place_type", new SourceTypeEvent(Collections.singletonList("3"),
                        Collections.singletonList("丙酮"), Collections.singletonList("易燃液体"))));
        // Weight and price are typed after both places and the medium, since fill returns a form
        // ready to submit; price "300" is read back from the record.
        type(form, R.id.et_good_weight, "20");
        type(form, R.id.et_expect_price, "300");
        return form;
    }

    /**
     * Each call takes whichever popup the application shadow saw last and lays it out so tap and
     * screenText can find its views, so a call after a new popup opens sees the new one.
     */
    static View popup() {
        return laidOut(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    /** The platform's dictionary of a category: label, value, label, value... */
    static void dict(String category, String... labelsAndValues) {
        // Walks the arguments two at a time, so their count must be even; e.g. ("payment_type",
        // "月结", "1", "现付", "2") seeds two dict records with type, label and value.
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            Map<String, Object> d = new HashMap<>();
            d.put("type", category);
            d.put("label", labelsAndValues[i]);
            d.put("value", labelsAndValues[i + 1]);
            server.seed("dict", d);
        }
    }

    @Test
    public void carrierPublishesTransportDemand() {
        registerAndLogin("2");
        // Both categories are seeded so the car-type popup can be shown to hold car types only.
        dict("car_type", "罐车", "1", "厢式车", "2", "平板车", "3");
        dict("payment_type", "月结", "1", "现付", "2");
        TransportationDemandPublishActivity form = fill(2);
        View root = form.getWindow().getDecorView();
        tap(root, "车型");
        // screenText joins the popup's texts in view order: its two buttons first, then the three
        // labels in seeding order.
        assertEquals("清空\n确定\n罐车\n厢式车\n平板车\n", screenText(popup()));   // car types only, not payment types
        // Car type is multi-choice: ticking 罐车 and 平板车 and confirming yields values "1,3" and
        // names "罐车,平板车", as asserted below.
        tap(popup(), "罐车");
        tap(popup(), "平板车");
        tap(popup(), "确定");
        tap(root, "支付方式");
        tap(popup(), "现付");
        // Each window opens a date dialog; clicking its view tagged "submit" accepts the dialog's
        // default, which the check below expects to be today for all four fields.
        for (String window : new String[]{"装货起始时间", "装货结束时间", "卸货起始时间", "卸货结束时间"}) {
            tap(root, window);
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        }
        // The shipper row opens the carrier list; nextStarted takes that intent so the next check
        // sees only the contact chooser.
        tap(root, "货主");
        assertEquals(MyCarrierListActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        assertShown(form.findViewById(R.id.iv_right_load_contact));
        click(form, R.id.iv_right_load_contact);
        assertEquals(ContactChooseActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        // Submitting shows a confirmation dialog; only after confirmDialog is a supply record
        // written.
        click(form, R.id.btn_update);
        AccountTest.confirmDialog();
        List<Map<String, Object>> all = server.records("supply");
        // The newest record is taken as the one this form saved.
        Map<String, Object> saved = all.get(all.size() - 1);
        assertEquals("p1", saved.get("beginAddressId"));
        assertEquals("p2", saved.get("endAddressId"));
        assertEquals("丙酮", saved.get("mediumName"));
        assertEquals("3", saved.get("mediumTypeCode"));
        assertEquals("2", saved.get("supplyGenre"));
        assertEquals("300", saved.get("price"));
        assertEquals("1,3", saved.get("carType"));
        assertEquals("罐车,平板车", saved.get("carTypeName"));
        assertEquals("2", saved.get("paymentType"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String windows = saved.get("loadingTime") + " " + saved.get("loadingEndTime") + " " + saved.get("unloadingTime") + " " + saved.get("unloadingEndTime");
        assertEquals(today + " " + today + " " + today + " " + today, windows);
        // After saving, the form opens the success screen and hands it the new record's id.
        Intent next = nextStarted(form);
        assertEquals(DemandCreateSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.get("id"), next.getStringExtra("flag_source_id"));
    }

    @Test
    public void carrierEditsTransportDemandKeepingItsMedium() {
        registerAndLogin("2");
        TransportationDemandPublishActivity form = fill(2);
        click(form, R.id.btn_update);
        AccountTest.confirmDialog();
        // Reopening with "flag_source_id" puts the form in edit mode; places are picked again but
        // the medium is left alone, and the save must still carry 丙酮.
        TransportationDemandPublishActivity edit = start(TransportationDemandPublishActivity.class, new Intent()
                .putExtra("flag_source_id", (String) last("supply").get("id")).putExtra("flag_publish_or_demand", 2));
        pickPlace(edit, R.id.tv_right_load, "p1", "江北化工园1号", 1);
        pickPlace(edit, R.id.tv_right_unload, "p2", "金山化工区2号", 2);
        click(edit, R.id.btn_update);
        AccountTest.confirmDialog();
        assertEquals("丙酮", last("supply").get("mediumName"));
    }

    @Test
    public void shipperPublishesGoodsSourceAnonymously() {
        registerAndLogin("1");
        dict("supply_type", "爆炸品", "1", "易燃气体", "2.1", "非易燃无毒气体", "2.2", "毒性气体", "2.3", "易燃液体", "3",
                "易燃固体", "4", "氧化性物质", "5", "毒性物质", "6", "放射性物质", "7", "腐蚀品", "8", "杂项危险物质", "9");
        TransportationDemandPublishActivity form = fill(1);
        // The prompt is kept so the second start can be checked to show no new dialog.
        Dialog prompt = ShadowDialog.getLatestDialog();   // a shipper's first publish prompts; its second button stops that
        tap(prompt.getWindow().getDecorView(), "不再提示");
        // Starting another source form after 不再提示 leaves the same dialog as the latest, so no
        // prompt was shown again.
        start(TransportationDemandPublishActivity.class, new Intent().putExtra("flag_publish_or_demand", 1));
        assertSame(prompt, ShadowDialog.getLatestDialog());
        // Tapping the chosen category opens the full type list; its 11 rows match the 11
        // supply_type entries seeded above.
        tap(form.getWindow().getDecorView(), "易燃液体");   // the medium's type, refined in its list
        assertEquals(11, ((RecyclerView) popup().findViewById(R.id.rv_list_content_goods_type)).getChildCount());
        // Choosing 腐蚀品 and confirming replaces the medium's code with its value "8".
        tap(popup(), "腐蚀品");
        tap(popup(), "确定");
        click(form, R.id.btn_update);
        // For a goods source, submitting opens a public/anonymous popup instead of the
        // confirmation dialog.
        assertEquals("公开\n匿名\n提交\n", screenText(popup()));
        tap(popup(), "匿名");
        tap(popup(), "提交");
        Map<String, Object> saved = last("supply");
        assertEquals("1", saved.get("supplyGenre"));
        // Anonymous is stored as openStatus 1, compared as a Long.
        assertEquals(1L, saved.get("openStatus"));
        assertEquals("8", saved.get("mediumTypeCode"));
    }

    @Test
    public void publishedDemandsShowInTheMarketWithPlacesAndWeight() {
        String shipper = registerAndLogin("1");
        // Each row holds a published id, the weight text the market should show (dealt/total) and
        // the action label: the first will be dealt in full (30.0吨/30.0吨, 生成订单), the second is
        // left alone (0.0吨/18.0吨, 生成运需单).
        String[][] demands = {{TransactionNewTest.publish("30", "420"), "30.0吨/30.0吨", "生成订单"}, {TransactionNewTest.publish("18", "260"), "0.0吨/18.0吨", "生成运需单"}};
        // A carrier quotes 400 on the first demand; the returned carrier is then firmed into the
        // deal by the shipper.
        String carrier = com.zaldavik.activity.transaction.TransactionTest.quote(demands[0][0], "400");
        TransactionNewTest.login(shipper);
        TransactionNewTest.deal(demands[0][0], TransactionNewTest.firm(carrier), "30"); // the first is dealt in full
        SourceMarketActivity market = start(SourceMarketActivity.class);
        for (String[] d : demands) {
            // Picks the market row whose SourceModel id matches the demand and collects its texts;
            // both rows must name the two cities plus their own weight and label.
            String row = screenText(DispatchOrderTest.row(market.findViewById(R.id.rv_content), (SourceModel s) -> d[0].equals(s.id)));
            assertTrue(row, row.contains("南京市") && row.contains("上海市") && row.contains(d[1]) && row.contains(d[2]));
        }
    }

    @Test
    public void publishRefusesDemandWithoutUnloadAddress() {
        registerAndLogin("2");
        TransportationDemandPublishActivity form = start(TransportationDemandPublishActivity.class,
                new Intent().putExtra("flag_publish_or_demand", 2));
        pickPlace(form, R.id.tv_right_load, "p1", "江北化工园1号", 1);
        type(form, R.id.et_good_weight, "20");
        type(form, R.id.et_expect_price, "300");
        // The count before submitting shows that the refusal writes nothing.
        int before = server.records("supply").size();
        click(form, R.id.btn_update);
        // With no unload place picked, submit only toasts and leaves the supply records unchanged.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.records("supply").size());
    }
}
