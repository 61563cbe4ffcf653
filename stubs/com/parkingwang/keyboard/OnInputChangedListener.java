// Stand-in for com.parkingwang.keyboard (plate-number keyboard): callbacks for the typed plate number.
package com.parkingwang.keyboard;

public interface OnInputChangedListener {

    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}
