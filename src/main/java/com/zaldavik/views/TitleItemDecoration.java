/*
 * RecyclerView decoration that groups contacts by the letter from SortModel.getLetters().
 * getItemOffsets opens a gap above each item whose letter differs from the previous item's, onDraw
 * paints the title into that gap, and onDrawOver paints the first visible item's title pinned to
 * the top padding. All three read mData through letterAt and startsGroup, so the list given here
 * or through setDate must stay in the adapter's order.
 */
package com.zaldavik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.model.reponseModel.SortModel;

import java.util.List;

/**
 * Letter group titles above the first contact of each letter, with the current group's title
 * kept at the top of the list while scrolling.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private List<SortModel> mData;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final int titleHeight;
    private final int textPaddingLeft;

    public TitleItemDecoration(Context context, List<SortModel> data) {
        // Only the reference is stored; when the adapter gets a new list, setDate must be given
        // that list before the next layout.
        mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        textPaddingLeft = (int) (16 * density);
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#666666"));
        // Title text is 14 sp, so it scales with the user's font size setting.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDate(List<SortModel> data) {
        mData = data;
    }

    private String letterAt(int position) {
        // Out-of-range positions, such as -1 for a view being removed or when no item is visible,
        // return null so no title is drawn.
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position).getLetters();
    }

    private boolean startsGroup(int position) {
        String letter = letterAt(position);
        // Example: letters A, A, B start groups at positions 0 and 2; a null letter never starts a
        // group.
        return letter != null && (position == 0 || !letter.equals(letterAt(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsGroup(position)) {
                // The title sits right above the item, inside the gap getItemOffsets reserved and
                // clear of the item's top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, bottom, letterAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String letter = letterAt(position);
        if (letter == null) {
            return;
        }
        int top = parent.getPaddingTop();
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top, top + titleHeight, letter);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String letter) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
        // Centres the text vertically from its measured bounds, e.g. a 90 px band from top 0 with
        // 30 px high text gives a baseline at 60.
        float baseline = top + (bottom - top) / 2f + textBounds.height() / 2f;
        c.drawText(letter, left + textPaddingLeft, baseline, textPaint);
    }
}
