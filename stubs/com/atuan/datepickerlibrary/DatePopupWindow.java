// Stand-in for DatePickerLibrary DatePopupWindow (com.atuan.datepickerlibrary): a popup calendar of six months from the
// given date; tap a first and a last day, then confirm (tag "submit") to get both as "yyyy-MM-dd" with their positions
// (group = month from the first, child = day of month - 1).
package com.atuan.datepickerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePopupWindow {

    private static final int MONTHS = 6;

    private final Builder builder;
    private final PopupWindow popupWindow;
    private final List<List<TextView>> cells = new ArrayList<>();
    private int startGroup;
    private int startChild;
    private int endGroup;
    private int endChild;

    private DatePopupWindow(Builder builder) {
        this.builder = builder;
        startGroup = builder.startGroup;
        startChild = builder.startChild;
        endGroup = builder.endGroup;
        endChild = builder.endChild;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView submit = cell(context, "确定");
        submit.setTag("submit");
        submit.setGravity(Gravity.END);
        submit.setOnClickListener(v -> submit());
        root.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout months = new LinearLayout(context);
        months.setOrientation(LinearLayout.VERTICAL);
        for (int g = 0; g < MONTHS; g++) {
            Calendar month = monthOf(g);
            months.addView(cell(context, String.format(Locale.CHINA, "%d年%d月",
                    month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)));
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(7);
            for (int blank = 1; blank < month.get(Calendar.DAY_OF_WEEK); blank++) {
                grid.addView(cell(context, ""));
            }
            List<TextView> days = new ArrayList<>();
            for (int c = 0; c < month.getActualMaximum(Calendar.DAY_OF_MONTH); c++) {
                TextView day = cell(context, String.valueOf(c + 1));
                final int group = g;
                final int child = c;
                boolean past = g == 0 && builder.initDay && c + 1 < dayOf(builder.date);
                day.setEnabled(!past);
                day.setTextColor(past ? Color.LTGRAY : Color.BLACK);
                day.setOnClickListener(v -> pick(group, child));
                grid.addView(day);
                days.add(day);
            }
            cells.add(days);
            months.addView(grid);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(months);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        int height = context.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mark();
        popupWindow.showAtLocation(builder.parent, Gravity.BOTTOM, 0, 0);
    }

    private Calendar monthOf(int group) {
        Calendar month = Calendar.getInstance();
        month.setTime(builder.date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, group);
        return month;
    }

    private static int dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    private void pick(int group, int child) {
        boolean after = group > startGroup || (group == startGroup && child > startChild);
        if (startGroup >= 0 && endGroup < 0 && after) {
            endGroup = group;
            endChild = child;
        } else {
            startGroup = group;
            startChild = child;
            endGroup = -1;
            endChild = -1;
        }
        mark();
    }

    private void mark() {
        for (int g = 0; g < cells.size(); g++) {
            for (int c = 0; c < cells.get(g).size(); c++) {
                long key = g * 100L + c;
                boolean inRange = startGroup >= 0 && key >= startGroup * 100L + startChild
                        && (endGroup < 0 ? key == startGroup * 100L + startChild : key <= endGroup * 100L + endChild);
                cells.get(g).get(c).setSelected(inRange);
                cells.get(g).get(c).setBackgroundColor(inRange ? 0xFF9BD0FF : Color.TRANSPARENT);
            }
        }
    }

    private String dateText(int group, int child) {
        Calendar day = monthOf(group);
        day.set(Calendar.DAY_OF_MONTH, child + 1);
        return String.format(Locale.CHINA, "%1$tY-%1$tm-%1$td", day);
    }

    private void submit() {
        if (startGroup < 0 || startGroup >= MONTHS) {
            return;
        }
        if (endGroup < 0) {
            endGroup = startGroup;
            endChild = startChild;
        }
        popupWindow.dismiss();
        if (builder.listener != null) {
            builder.listener.getDate(dateText(startGroup, startChild), dateText(endGroup, endChild),
                    startGroup, startChild, endGroup, endChild);
        }
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    public interface DateOnClickListener {
        void getDate(String startDate, String endDate, int startGroup, int startChild, int endGroup, int endChild);
    }

    public static class Builder {
        private final Context context;
        private final Date date;
        private final View parent;
        private int startGroup = -1;
        private int startChild = -1;
        private int endGroup = -1;
        private int endChild = -1;
        private boolean initDay;
        private DateOnClickListener listener;

        public Builder(Context context, Date date, View parent) {
            this.context = context;
            this.date = date;
            this.parent = parent;
        }

        public Builder setInitSelect(int startGroup, int startChild, int endGroup, int endChild) {
            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;
            return this;
        }

        /** true: days before the given date can't be picked. */
        public Builder setInitDay(boolean initDay) {
            this.initDay = initDay;
            return this;
        }

        public Builder setDateOnClickListener(DateOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the calendar and shows it at the bottom of the parent's window. */
        public DatePopupWindow builder() {
            return new DatePopupWindow(this);
        }
    }
}
