// Stand-in for com.parkingwang.keyboard (plate-number keyboard): passes the plate typed into the InputView to the listeners.
package com.parkingwang.keyboard;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {

    private final List<OnInputChangedListener> listeners = new ArrayList<>();

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    void notifyChanged(String number, boolean completed) {
        for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(number, completed);
        }
    }

    void notifyCompleted(String number) {
        for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
            // In this stub isAutoCompleted is always false, whereas the library passes true when
            // the plate completes by itself.
            listener.onCompleted(number, false);
        }
    }
}
