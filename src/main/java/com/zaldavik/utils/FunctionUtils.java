/*
 * Sends the user to the authentication screen that fits their account, using the user and branch
 * types from AccountUtil. isAppr, toAuth and showToAuth share one routing rule. isAppr uses
 * Constants.IS_APPR to decide whether to ask first (0 or 2) or go straight there (1 or 3);
 * showToAuth always asks and toAuth never does. setEditTextEditable switches an EditText between
 * taking and refusing touch focus.
 */
package com.zaldavik.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zaldavik.activity.manage.HuoZhuAuthActivity;
import com.zaldavik.activity.manage.PersonAuthActivity;
import com.zaldavik.activity.manage.TransportUserAuthActivity;
import com.zaldavik.constants.Constants;

public class FunctionUtils {
    public static void isAppr(final Context mContext) {
        // The account values are read once, before any dialog, and the click handlers use those
        // captured copies.
        final String branchType = AccountUtil.getBranchType();
        final String userType = AccountUtil.getUserType();
        // Any IS_APPR value other than 0–3 does nothing.
        switch (Constants.IS_APPR) {
            case 0:
            case 2: {
                // The cancel handler only dismisses; the confirm handler dismisses and then
                // routes.
                DialogUtil.getConfirmDialog(mContext, "您还未认证通过，是否去认证？", "取消", "去认证", (dialog, which) -> {
                    dialog.dismiss();
                }, (dialog, which) -> {
                    dialog.dismiss();
                    final Intent intent = new Intent();
                    // Order matters: the person check comes first, so userType "1" with branchType
                    // "2" goes to PersonAuthActivity, not HuoZhuAuthActivity. If no branch
                    // matches, no screen opens.
                    if ("3".equals(userType) || "2".equals(branchType) || "3".equals(branchType)) {
                        intent.setClass(mContext, PersonAuthActivity.class);
                        mContext.startActivity(intent);
                    } else if ("1".equals(userType)) {
                        intent.setClass(mContext, HuoZhuAuthActivity.class);
                        mContext.startActivity(intent);
                    } else if ("2".equals(userType)) {
                        intent.setClass(mContext, TransportUserAuthActivity.class);
                        mContext.startActivity(intent);
                    }

                }).show();
                break;
            }
            case 1:
            case 3: {
                Intent intent = new Intent();
                // Same routing as the dialog path, without asking first.
                if ("3".equals(userType) || "2".equals(branchType) || "3".equals(branchType)) {
                    intent.setClass(mContext, PersonAuthActivity.class);
                    mContext.startActivity(intent);
                } else if ("1".equals(userType)) {
                    intent.setClass(mContext, HuoZhuAuthActivity.class);
                    mContext.startActivity(intent);
                } else if ("2".equals(userType)) {
                    intent.setClass(mContext, TransportUserAuthActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            }
        }
    }

    public static void setEditTextEditable(EditText editText, boolean isEditable) {
        // Only touch focusability and focus change; the enabled state is left alone.
        if (isEditable) {//设置可编辑
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } else {//不可编辑
            editText.setFocusableInTouchMode(false);
            editText.clearFocus();
        }
    }

    /**
     * 跳转到认证
     *
     * @param context
     */
    public static void toAuth(Context context) {
        // Routes at once using the shared rule; an account that matches no branch starts nothing.
        final String branchType = AccountUtil.getBranchType();
        final String userType = AccountUtil.getUserType();
        final Intent intent = new Intent();
        if ("3".equals(userType) || "2".equals(branchType) || "3".equals(branchType)) {
            intent.setClass(context, PersonAuthActivity.class);
            context.startActivity(intent);
        } else if ("1".equals(userType)) {
            intent.setClass(context, HuoZhuAuthActivity.class);
            context.startActivity(intent);
        } else if ("2".equals(userType)) {
            intent.setClass(context, TransportUserAuthActivity.class);
            context.startActivity(intent);
        }
    }
    /**
     * Always asks first, whatever IS_APPR holds.
     */
    public static void showToAuth(final Context mContext){
        final String branchType = AccountUtil.getBranchType();
        final String userType = AccountUtil.getUserType();
        DialogUtil.getConfirmDialog(mContext, "您还未认证通过，是否去认证？", "取消", "去认证", (dialog, which) -> {
            dialog.dismiss();
        }, (dialog, which) -> {
            dialog.dismiss();
            final Intent intent = new Intent();
            if ("3".equals(userType) || "2".equals(branchType) || "3".equals(branchType)) {
                intent.setClass(mContext, PersonAuthActivity.class);
                mContext.startActivity(intent);
            } else if ("1".equals(userType)) {
                intent.setClass(mContext, HuoZhuAuthActivity.class);
                mContext.startActivity(intent);
            } else if ("2".equals(userType)) {
                intent.setClass(mContext, TransportUserAuthActivity.class);
                mContext.startActivity(intent);
            }

        }).show();
    }


}
