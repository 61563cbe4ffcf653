// Stand-in for MPAndroidChart's BarChart: holds its BarData, axes, legend and description, and draws plain bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private BarData data;

    /**
     * These touch, drag, scale, zoom, deceleration, grid-background, bar-shadow and border flags
     * are only stored: onDraw never reads them and the view handles no gestures, whereas the
     * library chart pans, zooms and draws those parts.
     */
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean dragDeceleration = true;
    private float extraBottomOffset;
    private boolean drawValueAboveBar = true;
    private boolean drawBorders;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Only redraws, so the bars appear at full height at once and durationMillis is ignored; the
     * library animates the bars growing over that time.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDeceleration = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textSize = 10 * density;
        float left = getPaddingLeft() + 8 * density;
        float right = getWidth() - getPaddingRight() - 8 * density;
        float top = getPaddingTop() + textSize * 2;
        float bottom = getHeight() - getPaddingBottom() - textSize * 2 - extraBottomOffset * density;
        if (right <= left || bottom <= top) {
            return;
        }

        float half = data.getBarWidth() / 2f;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX() - half);
                maxX = Math.max(maxX, e.getX() + half);
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (xAxis.isAxisMinCustom()) minX = xAxis.getAxisMinimum();
        if (xAxis.isAxisMaxCustom()) maxX = xAxis.getAxisMaximum();
        // Only the left axis bounds shape the plot, and axisRight is never read; no Y-axis labels
        // or grid lines are drawn either, while the library draws both axes with labels and grid
        // lines by default.
        if (axisLeft.isAxisMinCustom()) minY = axisLeft.getAxisMinimum();
        if (axisLeft.isAxisMaxCustom()) maxY = axisLeft.getAxisMaximum();
        if (maxX <= minX) maxX = minX + 1;
        if (maxY <= minY) maxY = minY + 1;
        float sx = (right - left) / (maxX - minX);
        float sy = (bottom - top) / (maxY - minY);
        float base = bottom - (Math.max(minY, 0f) - minY) * sy;

        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter valueFormatter = data.getValueFormatter();
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = left + (e.getX() - minX) * sx;
                float y = bottom - (Math.max(minY, Math.min(maxY, e.getY())) - minY) * sy;
                paint.setColor(set.getColor());
                canvas.drawRect(cx - half * sx, Math.min(y, base), cx + half * sx, Math.max(y, base), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * density);
                    String text = valueFormatter != null ? valueFormatter.getFormattedValue(e.getY()) : String.valueOf(e.getY());
                    canvas.drawText(text, cx, (drawValueAboveBar ? Math.min(y, base) - 2 * density : Math.min(y, base) + textSize), paint);
                    paint.setTextSize(textSize);
                }
            }
        }

        paint.setColor(Color.GRAY);
        canvas.drawLine(left, base, right, base, paint);
        ValueFormatter xFormatter = xAxis.getValueFormatter();
        if (xFormatter != null && xAxis.isEnabled()) {
            float step = Math.max(1f, (float) Math.ceil((maxX - minX) / 20f));
            for (float v = (float) Math.ceil(minX); v <= maxX; v += step) {
                canvas.drawText(xFormatter.getFormattedValue(v), left + (v - minX) * sx, bottom + textSize * 1.2f, paint);
            }
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = bottom - (line.getLimit() - minY) * sy;
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            canvas.drawLine(left, y, right, y, paint);
            canvas.drawText(line.getLabel(), right - paint.measureText(line.getLabel()) / 2, y - 2 * density, paint);
            paint.setStrokeWidth(0);
        }
        if (legend.isEnabled() && legend.getForm() != Legend.LegendForm.NONE) {
            paint.setTextAlign(Paint.Align.LEFT);
            float x = left;
            float y = getHeight() - getPaddingBottom() - textSize / 2;
            for (IBarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - textSize * 0.8f, x + textSize * 0.8f, y, paint);
                x += textSize * 1.2f;
                paint.setColor(Color.DKGRAY);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y, paint);
                x += paint.measureText(label) + textSize;
            }
        }
        if (description != null && description.isEnabled() && description.getText() != null) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description.getText(), right, getHeight() - getPaddingBottom() - 2 * density, paint);
        }
    }
}
