/*
 * Custom View that draws five horizontal rows for ratings 5 down to 1. Each row has an icon (a
 * heart for 5, a star otherwise), the digit, a coloured rounded bar and a percent label after the
 * bar. Pixel positions are computed once in init from dimension resources. onDraw draws only after
 * setData has supplied data, placing each row by ROW_HEIGHT times a row counter that is reset on
 * every draw. Bar lengths are scaled so that the largest share fills the space left for bars.
 */
package com.valvitor.syvitro.crosscutting.customViews.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.valvitor.syvitro.R;

public class HorizontalBarChart extends View {

    /**
     * Loaded per instance from resources in getDimens despite the upper-case names; the X and Y
     * positions below are derived from them in initSizes.
     */
    private float ROW_HEIGHT;
    private float ICON_SIZE;
    private float BAR_HEIGHT;

    /**
     * X values are measured from the view's left edge; Y values are relative to the top of a row's
     * bar.
     */
    private int ICON_X;
    private int ICON_Y;
    private int BAR_X;

    private int TEXT_X;
    private int TEXT_Y;

    private int PERCENT_X;
    private int PERCENT_Y;


    private Drawable mHeartIcon;
    private Drawable mStarIcon;

    private TextPaint mTextPaint;
    private Paint mRectPaint;

    private BarChartRatingData mData;
    /**
     * Row index used for vertical placement; drawRow increments it, and onDraw resets it so each
     * redraw starts at the top.
     */
    private int mRowCount = 0;
    private float partialValue = 0;


    public HorizontalBarChart(Context context) {
        super(context);
        init();
    }

    public HorizontalBarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {

        // getDimens must run first, because initSizes reads the sizes it loads.
        getDimens();

        initSizes();

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        // A text size of 16 scaled by density; for example, density 2 gives 32 px.
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
        mTextPaint.setColor(getResources().getColor(R.color.black));

        mHeartIcon = getContext().getResources().getDrawable(R.drawable.heart_g);
        mStarIcon = getContext().getResources().getDrawable(R.drawable.star_g);
        mRectPaint = new Paint();
    }

    private void getDimens() {
        ROW_HEIGHT = getResources().getDimension(R.dimen.c_rating_bar_chart_row_height);
        ICON_SIZE = getResources().getDimension(R.dimen.c_rating_bar_chart_icon_size);
        BAR_HEIGHT = getResources().getDimension(R.dimen.c_rating_bar_chart_bar_height);
        ICON_X = (int) getResources().getDimension(R.dimen.c_rating_bar_chart_icon_x);
    }

    private void initSizes() {
        // Centres the icon on the bar vertically. Example: bar 20 and icon 30 give 10 - 15 = -5,
        // which is negative whenever the icon is taller than the bar.
        ICON_Y = (int) ((BAR_HEIGHT / 2f) - (ICON_SIZE / 2f));

        // The digit starts right of the icon plus space2, and its baseline sits at the icon's
        // bottom edge.
        TEXT_X = (int) ((int) (ICON_X + ICON_SIZE) + getResources().getDimension(R.dimen.c_rating_bar_chart_space2));
        TEXT_Y = (int) (ICON_Y + ICON_SIZE);

        // Bars start after the digit plus space1; the percent label starts here too and is pushed
        // right by the bar width in drawPercent.
        BAR_X = (int) (TEXT_X + getResources().getDimension(R.dimen.c_rating_bar_chart_space1));

        PERCENT_X = BAR_X;
        PERCENT_Y = TEXT_Y;
    }

