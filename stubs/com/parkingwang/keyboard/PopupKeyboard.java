// Stand-in for com.parkingwang.keyboard (plate-number keyboard): the input view takes the plate as text and the controller reports it.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.parkingwang.keyboard.view.InputView;

public class PopupKeyboard {

    // Chinese plates have 7 characters, new-energy plates 8.
    private static final int PLATE_LENGTH = 7;

    private final KeyboardInputController controller = new KeyboardInputController();
    private InputView inputView;

    /**
     * This stub ignores the context and builds no keyboard view, so typing goes through the system
     * input method; the library's PopupKeyboard pops up its own plate keyboard.
     */
    public PopupKeyboard(Context context) {
    }

    public void attach(InputView view, Activity activity) {
        inputView = view;
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = view.getNumber();
                controller.notifyChanged(number, number.length() >= PLATE_LENGTH);
            }
        });
        view.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                controller.notifyCompleted(view.getNumber());
                return true;
            }
            return false;
        });
    }

    public KeyboardInputController getController() {
        return controller;
    }

    public void dismiss(Activity activity) {
        if (inputView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
        inputView.clearFocus();
    }
}
