/*
 * Drives the frequent-contacts screens end to end. After logging in it saves a cooperating carrier
 * through the presenter, which must not show up as a contact. It then adds a contact on the add
 * screen, checks that the list reloads with exactly one row, and deletes that contact from its
 * edit screen.
 */
package com.zaldavik.activity.manage.contact;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.ele_contract.EleContractTest;
import com.zaldavik.activity.manage._fleetAndDriver.FleetCarDriverTest;
import com.zaldavik.model.requestModel.SaveTransportCompanyModel;
import com.zaldavik.presenter.PublicPresent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Frequent contacts (started by the old Mine tab, so by intent). */
public class ContactTest extends AppTest {

    @Test
    public void addContactAndTheListReloads() {
        registerAndLogin("1");
        SaveTransportCompanyModel carrier = new SaveTransportCompanyModel(); // a cooperating carrier is no contact
        carrier.enterpriseId = "E86";
        // The carrier is saved before the list opens, so the later item count of one shows that
        // carriers and contacts are kept apart.
        new PublicPresent(new EleContractTest.Quiet()).saveTransportCompany(carrier);
        // Lets the pending save and its callback finish before the contact list loads.
        idle();
        ContactManagementNewActivity contacts = start(ContactManagementNewActivity.class);
        click(contacts, R.id.iv_right_word);
        ContactAddActivity add = FleetCarDriverTest.follow(contacts, ContactAddActivity.class);
        type(add, R.id.et_name, "钱七");
        click(add, R.id.iv_right_word);
        // Saving with a name but no phone is refused with this toast, and the add screen stays
        // open.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13900000007");
        click(add, R.id.iv_right_word);
        assertTrue(add.isFinishing());
        assertEquals("13900000007", FleetCarDriverTest.last("contacts").get("contactsTel"));
        assertTrue(screenText(contacts.findViewById(R.id.rv_content)).contains("钱七"));
        assertEquals(1, contacts.<RecyclerView>findViewById(R.id.rv_content).getAdapter().getItemCount());
        // Editing reuses ContactAddActivity; its 删除 action followed by the confirmation dialog
        // removes the contact, after which the list no longer shows the name.
        tap(laidOut(contacts.findViewById(R.id.rv_content)), "编辑");
        ContactAddActivity edit = FleetCarDriverTest.follow(contacts, ContactAddActivity.class);
        tap(edit.getWindow().getDecorView(), "删除");
        AccountTest.confirmDialog();
        assertTrue(!rows(contacts.findViewById(R.id.rv_content)).contains("钱七"));
    }
}
