// Stand-in for the Getui SDK's internal task sender com.igexin.push.core.task.e: logs what e$21 sends.
package com.igexin.push.core.task;

import android.util.Log;

public class e {

    public static void a() {
    }

    public static void a(int type, int code, byte[] data) {
        Log.d("GTTask", "type=" + type + " code=" + code + " bytes=" + (data == null ? 0 : data.length));
    }

    public static byte[] access$5900(String text) {
        return text == null ? new byte[0] : text.getBytes();
    }
}
