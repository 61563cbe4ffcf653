/*
 * Robolectric tests of a task's certificate screens against the in-memory server. The first test
 * seeds a weighbridge ticket on a dispatched slip and reaches the certificates screen through
 * `certsOfSlip`, which goes through the slip detail. It checks the load figures, the photo preview
 * intent and the order status change that 装货完成 makes. The second test drives the add-certificate
 * form through validation, a photo pick and a save. `pictureOnDevice` must run first, because it
 * writes the file the pick returns. That test then opens the other-certificate list with the same
 * intent.
 */
package com.zaldavik.activity.transaction.certificates;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.transaction_new.DispatchCarDetailActivity;
import com.zaldavik.activity.transaction_new.TransactionNewTest;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.zaldavik.activity.transaction.TransactionTest.confirmDialog;
import static com.zaldavik.activity.transaction.TransactionTest.record;
import static com.zaldavik.activity.transaction.TransactionTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A task's electronic certificates, and adding another certificate. */
public class CertificateTest extends AppTest {

    /** A photo already on the device, for the album stand-in to hand back. */
    static void pictureOnDevice() throws Exception {
        // Grants storage and camera up front, so the app's permission checks in the picture flow
        // find them already granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // `mkdirs` ensures the pictures folder exists before writing; its result is ignored, so a
        // folder that already exists is fine.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "seal.jpg"))) {
            // An 8×8 bitmap compressed at JPEG quality 90 gives a small but real image file. The
            // try-with-resources closes the stream, so the file is complete before the app reads
            // it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void taskCertificatesShowTheTicketsAndPreviewTheLoadPhotos() {
        // `dispatched` returns shipper, carrier, demand and order, so `d[3]` is the order id.
        String[] d = TransactionNewTest.dispatched();
        // The first dispatch slip of that order; its `id` is the task id the ticket is keyed on.
        // `get()` throws if the order has no slip.
        String task = (String) server.records("dispatchcar").stream().filter(c -> d[3].equals(c.get("orderId"))).findFirst().get().get("id");
        // The load ticket's `url` holds two comma-separated paths, which later give the photo
        // count "2" and a two-item preview list.
        server.seed("ticket", record("taskId", task, "loadWeight", 30.5, "unloadWeight", 30.2, "deficit", 0.3, "dispatchType", 1,
                "loadTicket", record("grossWeight", 45.5, "tare", 15, "netWeight", 30.5, "url", "/t/a.jpg,/t/b.jpg"),
                "unloadTicket", record("grossWeight", 45.2, "tare", 15, "netWeight", 30.2),
                "loadVoucher", new ArrayList<>(), "unloadVoucher", new ArrayList<>(),
                "loadingList", Arrays.asList(record("plateNumber", "苏A58001", "ticket", record("grossWeight", 45.5), "voucher", new ArrayList<>()))));
        TransactionElectronicCertificateNewActivity certs = certsOfSlip(task);
        assertTrue(rows(certs.findViewById(R.id.rv_list_content_load)).contains("苏A58001\n毛重：45.5吨"));   // the cars' rows
        assertFalse(certs.findViewById(R.id.tv_bottom_left).isShown());   // no 磅单 button that opens a screen without its ticket
        // Both figures come from the seeded load side: 30.5 t net and 45.5 t gross.
        assertEquals("30.5吨 毛重：45.5吨", text(certs, R.id.et_load_total) + " " + text(certs, R.id.tv_weight_gross_load));
        assertEquals("2", text(certs, R.id.tv_pound_num_load));
        click(certs, R.id.iv_pound_list_load);
        // `nextStarted` returns the intent the tap launched; its extra carries the preview paths
        // taken from the ticket's `url`.
        List<String> photos = nextStarted(certs).getStringArrayListExtra("EXTRA_PREVIEW_PHOTOS");
        assertEquals(2, photos.size());
        // Only the suffix is checked, so any prefix the screen adds to the stored path does not
        // matter.
        assertTrue(photos.get(0).endsWith("/t/a.jpg"));
        click(certs, R.id.tv_bottom_right); // 装货完成 moves the slip's order on (ORDER_LOADING_COMPLETE), a step of its trade
        confirmDialog();
        // Compared with `303L` because the stored status is a `Long`; an `Integer` 303 would not
        // be equal to it.
        assertEquals(303L, server.records("order").stream().filter(o -> d[3].equals(o.get("id"))).findFirst().get().get("status"));
        assertTrue(server.records("trade").stream().anyMatch(t -> d[3].equals(t.get("orderId")) && "已装货".equals(t.get("statusName"))));
        assertTrue(certs.isFinishing());
        // The order's other slip: two cars were dispatched, so this is the one whose id differs
        // from `task`.
        Map<String, Object> other = server.records("dispatchcar").stream().filter(c -> d[3].equals(c.get("orderId")) && !task.equals(c.get("id"))).findFirst().get();
        TransactionElectronicCertificateNewActivity fresh = certsOfSlip((String) other.get("id"));   // a slip with no ticket yet: its number, plate and no pictures
        String shown = text(fresh, R.id.et_transaction_num) + " " + text(fresh, R.id.tv_car_num_unload)
                + " " + text(fresh, R.id.tv_pound_num_load) + " " + text(fresh, R.id.tv_other_num_unload);
        // `\d+` accepts whatever slip number was generated; both zero counts hold because nothing
        // was seeded for this slip.
        assertTrue(shown, shown.matches("\\d+ 车牌号：苏A58002 0 0"));
    }

