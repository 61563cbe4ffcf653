/*
 * A ViewDialog variant whose Builder starts with TYPE_JXS, so the positive button uses the jxs
 * color. setDialogType can still change it, and create() returns a plain ViewDialog.
 */
package com.zaldavik.views.dialog;

import android.content.Context;

public class WphDialog extends ViewDialog {

    public WphDialog(Context context, int theme){
        super(context, theme);
    }

    public WphDialog(Context context) {
        super(context);
    }

    public static class Builder extends ViewDialog.Builder {

        public Builder(Context context) {
            super(context);
            setDialogType(ViewDialog.DialogType.TYPE_JXS);
        }
    }

}
