/*
 * AppBarLayout behavior that halts flings in two places. A non-touch nested pre-scroll stops the
 * nested scroll while the bar's offset is 0. A touch-down seen in onInterceptTouchEvent aborts the
 * ancestor's scroller, which is read by reflection. Both overrides then hand the event to
 * AppBarLayout.Behavior unchanged.
 */
package com.zaldavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zaldavik.utils.LogUtils;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    private boolean isPositive;


    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        LogUtils.e("11111111111111111111" + "滑动" + type + "dddd" + getTopAndBottomOffset());
        //   dy>0表示正在向上滑动 dy<0表示向下滑动
        //暂停appbarlayout偏移
        if (ViewCompat.TYPE_NON_TOUCH == type) {
            // NestedScrollView在滑动中..
            if (getTopAndBottomOffset() == 0) {
                // An offset of 0 means the bar is fully expanded. A fling arriving there has its
                // nested scroll stopped, though super still runs for this step.
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
    }


    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Comparing getAction directly works for ACTION_DOWN because that action never carries a
        // pointer index.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object scroller = getSuperSuperField(this, "scroller");
            if (scroller != null) {
                if (scroller instanceof OverScroller) {
                    OverScroller o = (OverScroller) scroller;
                    // This ends whatever animation that scroller is running before the default
                    // intercept logic sees the touch.
                    o.abortAnimation();
                }
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * 通过反射读取对象所属类的曾祖父类中声明的字段
     *
     * @param object 目标对象
     * @param name   字段名
     * @return 字段值，失败时为null
     */
    private Object getSuperSuperField(Object object, String name) {
        Object result = null;
        Field field;
        try {
            // Reads a field three classes up; a missing field or a changed hierarchy gives null,
            // which the caller checks.
            field = object.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(name);
            field.setAccessible(true);
            result = field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
