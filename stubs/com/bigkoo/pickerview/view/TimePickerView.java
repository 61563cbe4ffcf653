// Stand-in for Android-PickerView TimePickerView (com.bigkoo.pickerview): wheels for the fields setType shows,
// starting at setDate (default now); confirm gives that time to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setType(boolean[] type) {
        this.type = type;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setDate(Calendar date) {
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
    }

    @Override
    protected void addWheels(LinearLayout row) {
        for (int i = 0; i < 6; i++) {
            wheels[i] = null;
            if (i < type.length && type[i]) {
                NumberPicker picker = wheel(row, TAGS[i], labels[i]);
                picker.setMinValue(MIN[i]);
                picker.setMaxValue(MAX[i]);
                picker.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                picker.setOnValueChangedListener((p, oldVal, newVal) -> limitDays());
                wheels[i] = picker;
            }
        }
        limitDays();
    }

    private Calendar current() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void limitDays() {
        if (wheels[2] != null) {
            wheels[2].setMaxValue(current().getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    protected void returnData() {
        if (listener != null) {
            // The view argument is always null in this stub, while the library passes the clicked
            // confirm view.
            listener.onTimeSelect(current().getTime(), null);
        }
    }
}
