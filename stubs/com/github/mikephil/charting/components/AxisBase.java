// Stand-in for MPAndroidChart's AxisBase: holds an axis' range, labels, grid and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    protected ValueFormatter mValueFormatter;
    protected float mGranularity = 1f;
    protected boolean mDrawGridLines = true;
    protected boolean mCenterAxisLabels;
    protected int mAxisLineColor = Color.GRAY;
    protected boolean mDrawLabels = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected float[] mGridDashed;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /**
     * In this stub the minimum is 0 until setAxisMinimum is called, while MPAndroidChart fills it
     * in from the chart data.
     */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashed = new float[]{lineLength, spaceLength, phase};
    }

    public void setLabelCount(int count, boolean force) {
        // This stub keeps the count as given, while MPAndroidChart clamps it to the range 2 to 25.
        mLabelCount = count;
        mForceLabels = force;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
