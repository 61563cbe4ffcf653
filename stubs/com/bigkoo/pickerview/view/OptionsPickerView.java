// Stand-in for Android-PickerView OptionsPickerView (com.bigkoo.pickerview): up to three linked wheels over the
// setPicker lists, starting at setSelectOptions; confirm gives the positions to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        wheel1 = wheel(row, "options1", null);
        wheel2 = options2Items == null ? null : wheel(row, "options2", null);
        wheel3 = options3Items == null ? null : wheel(row, "options3", null);
        fill(wheel1, options1Items, option1);
        wheel1.setOnValueChangedListener((p, o, n) -> fillLower(0, 0));
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((p, o, n) -> fillLower(-1, 0));
        }
        fillLower(option2, option3);
    }

    /** Refills wheel 2 (unless keep2 < 0) and wheel 3 for the current upper choices. */
    private void fillLower(int keep2, int keep3) {
        int o1 = wheel1.getValue();
        if (wheel2 != null && keep2 >= 0) {
            fill(wheel2, o1 < options2Items.size() ? options2Items.get(o1) : null, keep2);
        }
        if (wheel3 != null) {
            int o2 = wheel2 == null ? 0 : wheel2.getValue();
            List<List<T>> level = o1 < options3Items.size() ? options3Items.get(o1) : null;
            fill(wheel3, level != null && o2 < level.size() ? level.get(o2) : null, keep3);
        }
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(selected, names.length - 1)));
    }

    @Override
    protected void returnData() {
        if (listener != null) {
            // The view argument is always null in this stub, while the library passes the clicked
            // confirm view.
            listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                    wheel3 == null ? 0 : wheel3.getValue(), null);
        }
    }
}
