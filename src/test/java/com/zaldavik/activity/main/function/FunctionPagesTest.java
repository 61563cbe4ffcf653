/*
 * Walks the standalone info pages and the insurance and recruitment screens, each started
 * directly. A table of screen class, contact view id and expected title drives one loop that
 * checks each page's title and its customer-service call, confirmed through a dialog before the
 * dial intent is started. The recruitment tests sign up a random phone and look for it among the
 * server's recruit records, or check that a short number is refused with the phone-rule message.
 */
package com.zaldavik.activity.main.function;

import android.app.Activity;
import android.content.Intent;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The info pages nothing starts (ETC, gas stations, steamer pot, insurance, brand fleet, driver recruitment). */
public class FunctionPagesTest extends AppTest {

    @Test
    public void infoPagesOfferToCallCustomerService() {
        // Each row holds the screen class, the id of the view that starts the call and the
        // expected title; the insurance page uses a different contact view id from the others.
        Object[][] pages = {
                {EtcActivity.class, R.id.tv_contact, "ETC"},
                {GasStationActivity.class, R.id.tv_contact, "加油站"},
                {SteamerPotActivity.class, R.id.tv_contact, "蒸罐信息"},
                {InsuranceNewActivity.class, R.id.cl_contact, "了解品牌车队"},
        };
        for (Object[] page : pages) {
            // The cast is unchecked because the table holds plain Objects.
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<Activity>) page[0]);
            assertEquals(page[2], text(screen, R.id.tv_title_name));
            click(screen, (Integer) page[1]);
            AccountTest.confirmDialog();
            Intent dial = nextStarted(screen);
            // Every page must dial the same number, with ACTION_DIAL rather than a direct call.
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:4000000000", dial.getDataString());
        }
    }

    @Test
    public void insuranceListOpensEachDetail() {
        InsuranceActivity list = start(InsuranceActivity.class);
        click(list, R.id.cl_air);
        Intent intent = nextStarted(list);
        // The air cover entry passes its id as the string "20", which the detail screen uses to
        // pick its title.
        assertEquals("20", intent.getStringExtra("insurance_id"));
        InsuranceDetailActivity detail = start(InsuranceDetailActivity.class, intent);
        assertEquals("空驶险", text(detail, R.id.tv_title_name));

        InsuranceNewActivity fleet = start(InsuranceNewActivity.class);
        click(fleet, R.id.tv_look_detail);
        InsuranceDetailNewActivity notice = start(InsuranceDetailNewActivity.class, nextStarted(fleet));
        assertEquals("投保须知", text(notice, R.id.tv_title_name));
    }

    @Test
    public void driverRecruitmentSignsUpAPhone() {
        // Makes an 11-digit number starting with 18: a random value below 1e9 is zero-padded to 9
        // digits, so 12300000 gives 18012300000, and a fresh number each run keeps an earlier
        // sign-up from satisfying the check.
        String phone = "18" + String.format("%09d", (long) (Math.random() * 1e9));
        DriverRecruitmentActivity recruit = start(DriverRecruitmentActivity.class);
        type(recruit, R.id.et_phone, phone);
        click(recruit, R.id.tv_contact);
        assertEquals("报名成功！", ShadowToast.getTextOfLatestToast());
        boolean recorded = false;
        // A sign-up is stored with the phone as its id, so any record with a matching id proves
        // it.
        for (Map<String, Object> r : server.records("recruit")) recorded |= phone.equals(r.get("id"));
        assertTrue(recorded);
    }

    @Test
    public void driverRecruitmentRefusesAMalformedPhone() {
        DriverRecruitmentActivity recruit = start(DriverRecruitmentActivity.class);
        // A 7-digit number fails the phone rule, and the toast must be exactly the rule_phone
        // string.
        type(recruit, R.id.et_phone, "1380013");
        click(recruit, R.id.tv_contact);
        assertEquals(recruit.getString(R.string.rule_phone), ShadowToast.getTextOfLatestToast());
    }
}
