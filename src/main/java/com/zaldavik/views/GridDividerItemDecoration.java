/*
 * Item decoration for grid lists that reserves a right and bottom gap around each cell in
 * getItemOffsets and paints those gaps in onDraw with a single paint colour.
 */
package com.zaldavik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Thin lines between the cells of a grid list: right of every cell but the last in a row, and
 * below every cell.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int dividerSize;

    public GridDividerItemDecoration(Context context) {
        paint.setColor(Color.parseColor("#EEEEEE"));
        // The divider is one dp rounded to whole pixels and never below 1 px, e.g. 3 px at density
        // 2.75.
        dividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column, so every cell is last in its row and gets
        // only a bottom gap.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        // Treats each item as one span: with 3 columns, positions 2, 5 and 8 end a row; a position
        // of -1 (view not bound to the adapter) counts as not last.
        boolean lastInRow = position >= 0 && (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastInRow ? 0 : dividerSize, dividerSize);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerSize,
                    child.getBottom() + dividerSize, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                    child.getBottom() + dividerSize, paint);
        }
    }
}
