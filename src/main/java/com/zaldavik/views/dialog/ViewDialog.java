/*
 * A dialog assembled by its nested Builder, which collects a title, a message or custom content,
 * button texts with listeners, a close listener, cancel behaviour and message styling. create()
 * reads those values once, inflates dialog_custom and wires them into it. It then sizes the window
 * to the screen width minus 100dp. DialogType chooses only the positive button's text color, and
 * WphDialog's Builder starts from the other type. Call the setters before create, because later
 * changes do not reach a dialog that has already been built.
 */
package com.zaldavik.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zaldavik.R;

/**
 * Adds nothing beyond constructors; Builder.create uses the themed one.
 */
public class ViewDialog extends Dialog {


    public ViewDialog(Context context, int theme) {
        super(context, theme);
    }

    public ViewDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        private Context context;
        private String title;

        private DialogInterface.OnClickListener negativeOnClickListener;
        private String negativeText;

        /**
         * Inside a Dialog subclass, an unqualified OnClickListener resolves to
         * DialogInterface.OnClickListener, inherited through Dialog, so all three listener fields
         * have the same type.
         */
        private OnClickListener neutralOnClickListener;
        private String neutralText;

        private OnClickListener positiveOnClickListener;
        private String positiveText;

        private CharSequence message;
        /**
         * Cancelable by default, which allows both the back key and outside taps to cancel.
         */
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener onCancelListener;

        private View contentView;
        /**
         * These three resource fields are assigned at the start of create, so values set earlier
         * would be overwritten.
         */
        private int singleNegativeLayoutRes;
        private int singlePositiveLayoutRes;
        private int viewLayoutRes;

        private TextView txtTitle;
        private TextView txtMessage;
        private Button btnPositive;
        private Button btnNegative;
        private Button btnNeutral;
        private LinearLayout llytContent;

        private DialogInterface.OnClickListener onCloseListener;
        /**
         * Defaults to TYPE_ZDD, so the ZDD positive color applies unless the type is changed.
         */
        private DialogType type = DialogType.TYPE_ZDD;


        //自定义属性
        private float txtMessageSize;
        /**
         * A style field left at 0 counts as unset in create and keeps the layout's own styling.
         * For that reason a color of 0 or a gravity of 0 is never applied.
         */
        private int txtMessageColor;
        private int msgTextGravity;
        private int txtMessageLines;
        private DialogInterface.OnKeyListener onKeyListener;

