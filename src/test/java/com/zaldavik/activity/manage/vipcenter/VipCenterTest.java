/*
 * Opens the member centre with a UserModel carrying the logged-in enterprise id and a firm name.
 * It checks the name shown, the toast of an item not yet open, the sign-in that hides its own
 * button, and the member-secret icon that starts VipSecretActivity.
 */
package com.zaldavik.activity.manage.vipcenter;

import android.content.Intent;
import android.view.View;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.UserModel;
import com.zaldavik.utils.AccountUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The member centre (started by the old Mine tab with its user model). */
public class VipCenterTest extends AppTest {

    @Test
    public void signInForExperienceAndClosedItems() {
        String phone = registerAndLogin("2");
        UserModel user = new UserModel();
        user.setId(AccountUtil.getEntId());
        user.setFirmName("危运公司" + phone);
        // The name on screen comes from the user_model extra set here.
        VipCenterActivity vip = start(VipCenterActivity.class, new Intent().putExtra("user_model", user));
        assertEquals("危运公司" + phone, text(vip, R.id.tv_name));
        click(vip, R.id.btn_add_car);
        assertEquals("此功能暂未开放", ShadowToast.getTextOfLatestToast());
        // Signing in toasts 签到成功 and hides the sign button.
        click(vip, R.id.btn_sign);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, vip.findViewById(R.id.btn_sign).getVisibility());
        assertShown(vip.findViewById(R.id.iv_member_secret));
        click(vip, R.id.iv_member_secret);
        assertEquals(VipSecretActivity.class.getName(), nextStarted(vip).getComponent().getClassName());
    }
}
