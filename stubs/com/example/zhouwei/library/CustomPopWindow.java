// Stand-in for CustomPopwindow (com.example.zhouwei.library): shows the given view in a real PopupWindow, dimming the
// activity behind it when asked.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {

    private final PopupWindowBuilder builder;
    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        this.builder = builder;
        View view = builder.view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        popupWindow = new PopupWindow(view, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (builder.softInputMode != null) {
            popupWindow.setSoftInputMode(builder.softInputMode);
        }
        popupWindow.setOnDismissListener(() -> setDim(1f));
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        dim();
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        dim();
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
        setDim(1f);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private void dim() {
        if (builder.backgroundDark) {
            // This stub uses the alpha as given, while the library falls back to 0.7 when the
            // value is not between 0 and 1.
            setDim(builder.bgDarkAlpha);
        }
    }

    private void setDim(float alpha) {
        if (builder.context instanceof Activity) {
            Window window = ((Activity) builder.context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private boolean backgroundDark;
        private float bgDarkAlpha = 0.7f;
        private Integer softInputMode;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int mode) {
            this.softInputMode = mode;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