        /**
         * Constructor
         *
         * @param context
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param id
         * @return
         */
        public Builder setMessage(int id) {
            // getText keeps any styled spans from the resource, since the message is stored as a
            // CharSequence.
            message = context.getText(id);
            return this;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            // Styled resource text is read as plain text, since the title is kept as a String.
            // The same applies to every int button setter.
            this.title = context.getString(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog. If a message is set, the contentView is not added to the Dialog...
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = context.getString(positiveText);
            this.positiveOnClickListener = listener;
            return this;
        }

        /**
         * Setting a close listener makes the close icon visible, and tapping it reports
         * BUTTON_NEUTRAL.
         */
        public Builder setCloseListener(DialogInterface.OnClickListener listener) {
            this.onCloseListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         *
         * @param positiveText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveOnClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = context.getString(negativeText);
            this.negativeOnClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param negativeText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeOnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int neutralText,
                                        OnClickListener onClickListener) {
            this.neutralText = context.getString(neutralText);
            this.neutralOnClickListener = onClickListener;
            return this;
        }

        public Builder setNeutralButton(String neutralText,
                                        OnClickListener onClickListener) {
            this.neutralText = neutralText;
            this.neutralOnClickListener = onClickListener;
            return this;
        }

        /**
         * Set the cancelable
         *
         * @param cancelable
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Set onCancelListener
         *
         * @param onCancelListener
         * @return
         */
        public Builder setOnCancelListener(
                DialogInterface.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * Set onKeyListener
         */
        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
            return this;
        }

        /**
         * The type only changes the positive button's text color in create.
         */
        public Builder setDialogType(DialogType type) {
            this.type = type;
            return this;
        }

        /**
         * Set the textViewExMessage size
         * @param size
         * @return
         */
        public Builder setMessageTextSize(float size) {
            // Passed to TextView.setTextSize(float), which reads the value in sp.
            this.txtMessageSize = size;
            return this;
        }

        /**
         * Set the textViewExMessage color
         * @param color
         * @return
         */
        public Builder setMessageTextColor(int color) {
            // Must be a resolved ARGB color, not a resource id, because it goes straight to
            // setTextColor.
            this.txtMessageColor = color;
            return this;
        }

        /**
         * Set the textViewExMessage Lines
         * @param lines
         * @return
         */
        public Builder setMessageTextLines(int lines) {
            // setLines fixes the message height to exactly this many lines.
            this.txtMessageLines = lines;
            return this;
        }

        /**
         * Set the textViewExMessage gravity
         * @param gravity
         * @return
         */
        public Builder setMessageTextGravity(int gravity) {
            this.msgTextGravity = gravity;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public ViewDialog create() {

            // These defaults are set on every create call; the switch then picks the final color.
            int txtPositiveColor = R.color.jxs_dialog_positive_text_normal;
            viewLayoutRes = R.layout.dialog_custom;
            singleNegativeLayoutRes = R.drawable.selector_btn_dialog_cancel_single;
            singlePositiveLayoutRes = R.drawable.selector_btn_dialog_confirm_one_single;

            // TYPE_ZDD selects the zdd color. TYPE_JXS falls through to default and gets the jxs
            // color.
            switch (type) {
                case TYPE_ZDD:
                    txtPositiveColor = R.color.zdd_dialog_positive_text_normal;
                    break;

                default:
                    txtPositiveColor = R.color.jxs_dialog_positive_text_normal;
                    break;
            }

            int realPositiveColor = ContextCompat.getColor(context, txtPositiveColor);


            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ViewDialog dialog = new ViewDialog(context, R.style.dialog_custom);
            // Inflating with a null root drops the root's XML layout params, so addContentView
            // supplies match-parent width and wrap-content height.
            View layout = inflater.inflate(viewLayoutRes, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Must run before the button and text setup below, because that code uses the views it
            // finds.
            initView(layout);

            // set the confirm button
            if (!TextUtils.isEmpty(positiveText)) {
                btnPositive.setText(positiveText);
                btnPositive.setTextColor(realPositiveColor);

                if (positiveOnClickListener != null) {
                    // The dialog is not dismissed by this tap; the listener gets the dialog and
                    // BUTTON_POSITIVE and must dismiss it itself.
                    btnPositive
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveOnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE

                btnPositive.setVisibility(View.GONE);

                // With only the negative button left, it gets the single-button background. The
                // else branch below does the same for the positive button.
                Button btn = layout.findViewById(R.id.btnNegative);
                btn.setBackgroundResource(singleNegativeLayoutRes);
            }

            // set the cancel button
            if (!TextUtils.isEmpty(negativeText)) {
                btnNegative.setText(negativeText);

                if (negativeOnClickListener != null) {
                    // Like the positive button, this passes the dialog and BUTTON_NEGATIVE and
                    // does not dismiss.
                    btnNegative
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeOnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                btnNegative.setVisibility(View.GONE);

                Button btn = layout.findViewById(R.id.btnPositive);
                btn.setBackgroundResource(singlePositiveLayoutRes);

            }

            if (onCloseListener != null) {
                ImageView ivClose = layout.findViewById(R.id.iv_close);
                ivClose.setVisibility(View.VISIBLE);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCloseListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            if (txtMessage != null) {
                if (txtMessageSize != 0) {
                    txtMessage.setTextSize(txtMessageSize);
                }

                if (txtMessageColor != 0) {
                    txtMessage.setTextColor(txtMessageColor);
                }

                if (msgTextGravity != 0) {
                    txtMessage.setGravity(msgTextGravity);
                }

                if (txtMessageLines != 0) {
                    txtMessage.setLines(txtMessageLines);
                }
            }

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();

            // Example: at 1080 px wide and density 3.0, dipToPx gives (int)(300 + 0.5) = 300, so
            // the width is 780 px.
            lp.width = getScreenWidth(context) - dipToPx(context, 100);


            window.setAttributes(lp);

            // set the dialog title
            if (!TextUtils.isEmpty(title)) {
                txtTitle.setText(title);
                txtTitle.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setVisibility(View.GONE);
            }

            // set the dialog message
            if (!TextUtils.isEmpty(message)) {
                txtMessage.setText(message);
                txtMessage.setVisibility(View.VISIBLE);
            } else if (contentView != null) {
                // Clears whatever the layout placed in the container before adding the custom
                // view.
                llytContent.removeAllViews();
                llytContent.addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            }

            // With cancelable false, neither the back key nor an outside tap cancels the dialog.
            dialog.setCancelable(cancelable);

            dialog.setCanceledOnTouchOutside(cancelable);

            if (cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }

            // A null listener is passed through as well, which replaces any listener set earlier.
            dialog.setOnCancelListener(onCancelListener);

            if (this.onKeyListener != null) {
                dialog.setOnKeyListener(this.onKeyListener);
            }

            dialog.setContentView(layout);
            return dialog;
        }

        private void initView(View layout) {
            // Only these five views are cached; the close icon is looked up in create.
            txtTitle = layout.findViewById(R.id.txtTitle);
            llytContent = layout.findViewById(R.id.llytContent);
            txtMessage = layout.findViewById(R.id.txtMessage);
            btnPositive = layout.findViewById(R.id.btnPositive);
            btnNegative = layout.findViewById(R.id.btnNegative);
        }

    }

    public enum DialogType {
        TYPE_ZDD, TYPE_JXS;
    }

    /**
     * Uses the resources' display metrics, so the width reflects the current orientation.
     */
    private static int getScreenWidth(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * transform dip resource to px
     * @param context
     * @param dipValue
     * @return
     */
    private static int dipToPx(Context context, int dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 100dp at density 2.625 gives 262.5 + 0.5, truncated to 263.
        return (int) (dipValue * scale
                + (dipValue >= 0 ? 1 : -1) * 0.5f);
    }
}
