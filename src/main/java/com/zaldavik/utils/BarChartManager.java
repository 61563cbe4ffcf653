/*
 * Wraps one MPAndroidChart BarChart and styles it as a white, drag-only bar chart with a
 * bottom-left legend, a dashed left-axis grid and a hidden right axis. The constructor caches the
 * chart's left, right and X axis objects, and every later method changes those same objects, so a
 * setting stays until another call overwrites it. Both show methods first run initBarChart, which
 * resets the shared styling and creates the number formatter, then build BarData and hand it to
 * the chart. The axis, limit-line and description setters can be called afterwards and redraw the
 * chart through invalidate.
 */
package com.zaldavik.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.zaldavik.BaseApplication;
import com.zaldavik.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BarChartManager {
    private BarChart mBarChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    // 百分比格式化
    private DecimalFormat mFormat;

    /**
     * Caches the chart's own axis instances once, so changes made through these fields appear on
     * the chart without being attached again.
     */
    public BarChartManager(BarChart barChart) {
        mBarChart = barChart;
        this.leftAxis = mBarChart.getAxisLeft();
        this.rightAxis = mBarChart.getAxisRight();
        this.xAxis = mBarChart.getXAxis();
    }


    /*初始化柱形图表*/
    private void initBarChart() {

        // Groups thousands with commas and keeps at most two decimals, e.g. 1234.567 becomes
        // "1,234.57".
        mFormat = new DecimalFormat("#,###.##");

        //设置背景颜色
        mBarChart.setBackgroundColor(0xffffffff);
        //不绘制表格背景
        mBarChart.setDrawGridBackground(false);
        //不显示阴影效果
        mBarChart.setDrawBarShadow(false);

        //拖动
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);
        //禁止缩放
        mBarChart.setScaleEnabled(false);
        // With scaling, pinch and double-tap zoom all off, dragging with deceleration is the only
        // gesture left.
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);

        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);

        mBarChart.setDragDecelerationEnabled(true);
        //底部额外留白
        mBarChart.setExtraBottomOffset(10f);

        mBarChart.setDrawValueAboveBar(true);
        mBarChart.setDrawBorders(false);

        //不显示描述
        mBarChart.getDescription().setEnabled(false);


        Legend mLegend = mBarChart.getLegend(); //设置比例图
        mLegend.setForm(Legend.LegendForm.NONE); //设置比例图的形状
        mLegend.setTextSize(11f);
        //显示位置 左下方
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        mLegend.setDrawInside(false);
        // Replaces the NONE form set a few lines above, so legend entries draw with the library's
        // default form.
        mLegend.setForm(Legend.LegendForm.DEFAULT);
        mLegend.setYOffset(6f);

        /*X轴设置显示位置在底部*/
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // 最小间隔为1
        xAxis.setDrawGridLines(false);

        //字体
        xAxis.setTypeface(Typeface.DEFAULT_BOLD);
        // Shifts each label half an interval so it sits between axis positions rather than on
        // them, which suits grouped bars.
        xAxis.setCenterAxisLabels(true); //设置标签居中
        xAxis.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.gray_little_word));
        xAxis.setAxisLineColor(BaseApplication.getInstance().getResources().getColor(R.color.gray_little_word));


        xAxis.setDrawLabels(true);

        /* 保证Y轴从0开始，不然会上移一点 */
        leftAxis.setDrawLabels(false); // no axis labels
        leftAxis.setDrawAxisLine(false); // no axis line
        leftAxis.setDrawGridLines(true); // draw grid lines

        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setTextColor(Color.parseColor("#d5d5d5"));

        leftAxis.enableGridDashedLine(5f, 3f, 0f);

        // The right axis is hidden yet still gets a zero minimum, label and grid settings, and
        // setYAxis keeps its range in step with the left axis.
        rightAxis.setEnabled(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawLabels(false);
        //虚线设置
        rightAxis.enableGridDashedLine(5f, 3f, 0f);

    }



    //显示单组柱状图
    public void showBarChart(List<BarEntry> yVals1, String label, int color) {

        // Reapplies the base styling before building data, so each show call starts from the same
        // look for every property initBarChart sets.
        initBarChart();

        BarDataSet set1;

        //直接装入 一组list确定一个数据集
        set1 = new BarDataSet(yVals1, label);
        set1.setColor(color);


        //是否绘制柱上的值
        set1.setDrawValues(true);

        //柱上值的大小
        set1.setValueTextSize(9f);

        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
//**********柱状图对象集合******************************************
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // A single data set, so bars are not grouped; a width of 0.3 leaves most of each one-unit
        // x slot empty.
        BarData data = new BarData(dataSets);
        //柱状体宽度
        data.setBarWidth(0.3f);

        //X轴值
        final String timeY[] = {"东城", "西城", "朝阳", "丰台", "石景山", "海淀区", "海淀区"};
        final String percentY[] = {"91%", "92%", "93%", "94%", "95%", "96%"};

        //X轴集合数量
        xAxis.setLabelCount(yVals1.size() + 1, true);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "东城";
            }
        });
        // Applied after initBarChart, these colors replace the gray_little_word resource colors it
        // set.
        xAxis.setTextColor(Color.parseColor("#d5d5d5"));
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "91%";
            }
        });


        leftAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        // A fixed 50 to 80 range; the minimum of 50 replaces the zero minimum set in initBarChart.
        leftAxis.setAxisMaximum(80);
        leftAxis.setAxisMinimum(50);

        mBarChart.setData(data);
    }


    /**
     * 多组柱状图
     */
    public void showMoreBarChart(final List<Float> xAxisValues, List<List<Float>> allYValues, List<String> labels,
                                 List<Integer> colours, List<String> yAxis) {
        // Entries are looked up by position in every list, so allYValues must be non-empty, labels
        // and colours need one entry per data set, and xAxisValues needs at least as many entries
        // as the longest inner list.
        initBarChart();

        BarData data = new BarData();
        //一组Y轴数据
        for (int i = 0; i < allYValues.size(); i++) {
            List<BarEntry> yVals1 = new ArrayList<>();
            //Y轴数据
            for (int j = 0; j < allYValues.get(i).size(); j++) {
                // Entry j of every data set shares x value xAxisValues[j]; groupBars later moves
                // these x values so the bars sit side by side.
                yVals1.add(new BarEntry(xAxisValues.get(j), allYValues.get(i).get(j)));
            }

            BarDataSet set1 = new BarDataSet(yVals1, labels.get(i));
            set1.setColor(colours.get(i));

            //设置y轴数据上标的颜色
            set1.setValueTextColor(colours.get(i));
            //设置y轴数据上标字体大小
            set1.setValueTextSize(10f);
            //设置Y轴数据位置
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

            //添加数据集合
            data.addDataSet(set1);
        }

        final int count = allYValues.size();
        //获取分组中个柱状图的宽度
        final double dataWidth = 0.7 / count;
        // Asks for one label fewer than there are x values without forcing the count, so the axis
        // may place a different number.
        xAxis.setLabelCount(xAxisValues.size() - 1, false);

        //设置每一个柱形图的宽度
        data.setBarWidth((float) (dataWidth / 10 * 9));


        final String timeY[] = {"3.1-3.7", "3.8-3.14", "3.15-3.21", "3.22-3.31"};

        //X轴
        ValueFormatter xAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Matches an axis value to an x value minus one: with xAxisValues [1, 2, 3, 4],
                // value 0 matches index 0 and shows "3.1-3.7". Indexes past timeY and values that
                // match nothing get an empty label.
                for (int i = 0; i < xAxisValues.size(); i++) {
                    if (i < timeY.length && value == xAxisValues.get(i) - 1) {
                        return timeY[i];
                    }
                }
                return "";
            }
        };
        xAxis.setValueFormatter(xAxisFormatter);


        //这里设置显示的值不显示小数点
        data.setValueFormatter(new LargeValueFormatter());

        // 参数介绍：
        //groupSpace柱状图组之间的间距
        //barSpace每条柱状图之间的间距
        data.groupBars(0f, 3f / 10, (float) (0.88 / count / 10));
        //设置数据
        mBarChart.setData(data);
        //显示动画 设置动画效果
        mBarChart.animateY(700);

    }


    /**
     * Appends a percent sign to the value formatted by the outer mFormat, e.g. 1234.5 becomes
     * "1,234.5%"; as an inner class it needs a BarChartManager instance to reach that formatter.
     */
    public class MyYAxisValueFormatter implements IAxisValueFormatter {

        private String[] xValues;

        public MyYAxisValueFormatter(String[] xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Uses mFormat, which stays null until initBarChart has run.
            return mFormat.format(value) + "%";
        }
    }

    /**
     * Truncates the axis value toward zero to pick an index into xValues, e.g. 2.7 picks
     * xValues[2]; values must stay within 0 to xValues.length - 1, and each call is logged.
     */
    public class XAxisValueFormatter implements IAxisValueFormatter {

        private String[] xValues;

        public XAxisValueFormatter(String[] xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            Log.e("TAG", "============" + value);
            return xValues[(int) value];
        }
    }

    /**
     * 设置Y轴值
     */
    public void setYAxis(float max, float min, int labelCount) {

        // An inverted range leaves both axes untouched; max equal to min passes.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // Passing false lets the library place labels near labelCount instead of forcing exactly
        // that many.
        leftAxis.setLabelCount(labelCount, false);

        // The hidden right axis gets the same range so both axes stay in step.
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);

        mBarChart.invalidate();
    }

    /**
     * 设置X轴的值 / 最大值  ，  最小值 ，  间隔数量 /
     */
    public void setXAxis(float max, float min, int labelCount) {
        // Unlike setYAxis, the values are applied without comparing max and min.
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, false);

        mBarChart.invalidate();
    }

    /*    设置限制线
     * @param limit 限制线的值
     * @param label 限制线名称
     * @param color  限制线颜色
     */
    public void setHightLimitLine(float limit, String label, int color) {
        // A null label falls back to a fixed default text.
        if (label == null) {
            label = "高限制线";
        }
        LimitLine limitLine = new LimitLine(limit, label);
        limitLine.setLineWidth(4f);
        limitLine.setTextSize(10f);
        limitLine.setLineColor(color);
        limitLine.setTextColor(color);

        // Each call adds another line to the left axis; this class never removes earlier limit
        // lines.
        leftAxis.addLimitLine(limitLine);
        //刷新
        mBarChart.invalidate();
    }


    public void setLowLimitLine(int limit, String label) {
        if (label == null) {
            label = "低限制线";
        }
        // The int limit is widened to float; no color is set, so line and text keep the LimitLine
        // defaults.
        LimitLine lowLimitLine = new LimitLine(limit, label);
        lowLimitLine.setLineWidth(4f);
        lowLimitLine.setTextSize(10f);
        leftAxis.addLimitLine(lowLimitLine);
        //刷新
        mBarChart.invalidate();
    }


    //设置描述信息
    public void setDescription(String str) {
        // Builds a new Description instead of editing the chart's current one, which initBarChart
        // disabled.
        Description description = new Description();
        description.setText(str);
        mBarChart.setDescription(description);
        mBarChart.invalidate();
    }
}
