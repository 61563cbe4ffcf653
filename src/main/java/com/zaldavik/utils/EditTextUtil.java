/*
 * Rewrites an EditText's content in place so it stays a decimal amount within a given number of
 * integer digits.
 */
package com.zaldavik.utils;

import android.text.Editable;
import android.widget.EditText;

/**
 * Input limits for number fields.
 */
public class EditTextUtil {

    /**
     * Keeps the text a decimal with at most two places and at most integerDigits digits before
     * the point; a leading point becomes "0." and leading zeros collapse to one.
     */
    public static void keepTwoDecimals(EditText editText, int integerDigits) {
        Editable editable = editText.getText();
        if (editable == null) {
            return;
        }
        String text = editable.toString();
        String result = text;
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        // Zeros are stripped while the next character is not the point: "007" becomes "7", "00.5"
        // becomes "0.5", and a lone "0" stays.
        while (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') {
            result = result.substring(1);
        }
        int point = result.indexOf('.');
        if (point >= 0) {
            // Extra points after the first are dropped and the fraction is cut, not rounded:
            // "1.2.3" gives "1.23" and "12.345" gives "12.34"; "5." keeps its trailing point so
            // typing can continue.
            String decimals = result.substring(point + 1).replace(".", "");
            if (decimals.length() > 2) {
                decimals = decimals.substring(0, 2);
            }
            String integer = result.substring(0, point);
            if (integer.length() > integerDigits) {
                integer = integer.substring(0, integerDigits);
            }
            result = integer + "." + decimals;
        } else if (result.length() > integerDigits) {
            result = result.substring(0, integerDigits);
        }
        // Writing only on a change means a second call on the corrected text does nothing, which
        // ends the loop when this runs from a text listener; the cursor then goes to the end.
        if (!result.equals(text)) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
