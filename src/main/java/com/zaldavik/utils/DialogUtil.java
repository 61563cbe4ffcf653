/*
 * Static helpers that build and show dialogs, with no shared state. The WphDialog helpers show a
 * dialog at once and report button taps through ConfirmListener, dismissing before each callback.
 * The message-based ones also widen the shown window to 70% of the screen width. The
 * getSingleChoiceDialog and getConfirmDialog methods return an unshown AlertDialog.Builder, so the
 * caller must call show(). showTaskView opens a bottom sheet of task rows and turns a tapped row's
 * type into navigation, or into the FunctionUtils.isAppr authentication check.
 */
package com.zaldavik.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business.fabuyunli.PublicYunLiActivity;
import com.zaldavik.activity.business.weituodan.AddVehicleActivity;
import com.zaldavik.activity.main.source.SourcePublishActivity;
import com.zaldavik.activity.manage._fleetAndDriver.AddDriverActivity;
import com.zaldavik.adapter.home.ActivityRulesAdapter;
import com.zaldavik.model.reponseModel.ActivityRulesModel;
import com.zaldavik.views.dialog.ViewDialog;
import com.zaldavik.views.dialog.WphDialog;

import java.util.List;

/**
 * Alert对话框工具类
 */
public class DialogUtil {

    /**
     * Shows a titled two-button prompt whose message is a string resource. btnRight labels the
     * positive button and btnLeft the negative one. confirmListener must not be null, because each
     * button calls into it.
     */
    public static void showCustomDialog(Context mContext
            , ConfirmListener confirmListener
            , @StringRes int btnRight
            , @StringRes int btnLeft
            , @StringRes int strId) {

        WphDialog.Builder builder = new WphDialog.Builder(mContext);
        builder.setCancelable(false)
                .setTitle("提示")
                .setMessage(strId)
                .setPositiveButton(btnRight, (dialog, which) -> {
                    // The dialog is dismissed before the callback runs, so a listener that opens
                    // another dialog or finishes the activity does so after this one is closed.
                    dialog.dismiss();
                    confirmListener.sure();
                })
                .setNegativeButton(btnLeft, (dialog, which) -> {
                    dialog.dismiss();
                    confirmListener.cancel();
                }).create();
        ViewDialog dialog = builder.create();
        dialog.show();

        // Width is set on the window after show(). For example, a screen width of 1080 gives
        // (int)(1080 × 0.7) = 756, with the fraction truncated toward zero.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.7);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Same as the resource version, but the message is a plain string, for example one built at
     * run time.
     */
    public static void showCustomDialogStr(Context mContext
            , ConfirmListener confirmListener
            , @StringRes int btnRight
            , @StringRes int btnLeft
            , String str) {

        WphDialog.Builder builder = new WphDialog.Builder(mContext);
        builder.setCancelable(false)
                .setTitle("提示")
                .setMessage(str)
                .setPositiveButton(btnRight, (dialog, which) -> {
                    dialog.dismiss();
                    confirmListener.sure();
                })
                .setNegativeButton(btnLeft, (dialog, which) -> {
                    dialog.dismiss();
                    confirmListener.cancel();
                }).create();
        ViewDialog dialog = builder.create();
        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.7);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Unlike showCustomDialogStr, no title is set, so only the string message and the two buttons
     * appear.
     */
    public static void showCustomDialog(Context mContext
            , ConfirmListener confirmListener
            , @StringRes int btnRight
            , @StringRes int btnLeft
            , String str) {

        WphDialog.Builder builder = new WphDialog.Builder(mContext);
        builder.setCancelable(false)
                .setMessage(str)
                .setPositiveButton(btnRight, (dialog, which) -> {
                    dialog.dismiss();
                    confirmListener.sure();
                })
                .setNegativeButton(btnLeft, (dialog, which) -> {
                    dialog.dismiss();
                    confirmListener.cancel();
                }).create();
        ViewDialog dialog = builder.create();
        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.7);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Single-button variant whose title, button and message are all resource ids. Only sure() can
     * fire, so a listener's cancel() is never reached from here.
     */
    public static void showSigleCustomDialog(Context mContext
            , ConfirmListener confirmListener
            , @StringRes int title
            , @StringRes int btnRight
            , @StringRes int strId) {

        WphDialog.Builder builder = new WphDialog.Builder(mContext);
        builder.setCancelable(false)
                .setTitle(title)
                .setMessage(strId)
                .setPositiveButton(btnRight, (dialog, which) -> {
                    dialog.dismiss();
                    confirmListener.sure();
                }).create();

        ViewDialog dialog = builder.create();
        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.7);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * String-message twin of showSigleCustomDialog; again only sure() can fire.
     */
    public static void showSingleDialog(Context mContext
            , ConfirmListener confirmListener
            , @StringRes int title
            , @StringRes int btnRight
            , String str) {

        WphDialog.Builder builder = new WphDialog.Builder(mContext);
        builder.setCancelable(false)
                .setTitle(title)
                .setMessage(str)
                .setPositiveButton(btnRight, (dialog, which) -> {
                    dialog.dismiss();
                    confirmListener.sure();
                }).create();

        ViewDialog dialog = builder.create();
        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.7);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Puts the caller's view where a message would go and shows the dialog straight from the
     * chain. There is no title and no 70% width step, so the window keeps the size the builder
     * gives it.
     */
    public static void showCustomTextDialog(Context mContext
            , ConfirmListener confirmListener
            , @StringRes int btnRight
            , @StringRes int btnLeft
            , View view) {

        WphDialog.Builder builder = new WphDialog.Builder(mContext);
        builder.setCancelable(false)
                .setContentView(view)
                .setPositiveButton(btnRight, (dialog, which) -> {
                    dialog.dismiss();
                    confirmListener.sure();
                })
                .setNegativeButton(btnLeft, (dialog, which) -> {
                    dialog.dismiss();
                    confirmListener.cancel();
                }).create().show();
    }

    /**
     * One-button version of showCustomTextDialog; cancel() is never called from it.
     */
    public static void showCustomSingleTextDialog(Context mContext
            , ConfirmListener confirmListener
            , @StringRes int btnRight
            , View view) {

        WphDialog.Builder builder = new WphDialog.Builder(mContext);
        builder.setCancelable(false)
                .setContentView(view)
                .setPositiveButton(btnRight, (dialog, which) -> {
                    dialog.dismiss();
                    confirmListener.sure();
                })
                .create().show();
    }

    /**
     * Callback pair for the WphDialog helpers: sure() runs for the positive button and cancel()
     * for the negative one, each after the dialog is dismissed.
     */
    public interface ConfirmListener {
        public void sure();

        public void cancel();
    }

    /**
     * 获取单选对话框
     *
     * @param context
     * @param title
     * @param items
     * @param checkedItem
     * @param onClickListener
     */
    public static Builder getSingleChoiceDialog(Context context, String title, final String[] items, int checkedItem, final DialogInterface.OnClickListener onClickListener) {
        // Returns the builder unshown, so the caller can add buttons before show(). A checkedItem
        // of -1 leaves no item checked. Tapping an item passes its index to onClickListener
        // without closing the dialog, so the listener must dismiss it if needed.
        Builder builder = new Builder(context);
        builder.setSingleChoiceItems(items, checkedItem, onClickListener);
        // A null or empty title is skipped, leaving the dialog untitled.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }

    /**
     * 获取确认对话框
     *
     * @param context
     * @param title
     * @param msg
     * @param okListener
     */
    public static Builder getConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener okListener) {
        Builder builder = new Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        // A null listener still lets this button close the dialog, because AlertDialog dismisses
        // on any button click.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", okListener);
        return builder;
    }


    /**
     * 获取确认对话框
     *
     * @param context
     * @param msg
     * @param okListener
     */
    public static Builder getConfirmDialog(Context context, String msg, DialogInterface.OnClickListener okListener) {
        // Single-button confirm with a fixed title: there is no cancel button, so back or an
        // outside touch is the other way out.
        Builder builder = new Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", okListener);
        return builder;
    }

    /**
     * 获取确认对话框
     *
     * @param context
     * @param msg
     * @param cancelText
     * @param confirmText
     * @param cancelListener
     * @param okListener
     */
    public static Builder getConfirmDialog(Context context, String msg, String cancelText, String confirmText, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener okListener) {
        // Both labels and both listeners come from the caller; only the title is fixed.
        Builder builder = new Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setNegativeButton(cancelText, cancelListener);
        builder.setPositiveButton(confirmText, okListener);
        return builder;
    }


    /**
     * 获取确认对话框
     *
     * @param context
     * @param msgRes
     * @param cancelTextRes
     * @param confirmTextRes
     * @param cancelListener
     * @param okListener
     */
    public static Builder getConfirmDialog(Context context, int msgRes, int cancelTextRes, int confirmTextRes, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener okListener) {
        // Resource-id twin of the string version; every int here must be a string resource id.
        Builder builder = new Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msgRes);
        builder.setNegativeButton(cancelTextRes, cancelListener);
        builder.setPositiveButton(confirmTextRes, okListener);
        return builder;
    }

