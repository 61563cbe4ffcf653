/*
 * Tests the e-contract flows under Robolectric. These cover opening a company or personal account
 * from the Mine tab, opening a contract's PDF from the list, signing it with a seal or a
 * handwritten signature confirmed by SMS, and showing an opened account's info. Helpers set up
 * state on the test server through the app's PublicPresent, plain HTTP and seeded records, so the
 * screens find an account, a contract and a seal when a test needs them. Whether the Mine tab's
 * contract entry opens the account form or the info screen depends on whether openCompanyAccount
 * has run first.
 */
package com.zaldavik.activity.ele_contract;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.manage.ProfileTest;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.requestModel.CompanyEleContractRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.download.FileUtil;
import com.zaldavik.views.dialog.ContractConfirmDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Open an e-contract account, the contract list with PDF view and signing, the account info. */
public class EleContractTest extends AppTest {

    /**
     * A minimal PDF as ASCII bytes; the viewer test compares the downloaded file against this
     * exact array.
     */
    static final byte[] PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);

    /**
     * Ignores both answers, so a failing helper call does not stop the test here.
     */
    public static class Quiet implements IPublicContract.View {
        @Override
        public void onSuccess(String tag, Object data) {
        }

        @Override
        public void onFail(String tag, String msg) {
        }
    }

    /** Opens the company account through the app's presenter, with the SMS code the user receives. */
    static void openCompanyAccount(String phone) {
        PublicPresent present = new PublicPresent(new Quiet());
        // The code is requested first so server.smsCode has a code for this phone to put in the
        // request.
        present.getContractValidateCode(phone);
        idle();
        CompanyEleContractRequest request = new CompanyEleContractRequest();
        request.name = "危运公司" + phone;
        request.enterpriseId = AccountUtil.getEntId();
        request.mobilePhone = phone;
        request.transactorName = "张三";
        // This ID number is what openedAccountShowsItsInfoFromMineTab expects on the info screen.
        request.transactorIdentNo = "320102199001011234";
        request.captcha = server.smsCode(phone);
        present.saveCompanyOpenEleContract(request);
        idle();
    }

    /** The contract the CFCA system issued, its PDF stored on the file server. */
    static String seedContract() throws Exception {
        // Uploads the PDF as a multipart form field named file to the server's upload endpoint, so
        // the viewer can later download it.
        RequestBody file = RequestBody.create(MediaType.parse("application/pdf"), PDF);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "contract.pdf", file).build();
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "wph-file/uploads").post(body).build())
                .execute().body().string();
        // Keeps the url value from the JSON answer without its leading slash, e.g.
        // "url":"/files/a.pdf" gives files/a.pdf; an answer that does not match is kept whole.
        String path = answer.replaceAll(".*\"url\":\"/([^\"]+)\".*", "$1");
        Map<String, Object> contract = new HashMap<>();
        // nanoTime makes each contract number distinct, so two seeded contracts can be told apart.
        contract.put("contractNo", "HT" + System.nanoTime());
        contract.put("contractName", "甲醇运输合同");
        // 待我签 puts the contract in the list's first tab.
        contract.put("signState", "待我签");
        contract.put("enterpriseId", AccountUtil.getEntId());
        contract.put("path", server.baseUrl() + path);
        contract.put("signInfos", Arrays.asList(party("危运公司", "待签署"), party("扬子石化", "已签署")));
        server.seed("contractmanage", contract);
        return (String) contract.get("contractNo");
    }

    /** Types a code into the SMS confirm dialog shown last and confirms it. */
    static void confirmCode(String code) {
        // Throws ClassCastException if the latest dialog is not the contract confirm dialog.
        ContractConfirmDialog confirm = (ContractConfirmDialog) ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.et_code)).setText(code);
        confirm.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    /** The contract is signed: the screen says so and closes with OK. */
    static void assertSigned(android.app.Activity screen) {
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
        // The screen must set RESULT_OK and finish, not just show the toast.
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    static Map<String, Object> party(String name, String state) {
        Map<String, Object> p = new HashMap<>();
        p.put("name", name);
        p.put("signmentStateName", state);
        return p;
    }



    @Test
    public void companyOpensAccountFromMineTab() {
        String phone = registerAndLogin("1");
        MainActivity main = ProfileTest.openMineTab();
        click(main, R.id.ll_hetong);
        Intent next = nextStarted(main);
        assertEquals(OpenEleContractActivity.class.getName(), next.getComponent().getClassName());
        OpenEleContractActivity open = start(OpenEleContractActivity.class, next);
        // The form is prefilled from the logged-in user: the firm registered as 危运公司 plus the
        // phone, and the phone.
        assertEquals("危运公司" + phone, text(open, R.id.et_firm_name));
        assertEquals(phone, text(open, R.id.et_tel));
        // A ten-digit ID number is refused with a toast; the full 18-digit one is typed next.
        type(open, R.id.et_manage_card_num, "3201021990");
        click(open, R.id.vc_get_mail_code);
        type(open, R.id.et_sms_code, server.smsCode(phone));
        ((CheckBox) open.findViewById(R.id.cb_confirm)).setChecked(true);
        click(open, R.id.btn_commit);
        assertEquals("请输入正确身份证号码！", ShadowToast.getTextOfLatestToast());
        type(open, R.id.et_manage_card_num, "320102199001011234");
        click(open, R.id.btn_commit);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(open.isFinishing());
        List<Map<String, Object>> accounts = server.records("eleaccount");
        // The newest account record holds the company's name and the agent's ID number.
        Map<String, Object> account = accounts.get(accounts.size() - 1);
        assertEquals("危运公司" + phone, account.get("name"));
        assertEquals("320102199001011234", account.get("transactorIdentNo"));
    }

    @Test
    public void individualOpensAPersonalAccount() {
        String phone = registerAndLogin("3");
        OpenEleContractActivity open = start(OpenEleContractActivity.class);
        // A user of type 3 gets the personal option checked by default.
        assertTrue(((RadioButton) open.findViewById(R.id.rb_person)).isChecked());
        assertEquals(phone, text(open, R.id.et_tel));
        type(open, R.id.et_manage_card_num, "320102199001011234");
        click(open, R.id.vc_get_mail_code);
        type(open, R.id.et_sms_code, server.smsCode(phone));
        ((CheckBox) open.findViewById(R.id.cb_confirm)).setChecked(true);
        click(open, R.id.btn_commit);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> accounts = server.records("eleaccount");
        // A personal account stores the number under identNo, not the company field
        // transactorIdentNo.
        assertEquals("320102199001011234", accounts.get(accounts.size() - 1).get("identNo"));
    }

    @Test
    public void contractListOpensPdfAndSealFlowNeedsASeal() throws Exception {
        String phone = registerAndLogin("1");
        openCompanyAccount(phone);
        String contractNo = seedContract();
        seedContract(); // a second one: the tapped contract is the one opened
        MainActivity main = start(MainActivity.class);
        // Grid item 6 of the main screen opens the contract list.
        clickRow(main.findViewById(R.id.rv_grid), 6);
        Intent next = nextStarted(main);
        assertEquals(ContractActivity.class.getName(), next.getComponent().getClassName());
        ContractActivity list = start(ContractActivity.class, next);
        assertTrue(screenText(laidOut(list.<RecyclerView>findViewById(R.id.rv_contract))).contains("甲醇运输合同"));
        clickRow(list.findViewById(R.id.rv_contract), 0);
        Intent pdf = nextStarted(list);
        assertEquals(MuPdfActivity.class.getName(), pdf.getComponent().getClassName());
        MuPdfActivity viewer = start(MuPdfActivity.class, pdf);
        // the PDF arrived on the device (pdfium's native library does not load under Robolectric)
        assertArrayEquals(PDF, Files.readAllBytes(FileUtil.getPDFFile("show").toPath()));
        click(viewer, R.id.tv_image_sign);
        // No seal exists for the enterprise yet, so the seal flow stops with 签章为空.
        assertEquals("签章为空", ShadowToast.getTextOfLatestToast());
        click(viewer, R.id.tv_hand_sign);
        Intent hand = nextStarted(viewer);
        assertEquals(SignatureActivity.class.getName(), hand.getComponent().getClassName());
        // The handwritten signature screen gets the contract number in the extra data.
        assertEquals(contractNo, hand.getStringExtra("data"));
        // with the enterprise's seal, the seal is confirmed by SMS and the contract signed: the screen closes with OK
        Map<String, Object> seal = new HashMap<>();
        // The seal record is tied to this enterprise through enterpriseId.
        seal.put("id", android.util.Base64.encodeToString("seal".getBytes(StandardCharsets.US_ASCII), android.util.Base64.NO_WRAP));
        seal.put("enterpriseId", AccountUtil.getEntId());
        server.seed("seal", seal);
        click(viewer, R.id.tv_image_sign);
        assertEquals("短信验证码发送成功！", ShadowToast.getTextOfLatestToast());
        // The SMS code for the seal step is read under the contract number, not the phone.
        confirmCode(server.smsCode(contractNo));
        assertSigned(viewer);
    }

    @Test
    public void handwrittenSignatureIsConfirmedBySmsAndSigned() throws Exception {
        String phone = registerAndLogin("1");
        openCompanyAccount(phone);
        // Two contracts are seeded; only signed is signed, so the list check at the end can tell
        // them apart.
        String other = seedContract(), signed = seedContract();
        SignatureActivity sign = start(SignatureActivity.class, new Intent().putExtra("data", signed));
        View board = sign.findViewById(R.id.v_drawing_board);
        long t = SystemClock.uptimeMillis();
        // A down, move and up event, 10 ms apart, draw one stroke from (10,10) to (60,40) on the
        // board.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        click(sign, R.id.tv_finish);
        assertEquals("短信验证码发送成功！", ShadowToast.getTextOfLatestToast());
        // The confirm dialog shows the logged-in phone the code was sent to.
        assertEquals(phone, ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_telephone)).getText().toString());
        // A wrong code is refused with 验证码错误, so finishing is clicked again to bring up a dialog
        // for the right code.
        confirmCode("000000x");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        click(sign, R.id.tv_finish);
        // no phone in this request: the stand-in keeps the code under the contract number
        confirmCode(server.smsCode(signed));
        assertSigned(sign);
        String toSign = rows(start(ContractActivity.class).findViewById(R.id.rv_contract)); // the first tab, 待我签
        // After signing, the contract leaves the 待我签 tab while the unsigned one stays.
        assertTrue(toSign, toSign.contains(other) && !toSign.contains(signed));
    }

    @Test
    public void openedAccountShowsItsInfoFromMineTab() {
        String phone = registerAndLogin("1");
        openCompanyAccount(phone);
        MainActivity main = ProfileTest.openMineTab();
        // With an account already opened, the same Mine-tab entry now opens the info screen
        // instead of the form.
        click(main, R.id.ll_hetong);
        Intent next = nextStarted(main);
        assertEquals(CompanyEleContractInfoActivity.class.getName(), next.getComponent().getClassName());
        CompanyEleContractInfoActivity info = start(CompanyEleContractInfoActivity.class, next);
        assertEquals("危运公司" + phone, text(info, R.id.tv_company_name));
        // The info shows the agent ID number that openCompanyAccount submitted.
        assertEquals("320102199001011234", text(info, R.id.tv_contact_card_num));
        assertEquals(phone, text(info, R.id.tv_telephone));
    }
}
