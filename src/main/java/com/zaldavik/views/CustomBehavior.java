/*
 * AppBarLayout behavior that, when inflated from XML, puts its own OverScroller into an ancestor
 * class's "scroller" field by reflection. onNestedPreScroll can then abort that scroller's
 * animation during non-touch (fling) nested scrolls. It also stops the nested scroll at two fixed
 * offsets before the default handling runs.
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

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {
    /**
     * This constructor never calls getParentScroller, so mScroller stays null and the abort step
     * in onNestedPreScroll is skipped.
     */
    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    private OverScroller mScroller;

    /**
     * 获取父类中的{@link OverScroller}对象，并用自己的{@link OverScroller}对象替换
     *
     * @param context 上下文
     */
    private void getParentScroller(Context context) {
        if (mScroller != null) {
            return;
        }

        mScroller = new OverScroller(context);
        try {
            // The field is looked up three levels above this class; if it is not found, the
            // exception is ignored and that ancestor keeps its own scroller.
            Field scroller = CustomBehavior.class.getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            scroller.setAccessible(true);
            scroller.set(this, mScroller);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        //   dy>0表示正在向上滑动 dy<0表示向下滑动
        //暂停appbarlayout偏移
        if (ViewCompat.TYPE_NON_TOUCH == type) {
            // NestedScrollView在滑动中..
            if (mScroller != null && mScroller.computeScrollOffset()) {
                // If the reflective swap failed, the ancestor never starts mScroller. A fresh
                // OverScroller reports itself finished, so computeScrollOffset returns false and
                // nothing is aborted here.
                mScroller.abortAnimation();
            }
            // The nested scroll is stopped only when the offset is exactly one of these two
            // values. At any other offset the fling continues into the default handling.
            if (getTopAndBottomOffset() == -1795 || getTopAndBottomOffset() == -1695) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        // The default handling runs even after a stop, so consumed is still filled in for this
        // step.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
