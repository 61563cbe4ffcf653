/*
 * Covers uploading a load weighbridge ticket through the ticket screen. openLoadTicket creates and
 * departs a dispatch task, then follows the certificate link on its load step. photograph writes a
 * small file and takes it through the camera popup; the upload then triggers OCR, whose answer
 * comes from whatever "ocr" record the test seeded on the server. The tests cover OCR filling in
 * the three weights, an empty OCR answer leaving the fields to be typed, and refusal when there is
 * no net weight. The stored ticket is read back from the server and checked against the task's
 * track list and against each order detail's 磅单 count.
 */
package com.zaldavik.activity.transaction.certificates;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.Gson;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business.paiche.DispatchOrderDetailActivity;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Upload a load weighbridge ticket (磅单) with OCR. */
public class TransactionBoundTest extends AppTest {

    /** The departed car's detail opens the ticket screen from its 装货 step (凭证). */
    static TransactionBoundActivity openLoadTicket() {
        // createTask builds a dispatch task and depart moves it on; step index 2 on the detail is
        // the load step, whose certificate link is tapped.
        DispatchOrderDetailActivity detail = DispatchOrderTest.depart(DispatchOrderTest.createTask());
        DispatchOrderTest.step(detail, 2).findViewById(R.id.tv_load_certificate).performClick();
        Intent next = nextStarted(detail);
        // Dispatch type 1 is the value the load step passes to the ticket screen; the default of 0
        // would show that the extra is missing.
        assertEquals(1, next.getIntExtra("flag_dispatch_type", 0));
        return start(TransactionBoundActivity.class, next);
    }

    /** Takes a photo of the ticket with the camera; it is uploaded and handed to OCR. */
    static void photograph(TransactionBoundActivity screen) throws IOException {
        // Permissions are granted before the add button is tapped so the camera path is not
        // stopped by a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "ticket.jpg"))) {
            // The file only has to exist for the upload; its bytes are not read by the test
            // itself.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        click(screen, R.id.iv_pic_add);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_take_camera).performClick();
        // idle runs the queued upload and OCR callbacks, so the weight fields are filled before
        // the caller reads them.
        idle();
    }

    /**
     * OCR fills the weights, the ticket is committed, and it is stored under the right subtask and
     * counted only on its own order.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void photoIsReadByOcrAndTicketUploaded() throws IOException {
        // what Baidu's OCR reads from the ticket
        server.seed("ocr", new Gson().fromJson("{words_result:[{CrossWeight:[{word:'49.20吨'}],"
                + "TareWeight:[{word:'17200KG'}],NetWeight:[{word:'32000'}]}]}", Map.class));
        registerAndLogin("2");
        // A second task is created first so that the count check at the end can show tickets are
        // counted per task.
        String other = DispatchOrderTest.createTask();
        TransactionBoundActivity screen = openLoadTicket();
        assertShown(screen.findViewById(R.id.iv_pic_add));
        photograph(screen);
        // The worked conversions are: "49.20吨" loses its unit and stays 49.20, "17200KG" becomes
        // 17200 / 1000 = 17.2, and the unitless "32000" becomes 32.0.
        assertEquals("49.20", text(screen, R.id.et_cross_weight));
        assertEquals("17.2", text(screen, R.id.et_tare_weight));
        assertEquals("32.0", text(screen, R.id.et_net_weight));
        click(screen, R.id.btn_commit);
        // The ticket is only uploaded after the confirm dialog's positive button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> tickets = server.records("ticket");
        Map<String, Object> ticket = tickets.get(tickets.size() - 1);
        // The stored weight is the net-weight field's text, "32.0", not the raw OCR word.
        assertEquals("32.0", ticket.get("weight"));
        // The ticket's subtaskId must equal the subtaskId of entry 2 in the task's trackList,
        // which is the load step that opened the screen.
        assertEquals(((Map<?, ?>) ((List<?>) DispatchOrderTest.record("taskorder", (String) ticket.get("taskId")).get("trackList")).get(2)).get("subtaskId"), ticket.get("subtaskId"));
        // filePath must start with /files/, the path the server gives the uploaded photo.
        assertTrue(String.valueOf(ticket.get("filePath")).startsWith("/files/"));
        // the dispatch order's load step holds its ticket: 磅单 counts it, the other order's not
        DispatchOrderDetailActivity detail = start(DispatchOrderDetailActivity.class, new Intent().putExtra("taskId", (String) ticket.get("taskId")));
        // The task that got the ticket shows 1 on its detail and the other task shows 0.
        assertEquals("1", text(detail, R.id.tv_bang_dan));
        assertEquals("0", text(start(DispatchOrderDetailActivity.class, new Intent().putExtra("taskId", other)), R.id.tv_bang_dan));
    }

    @Test
    public void ticketOcrCannotReadIsTypedIn() throws IOException {
        // An empty words_result means OCR finds nothing on the photo.
        server.seed("ocr", new Gson().fromJson("{words_result:[]}", Map.class)); // OCR finds no weights on the photo
        registerAndLogin("2");
        TransactionBoundActivity screen = openLoadTicket();
        // The toast count is recorded before photographing so that any toast raised by the empty
        // OCR answer would show up.
        int toasts = ShadowToast.shownToastCount();
        photograph(screen);
        // The latest toast text is the assertion message, so a failure names the toast that
        // appeared.
        assertEquals(ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount()); // no error shown
        assertEquals("", text(screen, R.id.et_net_weight));
        type(screen, R.id.et_cross_weight, "49.2");
        type(screen, R.id.et_tare_weight, "17.2");
        type(screen, R.id.et_net_weight, "32");
        click(screen, R.id.btn_commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> ticket = last("ticket");
        // The weight is stored exactly as typed, "32", without the one-decimal form that the OCR
        // path produces.
        assertEquals("32", ticket.get("weight"));
    }

    @Test
    public void refusesTicketWithoutNetWeight() {
        registerAndLogin("2");
        TransactionBoundActivity screen = openLoadTicket();
        // Committing with no net weight is refused with a toast before any confirm dialog appears.
        click(screen, R.id.btn_commit);
        assertEquals("请输入净重!", ShadowToast.getTextOfLatestToast());
    }
}
