/*
 * A RelativeLayout that holds exactly one child and animates its own height (vertical mode) or
 * width (horizontal mode) between a collapsed size and the child's size. The collapsed size comes
 * from the ecMinHeight attribute and is used in both modes. expand and collapse work out a start
 * and an end size and check that the size really grows or shrinks. animateExpandableContainer then
 * writes the value into this layout's LayoutParams, either over a 300 ms animation or at once.
 * mExpanded records the requested state, doAction toggles it, and forceExpandContainer skips the
 * state guard through forceAction. For a TextView child, every text edit schedules a one-shot
 * layout listener that recomputes mTotalHeight, which is the vertical expand target; until the
 * text first changes after the child is added, that target stays 0.
 */
package com.valvitor.syvitro.crosscutting.customViews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;

/**
 * Expandable layout container.
 */
public class ExpandableCustomLayout extends RelativeLayout {

    /**
     * Integer values of the ecMode attribute; obtainData falls back to vertical when the attribute
     * is absent.
     */
    private static final int MODE_VERTICAL = 0;
    private static final int MODE_HORIZONTAL = 1;

    /**
     * The single child, assigned only when the first child is added; checkContentView guards the
     * methods that read it.
     */
    private View mContentView;

    private int mMode;
    /**
     * Set before any animation starts, and even when no resize happens, so isExpanded reports the
     * requested state rather than the current size.
     */
    private boolean mExpanded;
    /**
     * Collapsed size in pixels, truncated to int when used and applied as a width in horizontal
     * mode; stays 0 with the (Context, int) constructor.
     */
    private float mMinHeight = 0;
    /**
     * Vertical expand target for a TextView child, written only by the layout listener registered
     * in getTotalTextHeight.
     */
    private int mTotalHeight = 0;

