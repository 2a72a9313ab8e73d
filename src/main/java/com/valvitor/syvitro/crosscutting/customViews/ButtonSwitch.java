/*
 * Clickable row combining a label, a SwitchCompat and an optional expandable text container that
 * opens or closes as the switch changes. A tap anywhere on the row toggles the switch and then
 * reports the new state to the registered listener. The switch's own checked-change callback
 * drives the expand/collapse animation, so setChecked and undoCheck animate the container but
 * never reach the listener. Which switch state shows the container, and how tall it opens, come
 * from XML attributes read once in manageAttrs.
 */
package com.valvitor.syvitro.crosscutting.customViews;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;

public class ButtonSwitch extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Values of the expand attribute: -1 (the default) never resizes the container, 0 expands it
     * when the switch turns off, and 1 expands it when the switch turns on.
     */
    private static final int NO_EXPAND = -1;
    private static final int EXPAND_ON_SWITCH_OFF = 0;
    private static final int EXPAND_ON_SWITCH_ON = 1;
    private SwitchCompat mSwitch;
    private TextView mTextTev;
    private TextView mExpandableTextTev;
    private LinearLayout mExpandableContainer;
    private OnButtonSwitchChangeListener mCallback;
    private int mExpandableOn = NO_EXPAND;
    /**
     * Open height in pixels, taken from expandable_height; it is 0 when the attribute is unset.
     */
    private int mExpandableHeight;
    private Context mContext;
    private boolean mAnimate;

    public ButtonSwitch(Context context) {
        super(context);
        mContext = context;
        initViews(context, null);
    }

    public ButtonSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(context, attrs);
    }

    public ButtonSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews(context, attrs);
    }

    private void initViews(Context context, @Nullable AttributeSet attrs) {

        // The row itself is the click target, so a tap anywhere on it toggles the switch through
        // onClick.
        setClickable(true);
        setOnClickListener(this);

        // Inflates with this RelativeLayout as the parent, so the findViewById calls below find
        // its new children.
        LayoutInflater.from(context).inflate(R.layout.button_switch, this);
        mSwitch = (SwitchCompat) findViewById(R.id.switch_btn);
        mTextTev = (TextView) findViewById(R.id.text);
        mExpandableTextTev = (TextView) findViewById(R.id.expandable_text);
        mExpandableContainer = (LinearLayout) findViewById(R.id.expandable_container);

        mSwitch.setOnCheckedChangeListener(this);
        manageAttrs(context, attrs);
        setBackgroundResource(R.drawable.border_bottom);
    }

    private void manageAttrs(Context context, AttributeSet attrs) {

        if (attrs != null) {

            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ButtonSwitch, 0, 0);
            String text = array.getString(R.styleable.ButtonSwitch_text);

            if (text != null) mTextTev.setText(text);

            String expandableText = array.getString(R.styleable.ButtonSwitch_expandable_text);

            if (expandableText != null) mExpandableTextTev.setText(expandableText);

            // Integer values other than 0 or 1 match no case in checkExpandableContainerState and
            // leave the container untouched.
            mExpandableOn = array.getInt(R.styleable.ButtonSwitch_expand, NO_EXPAND);
            // getDimension converts dp or sp to pixels, and the cast truncates the result to an
            // int.
            mExpandableHeight = (int) array.getDimension(R.styleable.ButtonSwitch_expandable_height, 0);
            array.recycle();
        }
    }

    @Override
    public void onClick(View v) {

        // Toggles first so the callback receives the new state: tapping an unchecked row reports
        // checked = true. v is this row.
        mSwitch.setChecked(!mSwitch.isChecked());

        if (mCallback != null)
            mCallback.onButtonSwitchClick(v, mSwitch.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkExpandableContainerState(isChecked);
    }

    private void checkExpandableContainerState(boolean checked) {

        if (mExpandableOn != NO_EXPAND) {
            // Example: with expand set to 0, unchecking animates the height from 0 to
            // mExpandableHeight, and checking animates it back to 0.
            switch (mExpandableOn) {
                case EXPAND_ON_SWITCH_OFF:
                    if (!checked) {
                        expand(true);
                    } else {
                        collapse(true);
                    }
                    break;
                case EXPAND_ON_SWITCH_ON:
                    if (checked) {
                        expand(true);
                    } else {
                        collapse(true);
                    }
                    break;
            }
        }
    }

    public void setOnButtonSwitchChangeListener(OnButtonSwitchChangeListener callback) {
        mCallback = callback;
    }

    public void block(boolean block) {
        // Disables only the row, so taps stop reaching onClick. The inner switch's enabled state
        // is not touched here.
        setEnabled(!block);
    }

    public void undoCheck() {
        // Flips the switch back. This fires onCheckedChanged and therefore the animation, but not
        // mCallback.
        mSwitch.setChecked(!mSwitch.isChecked());
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public interface OnButtonSwitchChangeListener {
        void onButtonSwitchClick(View v, boolean checked);
    }

    private void expand(boolean animate) {
        animateExpandableContainer(0, mExpandableHeight, animate);
    }

    private void collapse(boolean animate) {
        animateExpandableContainer(mExpandableHeight, 0, animate);
    }

    /**
     * Both paths resize through the container's layout params height. Animated runs interpolate
     * from start to to over 300 ms with an accelerate-decelerate curve.
     */
    private void animateExpandableContainer(int start, int to, boolean animate) {

        if (animate) {

            ValueAnimator slideAnimator = ValueAnimator.ofInt(start, to).setDuration(300);
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    // Writes each frame's value into the height and requests layout so the parent
                    // re-measures. Expanding to 120 px passes through the intermediate heights up
                    // to 120.
                    mExpandableContainer.getLayoutParams().height = value.intValue();
                    mExpandableContainer.requestLayout();
                }
            });

            AnimatorSet animationSet = new AnimatorSet();
            animationSet.play(slideAnimator);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animationSet.start();
        } else {
            mExpandableContainer.getLayoutParams().height = to;
            mExpandableContainer.requestLayout();
            mAnimate = true;
        }
    }

    private float getTextHeightInPixels() {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        Rect bounds = new Rect(0, 0, mExpandableTextTev.getRight(), 10000);
        String text = mExpandableTextTev.getText().toString();
        paint.getTextBounds(text, 0, text.length(), bounds);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

        float textHeightInches = bounds.height() + getResources().getDimension(R.dimen.main_padding) / 72f;

        float textHeightInPixels = textHeightInches * dm.densityDpi;

        return textHeightInPixels;
    }
}