    public void setData(BarChartRatingData data) {
        mData = data;
        // Only stores the reference and schedules a redraw; passing null makes onDraw draw
        // nothing.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData != null) {
            mRowCount = 0;
            // The icon and digit reach above the first bar's top (ICON_Y is negative), so the rows
            // are moved down by that much to keep them inside the view.
            canvas.save();
            canvas.translate(0, -Math.min(ICON_Y, 0));

            // Rows are drawn top to bottom from rating 5 to rating 1; the call order sets each
            // row's position.
            drawRow(canvas, mHeartIcon, "5", mData.rating5Percent, getResources().getColor(R.color.rating_5));
            drawRow(canvas, mStarIcon, "4", mData.rating4Percent, getResources().getColor(R.color.rating_4));
            drawRow(canvas, mStarIcon, "3", mData.rating3Percent, getResources().getColor(R.color.rating_3));
            drawRow(canvas, mStarIcon, "2", mData.rating2Percent, getResources().getColor(R.color.rating_2));
            drawRow(canvas, mStarIcon, "1", mData.rating1Percent, getResources().getColor(R.color.rating_1));
            canvas.restore();
        }
    }


    private int getBarWidth(Canvas canvas, Rect iconRect, String text, float value) {
        float barMaxPercentValue = mData.getMaxRatingPercent();
        int viewWidth = getWidth();
        // Each row reserves space based on its own label width, so rows with wider labels get
        // slightly less room for the bar.
        int percentWidth = (int) mTextPaint.measureText((int) value + "%");

        // Space left for the widest bar after BAR_X (icon and digit), reserving room for twice the
        // percent label.
        int maxValueWidth = viewWidth - BAR_X - percentWidth * 2;

        // Scales so the largest percentage fills the available width. Example: max 50, value 25,
        // 400px gives 200px. A max of 0 gives NaN, which the int cast turns into 0.
        int barRealWidth = (int) (maxValueWidth * (value / barMaxPercentValue));
        return barRealWidth;
    }


    private int getTextHeightOffset(String text) {
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height() / 2;
    }


    private void drawRow(Canvas canvas, Drawable icon, String text, float value, int color) {
        int offsetY;

        // Row top in pixels, truncated. Example: ROW_HEIGHT 40 puts the third row (index 2) at 80.
        offsetY = (int) (ROW_HEIGHT * mRowCount);

        Rect iconRect = drawIcon(canvas, icon, offsetY);
        drawRatingText(canvas, text, offsetY);
        int barWidth =drawBar(canvas, value, offsetY, text, color, iconRect);
        // The bar is drawn before the percent label because the label's x position depends on the
        // bar width.
        drawPercent(canvas, value, offsetY, barWidth);

        mRowCount++;
    }

    private Rect drawIcon(Canvas canvas, Drawable icon, int offsetY) {
        // Bounds are set again on every call, because rows 4 to 1 share the same star drawable.
        icon.setBounds(ICON_X, ICON_Y + offsetY,
                (int) (ICON_X + ICON_SIZE), (int) (ICON_Y + offsetY + ICON_SIZE));
        icon.draw(canvas);
        return icon.getBounds();
    }

    private void drawRatingText(Canvas canvas, String text, int offsetY) {
        canvas.drawText(text, TEXT_X, TEXT_Y + offsetY, mTextPaint);
    }

    private int drawBar(Canvas canvas, float value, int offsetY, String text, int color, Rect iconRect) {
        int barWidth = getBarWidth(canvas, iconRect, text, value);
        mRectPaint.setColor(color);

        // The bar spans from BAR_X to BAR_X plus the scaled width, BAR_HEIGHT tall from the row
        // top, with corners of 8 px radius.
        RectF rectangle = new RectF(BAR_X, offsetY, BAR_X + barWidth, (int) (BAR_HEIGHT + offsetY));
        canvas.drawRoundRect(rectangle, 8, 8, mRectPaint);

        return barWidth;
    }


    private void drawPercent(Canvas canvas, float value, int offsetY, int barWidth) {
        String percentText = (int) value + "%";
        // The label begins space2 after the bar's end and shares the digit's baseline; the value
        // is truncated to a whole percent, as in getBarWidth.
        canvas.drawText(percentText, PERCENT_X + barWidth + getResources().getDimension(R.dimen.c_rating_bar_chart_space2), PERCENT_Y + offsetY, mTextPaint);
    }

}