    /** A dispatch slip opens its certificates (查看凭证). */
    static TransactionElectronicCertificateNewActivity certsOfSlip(String taskId) {
        // The certificates activity is started with the very intent the slip launched, so it gets
        // the extras the slip passes and not hand-made ones.
        DispatchCarDetailActivity slip = start(DispatchCarDetailActivity.class, new Intent().putExtra("task_id", taskId));
        click(slip, R.id.tv_look_offer);
        return start(TransactionElectronicCertificateNewActivity.class, nextStarted(slip));
    }

    @Test
    public void otherCertificateNeedsAPlateThenUploadsPhotoAndRemark() throws Exception {
        registerAndLogin("2");
        pictureOnDevice();
        // The plate extra is empty, so the form starts without a plate and the save must be
        // refused until one is typed.
        Intent intent = new Intent().putExtra("flag_plate_number", "").putExtra("flag_task_id", "T68001")
                .putExtra("flag_certificate_type", 1);
        TransactionCertificateAddActivity add = start(TransactionCertificateAddActivity.class, intent);
        // The first tap of the title-bar word switches the form to editing (it then reads 确定); the
        // second tap validates and rejects the missing plate with a toast.
        click(add, R.id.iv_right_word);
        assertEquals("确定", text(add, R.id.iv_right_word));
        click(add, R.id.iv_right_word);
        assertEquals("请输入车牌号!", ShadowToast.getTextOfLatestToast());

        type(add, R.id.tv_car_num, "苏A68001");
        type(add, R.id.et_remark, "铅封照片");
        RecyclerView pics = add.findViewById(R.id.rv_pic);
        // The first cell of the picture list opens the pick popup. Its `tv_phone` entry is chosen,
        // and once idle the list is expected to hold two items.
        row(pics, 0).findViewById(R.id.iv_pic).performClick();
        idle();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_phone).performClick();
        idle();
        assertEquals(2, pics.getAdapter().getItemCount());
        click(add, R.id.iv_right_word);
        confirmDialog();
        // Reads the last `taskticket` record, relying on the server appending the newest save at
        // the end.
        Map<String, Object> saved = server.records("taskticket").get(server.records("taskticket").size() - 1);
        assertEquals("苏A68001", saved.get("plateNumber"));
        assertEquals("铅封照片", saved.get("remark"));
        assertEquals("T68001", saved.get("taskId"));
        assertTrue(add.isFinishing());
        // the task's list shows its own certificates, with their photos and plate
        server.seed("taskticket", record("taskId", "T68002", "type", "1", "plateNumber", "苏A68002", "remark", "别的车"));
        // The same intent is reused, so the list is for task T68001. The plate it shows matches
        // the saved certificate, since the intent's plate extra is empty.
        TransactionOtherCertificateListActivity list = start(TransactionOtherCertificateListActivity.class, intent);
        assertEquals("苏A68001", text(list, R.id.tv_car_num));
        String shown = rows(list.findViewById(R.id.rv_content));
        // "铅封照片\n1" is the saved remark with one photo; the seeded record of task T68002 must not
        // appear.
        assertTrue(shown, shown.contains("铅封照片\n1") && !shown.contains("别的车"));
    }
}
