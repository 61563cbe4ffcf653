/*
 * Draws a vertical timeline beside a RecyclerView of TransactionTrackModel entries. getItemOffsets
 * reserves a 250-pixel left margin and a 50-pixel top gap for every item. onDraw fills that space
 * for each visible child with an icon bitmap decoded from the entry's resource id, connector lines
 * above and below the icon, and the entry's date and time text. The first list position has no
 * upper line and the last has no lower line. The constructor's list is held by reference, and
 * adapter positions index straight into it.
 */
package com.zaldavik.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.model.reponseModel.TransactionTrackModel;
import com.zaldavik.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DividerFlagItemDecoration extends RecyclerView.ItemDecoration {
    Resources resource;
    private List<TransactionTrackModel> listPosition = new ArrayList<>();
    private Paint mPaint;
    /**
     * mPaint1 draws the date at text size 30 and mPaint2 the time at size 20. mPaint draws the
     * bitmap and the light grey lines.
     */
    private Paint mPaint1, mPaint2;
    private int itemView_leftinterval;
    private int itemView_topinterval;
    /**
     * Used only to shift the bitmap 10 pixels left of pointX.
     */
    private int circle_radius;// 绘制圆形的半径

    public DividerFlagItemDecoration(Context context, List<TransactionTrackModel> listPosition) {
        mPaint = new Paint();
        mPaint.setColor(Color.rgb(224, 224, 224));
        mPaint1 = new Paint();
        mPaint1.setColor(Color.rgb(38, 38, 38));
        mPaint1.setTextSize(30);
        mPaint2 = new Paint();
        mPaint2.setColor(Color.rgb(38, 38, 38));
        mPaint2.setTextSize(20);
        itemView_leftinterval = 250;
        itemView_topinterval = 50;
        circle_radius = 10;
        resource = context.getResources();
        this.listPosition = listPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //设置间距，注意要在onDraw里面设置一致
        outRect.set(itemView_leftinterval, itemView_topinterval, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        LogUtils.e("1111111111" + "childCount" + childCount + "shuzu" + listPosition.size());
        // Each child's adapter position is used as the list index; children without a matching
        // list entry are skipped.
        for (int i = 0; i < childCount; i++) {
            // 获取每一个item
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || position >= listPosition.size()) {
                continue;
            }
            // The bitmap is decoded for each visible child on every draw pass. Its height drives
            // all the vertical placement below.
            Bitmap bitmap = BitmapFactory.decodeResource(resource, listPosition.get(position).getSourceId());
            String date = listPosition.get(position).getDate();
            String time = listPosition.get(position).getTime();
            //画小圆圈 设置居中
            float pointX = view.getLeft() - itemView_leftinterval / 6;
            // With this value, pointY - height / 2 equals the child's top exactly, so the bitmap's
            // top edge sits flush with the item.
            float pointY = view.getTop() + bitmap.getHeight() / 2;
            canvas.drawBitmap(bitmap,pointX - circle_radius, pointY - bitmap.getHeight() / 2, mPaint);

            //画上面的线
            if (0 != position) {
                // Both lines run at pointX + height / 4; a 40-pixel bitmap gives x 219. This one
                // spans the 50-pixel gap above the item, ending at the bitmap's top.
                float startX = pointX + bitmap.getHeight() / 4;
                float startY = view.getTop() - itemView_topinterval;
                float stopX = pointX + bitmap.getHeight() / 4;
                float stopY = pointY - bitmap.getHeight() / 2;
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);
            }
            //画下面的线
            if (listPosition.size() - 1 != position) {
                float startX = pointX + bitmap.getHeight() / 4;
                // The lower line runs from the bitmap's bottom edge to the child's bottom.
                float startY = pointY + bitmap.getHeight() / 2;
                float stopX = pointX + bitmap.getHeight() / 4;
                float stopY = view.getBottom();
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);
            }

            parent.getChildAdapterPosition(view);
            //画文字
            float x = view.getLeft() - itemView_leftinterval * 5 / 6;
            float y = view.getTop() + bitmap.getHeight() / 2;

            canvas.drawText(date, x, y, mPaint1);
            canvas.drawText(time, x + 5, y + 20, mPaint2);
        }
    }
}