    /**
     * Shows a bottom sheet listing activity rules and turns a tap on a row into navigation chosen
     * by that row's type. listModels backs the adapter and is also read in the click handler, so
     * position i refers to the same entry in both.
     */
    public static void showTaskView(BaseActivity mContext, final List<ActivityRulesModel.ListModel> listModels) {
        //1.创建
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        //2.加载布局
        View rootView = View.inflate(mContext, R.layout.dialog_task, null);


        RecyclerView rvRules = rootView.findViewById(R.id.rv_rules);
        rvRules.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ActivityRulesAdapter adapter = new ActivityRulesAdapter(listModels);
        rvRules.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // type must not be null, because a switch on a null String throws
                // NullPointerException. Types not listed below match no case, so nothing happens
                // and the sheet stays open.
                String type = listModels.get(i).type;
                switch (type) {
                    case "publish"://货源
                        bottomSheetDialog.dismiss();
                        // Uses BaseActivity's class-based start helper with no extras.
                        mContext.startActivity(SourcePublishActivity.class, null);
                        break;
                    case "publish_car"://车源
                        bottomSheetDialog.dismiss();
                        mContext.startActivity(PublicYunLiActivity.class, null);
                        break;
                    case "add_driver"://添加司机
                        bottomSheetDialog.dismiss();
                        Intent intentDriver = new Intent(mContext, AddDriverActivity.class);
                        // Both add screens receive the extra "way" set to "add".
                        intentDriver.putExtra("way", "add");
                        mContext.startActivity(intentDriver);
                        break;
                    case "add_car"://添加车辆
                        bottomSheetDialog.dismiss();
                        Intent intentCar = new Intent(mContext, AddVehicleActivity.class);
                        intentCar.putExtra("way", "add");
                        mContext.startActivity(intentCar);
                        break;
                    case "qualification_certification":
                        bottomSheetDialog.dismiss();
                        // Hands off to FunctionUtils.isAppr, which either asks first or opens the
                        // matching auth screen, depending on Constants.IS_APPR.
                        FunctionUtils.isAppr(mContext);
                        break;
                }
            }
        });

        //3.设置内容
        bottomSheetDialog.setContentView(rootView);

        // The content view is attached and the click listener wired before show(), so the rows
        // respond from the first display.
        bottomSheetDialog.show();//显示

    }

}
