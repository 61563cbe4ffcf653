// Stand-in for com.parkingwang.keyboard.view.InputView: the plate-number field, holding the plate as its text.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Here InputView is a plain EditText, unlike the library's, which shows one box per plate
 * character.
 */
public class InputView extends EditText {

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(8)});
    }

    public void updateNumber(String number) {
        setText(number == null ? "" : number);
        setSelection(length());
    }

    public String getNumber() {
        return getText().toString();
    }
}
