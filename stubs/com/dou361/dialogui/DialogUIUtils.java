// Stand-in for com.dou361.dialogui.DialogUIUtils: builds real AlertDialogs and calls the item listener.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

public class DialogUIUtils {

    public static AlertDialog showCustomAlert(Context context, View contentView, int gravity) {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setView(contentView).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return dialog;
    }

    /**
     * This stub ignores columnsNum and lists the items in a plain AlertDialog, while the library
     * lays the sheet out in that many columns.
     */
    public static AlertDialog showMdBottomSheet(Context context, boolean cancelable, CharSequence title,
                                                List<TieBean> datas, int columnsNum, DialogUIItemListener listener) {
        final CharSequence[] items = new CharSequence[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            items[i] = datas.get(i).getTitle();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setItems(items, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(items[which], which);
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }
}
