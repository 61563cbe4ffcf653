/*
 * A Dialog that shows a caller-supplied view pinned to the bottom of the screen with a custom
 * window animation. setView stores the view and wires its btnNegative button to run the optional
 * no listener and then cancel. onCreate later installs the stored view as content, so setView must
 * be called before the dialog is first shown. An lp set beforehand replaces the default
 * full-width, wrap-content layout.
 */
package com.zaldavik.activity.business.yunshu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zaldavik.R;

public class SAlertDialog extends Dialog {
    View view;
    ViewGroup.LayoutParams lp;
    View.OnClickListener yes = null;
    /**
     * Runs when btnNegative is tapped, before the dialog cancels; it may stay null.
     */
    View.OnClickListener no = null;

    public SAlertDialog(Context context, int theme) {
        super(context, theme);

    }


    public ViewGroup.LayoutParams getLp() {
        return lp;
    }

    public void setLp(ViewGroup.LayoutParams lp) {
        this.lp = lp;
    }

    public View.OnClickListener getYes() {
        return yes;
    }

    public void setYes(View.OnClickListener yes) {
        this.yes = yes;
    }

    public View.OnClickListener getNo() {
        return no;
    }

    public void setNo(View.OnClickListener no) {
        this.no = no;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
        // If the layout has no btnNegative, findViewById returns null and the resulting exception
        // is caught and printed, leaving the view without a cancel button.
        try {
            View btnNegative = view.findViewById(R.id.btnNegative);
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (no != null) {
                        no.onClick(v);
                    }
                    SAlertDialog.this.cancel();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Without lp, the content fills the width and wraps its height.
        if (lp == null) {
            setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setContentView(view, lp);
        }

        setCancelable(true);

        //设置弹出位置
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);


    }


}