    /**
     * Set by forceExpandContainer only for the duration of its own expand or collapse call.
     */
    private boolean forceAction = false;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // not used
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // not used
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The new text has no layout yet at this point, so the height is read later, on a
            // global layout pass.
            getTotalTextHeight();
        }
    };

    /**
     * Takes the mode directly and reads no attributes, so the collapsed size is 0.
     */
    public ExpandableCustomLayout(Context context, int mode) {
        super(context);
        mMode = mode;
    }

    public ExpandableCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainData(context, attrs);
    }

    public ExpandableCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainData(context, attrs);
    }

    private void obtainData(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableCustomLayout, 0, 0);
        // recycle sits in finally so the TypedArray is returned to the system even if reading an
        // attribute throws.
        try {
            mMode = array.getInt(R.styleable.ExpandableCustomLayout_ecMode, MODE_VERTICAL);
            mMinHeight = array.getDimension(R.styleable.ExpandableCustomLayout_ecMinHeight, 0);
        } finally {
            array.recycle();
        }
    }

    /**
     * The other addView overloads in ViewGroup, including the one used during XML inflation, reach
     * this method, so the single-child rule covers them all.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The child is attached before the child-count check, so a rejected second child is
        // already added when the exception is thrown.
        super.addView(child, index, params);
        // Any second child is rejected, whatever index it was added at.
        if (getChildCount() > 1) {
            throw new ExpandableLayoutException("Just one child allowed");
        } else {
            mContentView = child;
            // Only TextView children get the watcher; any other child's expanded height comes from
            // its LayoutParams.
            if (mContentView instanceof TextView) {
                ((TextView) mContentView).addTextChangedListener(textWatcher);
            }
        }

    }

    /**
     * Expand the container.
     *
     * @param animate <code>true</code> expand and animate
     */
    public void expand(boolean animate) {
        expand(animate, null);
    }

    /**
     * Collapse the container.
     *
     * @param animate <code>true</code> collapse and animate
     */
    public void collapse(boolean animate) {
        collapse(animate, null);
    }

    /**
     * Expand the container adding a listener for the transition.
     *
     * @param animate  <code>true</code> expand and animate the transition
     * @param listener A listener for the transition
     */
    public void expand(boolean animate, @Nullable Animator.AnimatorListener listener) {
        // A repeated expand does nothing unless forceExpandContainer set forceAction.
        if (!mExpanded || forceAction) {
            checkContentView();
            mExpanded = true;
            // Starts from this layout's current size. A horizontal target of MATCH_PARENT (-1) or
            // WRAP_CONTENT (-2) is negative, so no resize follows.
            int initSize = mMode == MODE_VERTICAL ? getHeight() : getWidth();
            int finalSize = mMode == MODE_VERTICAL ? getViewHeight() : mContentView.getLayoutParams().width;
            // Only growth is animated. Example: current height 100 and target 300 animates from
            // 100 to 300, while a target of 80 leaves the size alone but still marks the layout
            // expanded.
            if (reallyNeedExpand()) {
                animateExpandableContainer(initSize, finalSize, animate, listener);
            }
        }
    }

    /**
     * Collapse the container adding a listener for the transition.
     *
     * @param animate  <code>true</code> collapse and animate the transition
     * @param listener Listener for the transition
     */
    public void collapse(boolean animate, @Nullable Animator.AnimatorListener listener) {
        // Unlike expand, the child check runs before the state guard, so collapse throws without a
        // child even when already collapsed.
        checkContentView();
        if (mExpanded || forceAction) {
            mExpanded = false;
            // The start is the child's size, not this layout's. Example: child height 300 and
            // ecMinHeight 60 animates from 300 to 60.
            int initSize = mMode == MODE_VERTICAL ? mContentView.getHeight() : mContentView.getWidth();
            int finalSize = (int) mMinHeight;
            if (reallyNeedCollapse()) {
                animateExpandableContainer(initSize, finalSize, animate, listener);
            }
        }
    }

    /**
     * Expand or collapse from a boolean.
     *
     * @param actionType <code>True</code> expand <code>False</code> collapse
     */
    public void expandOrCollapse(boolean actionType) {
        // Always animates and passes no listener.
        if (actionType) {
            expand(true);
        } else {
            collapse(true);
        }
    }

    /**
     * Auto expand or collapse from current state
     *
     * @param animate  If <code>true</code> animate
     * @param listener listener for the transition
     */
    public void doAction(boolean animate, @Nullable Animator.AnimatorListener listener) {
        if (mExpanded) {
            collapse(animate, listener);
        } else {
            expand(animate, listener);
        }
    }

    /**
     * Expand or collapse the container regardless of its current state.
     *
     * @param expand If <code>true</code> expand, otherwise collapse.
     * @param animate If <code>true</code> do the animation.
     */
    public void forceExpandContainer(boolean expand, boolean animate) {
        // The finally block clears the flag even when checkContentView throws. The animation
        // itself runs after the flag is cleared, which is harmless because only the state guards
        // read it.
        forceAction = true;
        try {
            if (expand) {
                expand(animate);
            } else {
                collapse(animate);
            }
        } finally {
            forceAction = false;
        }
    }

    /**
     * Resizes this layout, not the child, through its own LayoutParams, so the layout must already
     * have params from a parent.
     */
    private void animateExpandableContainer(int start, int end, boolean animate, @Nullable Animator.AnimatorListener listener) {
        if (animate) {
            ValueAnimator slideAnimator = ValueAnimator
                    .ofInt(start, end)
                    .setDuration(300);

            // Each frame writes the animated int into height or width, depending on the mode, and
            // requests a layout so the new value is measured.
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mMode == MODE_VERTICAL) {
                        ExpandableCustomLayout.this.getLayoutParams().height = (int) animation.getAnimatedValue();
                    } else {
                        ExpandableCustomLayout.this.getLayoutParams().width = (int) animation.getAnimatedValue();
                    }
                    ExpandableCustomLayout.this.requestLayout();
                }
            });

            AnimatorSet set = new AnimatorSet();
            set.play(slideAnimator);
            // The interpolator is set on the AnimatorSet, which applies it to the single slide
            // animator it plays; the listener also goes on the set, so it sees the set's start and
            // end.
            set.setInterpolator(new AccelerateDecelerateInterpolator());

            if (listener != null) {
                set.addListener(listener);
            }

            set.start();
        } else {
            // Without animation, the end size is applied in a single layout request and no
            // listener is called.
            if (mMode == MODE_VERTICAL) {
                getLayoutParams().height = end;
            } else {
                getLayoutParams().width = end;
            }
            this.requestLayout();
        }
    }

    private void checkContentView() {
        if (mContentView == null) {
            throw new ExpandableLayoutException("Expandable layout must have at least a child view");
        }
    }

    /**
     * Check if the container is expanded
     *
     * @return <code>true</code> if the container is expanded
     */
    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * For a non-TextView child, the LayoutParams height is returned as is, so MATCH_PARENT or
     * WRAP_CONTENT give negative values that stop any expansion.
     */
    private int getViewHeight() {
        return mContentView instanceof TextView ? mTotalHeight : mContentView.getLayoutParams().height;
    }

    /**
     * Measures the TextView at most as wide as the screen with unbounded height, then adds
     * main_padding and one text_size_normal per CRLF. Example: measured 120, padding 16, line size
     * 14 and two CRLFs give 164.
     */
    public int getTextHeight(TextView t) {

        int lineHeight = (int) getResources().getDimension(R.dimen.text_size_normal);

        int newLineCount = getNewLineOccurrences(t.getText().toString());

        int offset = lineHeight * newLineCount;

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth(t.getContext()), MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        t.measure(widthMeasureSpec, heightMeasureSpec);

        int padding = getResources().getDimensionPixelSize(R.dimen.main_padding);
        int totalHeight = t.getMeasuredHeight() + padding + offset;
        return totalHeight;
    }

    /**
     * Returns the default display's width in pixels, found through this view's own context.
     */
    public int screenWidth(Context context) {
        WindowManager wm = (WindowManager) this.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    /**
     * Repeats expand's size computation and is true only when the target is strictly larger than
     * the current size.
     */
    public boolean reallyNeedExpand() {

        int initSize = mMode == MODE_VERTICAL ? getHeight() : getWidth();
        int finalSize = mMode == MODE_VERTICAL ? getViewHeight() : mContentView.getLayoutParams().width;

        return finalSize > initSize;
    }

    /**
     * True only when the child is currently larger than the collapsed size; equal sizes give
     * false.
     */
    public boolean reallyNeedCollapse() {
        int initSize = mMode == MODE_VERTICAL ? mContentView.getHeight() : mContentView.getWidth();
        int finalSize =(int) mMinHeight;
        return finalSize < initSize;
    }

    private class ExpandableLayoutException extends RuntimeException {
        public ExpandableLayoutException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Counts non-overlapping "\r\n" pairs and skips past each match; a lone "\n" is not counted.
     * Example: "a\r\nb\r\n" gives 2.
     */
    private int getNewLineOccurrences(String text) {

        String findStr = "\r\n";

        int lastIndex = 0;
        int count = 0;

        while (lastIndex != -1) {
            lastIndex = text.indexOf(findStr, lastIndex);
            if (lastIndex != -1) {
                count++;
                lastIndex += findStr.length();
            }
        }
        System.out.println(count);

        return count;
    }

    /**
     * Each text change registers another listener, and each one stays registered until a layout
     * pass finds a non-null text layout.
     */
    private void getTotalTextHeight() {
        final TextView textView = (TextView) mContentView;
        if (textView != null) {
            ViewTreeObserver vto = textView.getViewTreeObserver();
            // The listener removes itself once it has read a text layout.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {


                    int lineHeight = (int) getResources().getDimension(R.dimen.text_size_normal);

                    int newLineCount = getNewLineOccurrences(textView.getText().toString());

                    int offset = lineHeight * newLineCount;

                    int padding = (int) getResources().getDimension(R.dimen.main_padding);

                    // Four extra line heights are added, which the halving below turns into two.
                    int bottomOffset = lineHeight * 4;
                    offset = offset + bottomOffset;

                    Layout tevLayout = textView.getLayout();
                    int textHeight = 0;
                    if (tevLayout != null) {

                        // Height is the line size times the line count plus half the offset, using
                        // integer division. Example: line size 14, 3 lines and 1 CRLF give offset
                        // 14 + 56 = 70, so 42 + 35 = 77.
                        textHeight = lineHeight * tevLayout.getLineCount() + offset / 2;
                        mTotalHeight = textHeight;
                        textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }

            });
        }
    }
}
