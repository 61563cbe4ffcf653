/*
 * Drives the profile screens through Robolectric the way a user would. Each test logs in with
 * registerAndLogin, opens the 我的 tab of MainActivity and follows the intent each click starts by
 * launching the next screen from it. It then checks toasts and the records held by the test
 * server. openMineTab, pictureOnDevice and pickPhoto are public static so other screen tests reuse
 * them. pickPhoto relies on pictureOnDevice having run first, so the picker has its permissions
 * and an image. userOf reads the stored user back by phone to confirm what the screens sent.
 */
package com.zaldavik.activity.manage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.utils.AccountUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Deleting the account, editing my profile and certification. */
public class ProfileTest extends AppTest {

    /** Opens MainActivity on the 我的 tab, as the user does. */
    public static MainActivity openMineTab() {
        MainActivity main = start(MainActivity.class);
        // If no TextView reads exactly 我的, find returns null and the next line throws
        // NullPointerException rather than failing an assertion. The click goes to the label's
        // parent, not the label itself.
        View label = find(main.getWindow().getDecorView(), "我的");
        ((View) label.getParent()).performClick();
        // Called before returning so callers see the tab after the click has been handled.
        idle();
        return main;
    }

    /**
     * Depth-first search that checks a view before its children, and children in index order, so
     * it returns the first exact match in layout order, or null. contentEquals compares
     * characters, so a styled CharSequence still matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A picture on the device for the camera/album stand-in, and the permissions the user granted. */
    public static void pictureOnDevice() throws IOException {
        // Grants the permissions on the shadow application up front, so the photo pickers'
        // permission checks pass without a prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Uses the app's own external pictures folder; mkdirs is needed because the folder may not
        // exist yet, and its result is ignored.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.jpg"))) {
            // An 8 by 8 bitmap compressed as JPEG at quality 90 is enough to leave a real image
            // file, photo.jpg, for every later pick.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps a photo slot and picks 相册 (or 拍照) in the bottom popup. */
    public static void pickPhoto(android.app.Activity screen, int slot, int way) {
        click(screen, slot);
        // Takes the most recent popup window as the one the slot click opened, so this only holds
        // if that click shows a popup.
        View choices = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // screenText ends every text with a newline, so this asserts both choices and their order.
        assertEquals("拍照\n相册\n", screenText(choices));
        // way is a view id inside the popup; callers pass R.id.tv_take_camera or R.id.tv_phone.
        choices.findViewById(way).performClick();
        idle();
    }

    /**
     * Asserts the header image is shown and that clicking it started PersonDataActivity, then
     * launches that screen from the same intent so its extras arrive.
     */
    private static PersonDataActivity openPersonData() {
        MainActivity main = openMineTab();
        assertShown(main.findViewById(R.id.iv_bg_header));
        click(main, R.id.iv_bg_header);
        Intent intent = nextStarted(main);
        assertEquals(PersonDataActivity.class.getName(), intent.getComponent().getClassName());
        return start(PersonDataActivity.class, intent);
    }

    @Test
    public void editUsernameAndAvatar() throws IOException {
        // The returned phone is later the key that userOf searches for.
        String phone = registerAndLogin("1");
        pictureOnDevice();
        PersonDataActivity data = openPersonData();
        assertEquals(phone, text(data, R.id.tv_phone));
        // The top-right word switches the screen into editing; it then reads 完成, and the second
        // click at the end saves.
        click(data, R.id.iv_right_word);
        assertEquals("完成", text(data, R.id.iv_right_word));
        type(data, R.id.et_user_name, "新名字");
        pickPhoto(data, R.id.iv_user_header, R.id.tv_take_camera);
        click(data, R.id.iv_right_word);
        // Saving waits on a confirmation dialog; without confirming, no toast or server change
        // follows.
        AccountTest.confirmDialog();
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = userOf(phone);
        assertEquals("新名字", user.get("firmName"));
        // The stored photo is a server path under /files/, not the device file path.
        assertTrue(String.valueOf(user.get("photo")).startsWith("/files/"));
    }

    @Test
    public void deleteAccountClearsLoginAndRemovesTheUser() {
        String phone = registerAndLogin("3");
        PersonDataActivity data = openPersonData();
        tap(data.getWindow().getDecorView(), "注销");
        // The first confirmation deletes: after it the user record is gone and login is cleared.
        // The second dialog then leads to the login screen.
        AccountTest.confirmDialog();
        assertNull(userOf(phone));
        assertFalse(AccountUtil.isLogin());
        AccountTest.confirmDialog();
        Intent next = nextStarted(data);
        assertEquals(LoginNormalActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is told it was opened from home through this extra.
        assertEquals("flag_login_from_home", next.getStringExtra("flag_login_from"));
    }

    @Test
    public void shipperCertificationUploadsPhotosAndSubmits() throws IOException {
        String phone = registerAndLogin("1");
        pictureOnDevice();
        MainActivity main = openMineTab();
        // The ll_conetnt9 row first shows a dialog, and HuoZhuAuthActivity only starts once it is
        // confirmed.
        click(main, R.id.ll_conetnt9);
        AccountTest.confirmDialog();
        Intent intent = nextStarted(main);
        assertEquals(HuoZhuAuthActivity.class.getName(), intent.getComponent().getClassName());
        HuoZhuAuthActivity auth = start(HuoZhuAuthActivity.class, intent);
        click(auth, R.id.tv_call);
        AccountTest.confirmDialog();
        // The call button also asks for confirmation, then starts an intent whose data is the tel:
        // string.
        assertEquals("tel:4000000000", nextStarted(auth).getDataString());
        type(auth, R.id.et_license_code, "91110000MA01");
        type(auth, R.id.et_province_city, "北京市-北京市-朝阳区");
        // Four upload slots, each filled with the same photo.jpg through the popup's tv_phone
        // choice.
        for (int slot : new int[]{R.id.iv_upload_license, R.id.iv_upload_person_card_front,
                R.id.iv_upload_person_card_back, R.id.iv_upload_enterprise_letter}) {
            pickPhoto(auth, slot, R.id.tv_phone);
        }
        click(auth, R.id.tv_submit);
        AccountTest.confirmDialog();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
        Map<String, Object> user = userOf(phone);
        assertEquals("91110000MA01", user.get("orgCode"));
        // Both image fields hold server paths, showing the photos from the slots reached the
        // stored user.
        assertTrue(String.valueOf(user.get("business")).startsWith("/files/"));
        assertTrue(String.valueOf(user.get("certificate")).startsWith("/files/"));
    }

    @Test
    public void carrierCertificationAddsTheRoadTransportPermit() throws IOException {
        String phone = registerAndLogin("2");
        pictureOnDevice();
        PersonDataActivity data = openPersonData();
        // Reached by tapping the 资质认证 text; here the login from registerAndLogin("2") routes to
        // TransportUserAuthActivity.
        tap(data.getWindow().getDecorView(), "资质认证");
        TransportUserAuthActivity auth = start(TransportUserAuthActivity.class, nextStarted(data));
        click(auth, R.id.tv_call);
        AccountTest.confirmDialog();
        assertEquals("tel:4000000000", nextStarted(auth).getDataString());
        type(auth, R.id.et_license, "苏交运管许可宁字320100001号");
        type(auth, R.id.et_license_code, "91320100MA02");
        type(auth, R.id.et_province_city, "江苏省-南京市-鼓楼区");
        // The carrier form has one more slot than the shipper form, iv_round_license, for five in
        // all.
        for (int slot : new int[]{R.id.iv_round_license, R.id.iv_upload_license, R.id.iv_upload_person_card_front,
                R.id.iv_upload_person_card_back, R.id.iv_upload_enterprise_letter}) {
            pickPhoto(auth, slot, R.id.tv_phone);
        }
        click(auth, R.id.tv_submit);
        AccountTest.confirmDialog();
        // This form's success toast ends with a full-width ！, unlike the shipper form's.
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
        Map<String, Object> user = userOf(phone);
        assertEquals("苏交运管许可宁字320100001号", user.get("transportCode"));
        assertEquals("91320100MA02", user.get("orgCode"));
        assertTrue(String.valueOf(user.get("transport")).startsWith("/files/"));
        assertTrue(String.valueOf(user.get("certificate")).startsWith("/files/"));
    }

    @Test
    public void certificationRefusesAMissingLicencePhoto() {
        registerAndLogin("1");
        // Started directly with no intent. The text fields are filled but no photo is picked, so
        // submit stops at the licence photo check.
        HuoZhuAuthActivity auth = start(HuoZhuAuthActivity.class);
        type(auth, R.id.et_license_code, "91110000MA01");
        type(auth, R.id.et_province_city, "北京市-北京市-朝阳区");
        click(auth, R.id.tv_submit);
        assertEquals("请选择营业执照图片，不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void individualsAndCarriersAreRoutedToTheirOwnCertification() {
        registerAndLogin("3");
        PersonDataActivity data = openPersonData();
        tap(data.getWindow().getDecorView(), "资质认证");
        assertEquals(PersonAuthActivity.class.getName(), nextStarted(data).getComponent().getClassName());
        // The same PersonDataActivity is tapped again after logging in with "2", and it now routes
        // differently, so the target is decided at tap time from the current login.
        registerAndLogin("2");
        tap(data.getWindow().getDecorView(), "资质认证");
        assertEquals(TransportUserAuthActivity.class.getName(), nextStarted(data).getComponent().getClassName());
    }

    /**
     * Linear scan of the server's user records by their account field; returns the first match, or
     * null when the phone is absent, which the deletion test relies on.
     */
    static Map<String, Object> userOf(String phone) {
        for (Map<String, Object> user : server.records("user")) {
            if (phone.equals(user.get("account"))) return user;
        }
        return null;
    }
}
