// Stand-in for Android-PickerView TimePickerBuilder (com.bigkoo.pickerview): collects the settings of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final TimePickerView view;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        view = new TimePickerView(context, listener);
    }

    public TimePickerBuilder setDate(Calendar date) {
        view.setDate(date);
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        view.setType(type);
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        view.setLabels(new String[]{year, month, day, hours, mins, seconds});
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        view.setTitleText(text);
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        view.setTitleColor(color);
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        view.setSubmitColor(color);
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        view.setCancelColor(color);
        return this;
    }

    /** Look only: the wheels draw their own dividers. */
    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    /** Look only: the wheels show their own number of rows. */
    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /** The picker is always shown as a dialog here. */
    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerView build() {
        // Every call returns the same view here, while the library builds a new TimePickerView on
        // each build().
        return view;
    }
}
