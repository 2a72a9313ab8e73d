package com.valvitor.syvitro.crosscutting.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws a thin line between list rows, starting leftInset pixels from the left edge. */
public class SimpleDividerItemDecorator extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int leftInset;
    private final float height;

    public SimpleDividerItemDecorator(Context context, int leftInset) {
        this.leftInset = leftInset;
        this.height = Math.max(1f, context.getResources().getDisplayMetrics().density);
        paint.setColor(0x1F000000);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom() + child.getTranslationY();
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
