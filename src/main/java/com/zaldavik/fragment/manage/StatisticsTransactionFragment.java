/*
 * Draws a two-series bar chart of fixed numbers in the fragment's chart view. initView finds the
 * BarChart and immediately calls showBarChartMore. That method builds four x positions, two value
 * lists of four values each, two labels and two colours, then hands them to BarChartManager. The
 * remaining lifecycle hooks do nothing.
 */
package com.zaldavik.fragment.manage;

import android.os.Bundle;

import com.github.mikephil.charting.charts.BarChart;
import com.zaldavik.R;
import com.zaldavik.fragment.BaseFragment;
import com.zaldavik.utils.BarChartManager;

import java.util.ArrayList;
import java.util.List;

public class StatisticsTransactionFragment extends BaseFragment {
    private BarChart chartTransaction;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics_transaction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chartTransaction = (BarChart)mContentView.findViewById(R.id.chart_transaction);
        showBarChartMore();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * 柱状图示例
     */
    private void showBarChartMore() {
        BarChartManager barChartManager = new BarChartManager(chartTransaction);
        List<Float> xValues = new ArrayList<>();//图表的X坐标集合
        List<List<Float>> valueLists = new ArrayList<>();
        List<String> stackLabels = new ArrayList<>();//显示在比例图上
        List<Integer> colours = new ArrayList<>();

        List<Float> valueList1 = new ArrayList<>();//图表的Y坐标集合
        List<Float> valueList2 = new ArrayList<>();
        // The loop runs once, so each list gets exactly four entries. The lists line up by index:
        // at x = 1 the two series hold 10 and 50, and at x = 4 they hold 50 and 10.
        for (int i = 0; i < 1; i++) {
            xValues.add((float) 1);
            xValues.add((float) 2);
            xValues.add((float) 3);
            xValues.add((float) 4);
            valueList1.add((float) 10);
            valueList1.add((float) 30);
            valueList1.add((float) 40);
            valueList1.add((float) 50);
            valueList2.add((float) 50);
            valueList2.add((float) 30);
            valueList2.add((float) 20);
            valueList2.add((float) 10);

        }
        // The value lists are added in the same order as the labels and colours below, so index 0
        // of each list describes the first series and index 1 the second.
        valueLists.add(valueList1);
        valueLists.add(valueList2);
        stackLabels.add("竞价 1吨32吨");
        stackLabels.add("成交 2吨32吨");
        colours.add(getResources().getColor(R.color.blue1));
        colours.add(getResources().getColor(R.color.gray_little_word));
        // stackLabels is passed twice, once in the label position and again as the final argument.
        barChartManager.showMoreBarChart(xValues, valueLists, stackLabels, colours, stackLabels);
        barChartManager.setXAxis(4, 0, 4);

    }
}
