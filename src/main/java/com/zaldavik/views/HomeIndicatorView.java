/*
 * Tab strip with three tabs and a "more" text view, inflated from a layout into this FrameLayout.
 * Tapping a tab records it in mtab and reports its index (0, 1 or 2) to the listener. That tab is
 * then shown selected with its underline visible, and the other two are deselected with their
 * underlines hidden. Tapping "more" reports 100 when mtab is 0 and 200 otherwise, through the same
 * listener method, so receivers tell the cases apart by value alone. The listener is optional;
 * without one, taps still update the selection.
 */
package com.zaldavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaldavik.R;

public class HomeIndicatorView extends FrameLayout {

    private TextView mTvGoods;
    private View mVGoodsLine;

    private TextView mTvCars;
    private View mVCarsLine;

    private TextView mTvNews;
    private View mVNewsLine;
    private TextView mTvMore;
    private HomeIndicatorListener mHomeIndicatorListener;
    /**
     * Index of the last tapped tab. It starts at 0 to match the first tab, which initView marks
     * selected.
     */
    private int mtab = 0;

    public HomeIndicatorView(Context context) {
        super(context);
        initView(context);
    }

    public HomeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图
     *
     * @param context context
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the inflated views become children of this view, which the
        // findViewById calls below rely on.
        inflater.inflate(R.layout.v_home_indicator, this, true);

        // 物品
        mTvGoods = findViewById(R.id.tv_goods);
        // Only the selected flag is set here. The underline visibility at startup comes from the
        // layout.
        mTvGoods.setSelected(true);
        mVGoodsLine = findViewById(R.id.v_goods_line);

        // 车辆
        mTvCars = findViewById(R.id.tv_cars);
        mVCarsLine = findViewById(R.id.v_cars_line);

        // 资讯
        mTvNews = findViewById(R.id.tv_news);
        mVNewsLine = findViewById(R.id.v_news_line);
        mTvMore = findViewById(R.id.tv_route_num);
        // Tabs 1 and 2 both map to 200. These codes share onClickPosition with the tab indices, so
        // they must stay outside 0 to 2.
        mTvMore.setOnClickListener(v -> {
            if (mtab == 0) {
                notifyMoreClick(100);
            } else {
                notifyMoreClick(200);
            }
        });
        // 按钮
        mTvGoods.setOnClickListener(v -> setSel(0));
        mTvCars.setOnClickListener(v -> setSel(1));
        mTvNews.setOnClickListener(v -> setSel(2));
    }

    //更多
    private void notifyMoreClick(int position) {
        if (null != mHomeIndicatorListener) {
            mHomeIndicatorListener.onClickPosition(position);
        }
    }

    /**
     * 点击
     *
     * @param position 位置
     */
    private void setSel(int position) {
        mtab = position;
        // The listener runs before any view changes, so it sees the previous tab still selected.
        // Tapping the current tab again still calls it.
        if (null != mHomeIndicatorListener) mHomeIndicatorListener.onClickPosition(position);

        // An index outside 0 to 2 would update mtab and notify the listener but change no view.
        // Only the three click handlers call this method, each with a fixed index.
        if (position == 0) {
            // 物品选中
            mTvGoods.setSelected(true);
            mVGoodsLine.setVisibility(View.VISIBLE);

            // 车辆不选中
            mTvCars.setSelected(false);
            mVCarsLine.setVisibility(View.INVISIBLE);

            // 资讯不选中
            mTvNews.setSelected(false);
            mVNewsLine.setVisibility(View.INVISIBLE);
        } else if (1 == position) {
            // 物品不选中
            mTvGoods.setSelected(false);
            mVGoodsLine.setVisibility(View.INVISIBLE);

            // 车辆选中
            mTvCars.setSelected(true);
            mVCarsLine.setVisibility(View.VISIBLE);

            // 资讯不选中
            mTvNews.setSelected(false);
            mVNewsLine.setVisibility(View.INVISIBLE);
        } else if (2 == position) {
            // 物品不选中
            mTvGoods.setSelected(false);
            mVGoodsLine.setVisibility(View.INVISIBLE);

            // 车辆不选中
            mTvCars.setSelected(false);
            mVCarsLine.setVisibility(View.INVISIBLE);

            // 资讯选中
            mTvNews.setSelected(true);
            mVNewsLine.setVisibility(View.VISIBLE);
        }
    }

    /*
        设置点击监听
     */
    public void setHomeIndicatorListener(HomeIndicatorListener homeIndicatorListener) {
        // Replaces any earlier listener. Passing null stops all notifications, because both call
        // sites check for null.
        mHomeIndicatorListener = homeIndicatorListener;
    }

    /**
     * Receives tab indices 0 to 2 from tab taps, and 100 or 200 from the "more" view.
     */
    public interface HomeIndicatorListener {
        /**
         * 点击位置
         *
         * @param position 位置
         */
        void onClickPosition(int position);
    }
}
