/*
 * Draws a floating hint over an input view that is placed inside this layout, and moves, scales
 * and recolours it between an expanded spot on the input's text baseline and a collapsed spot
 * above it. Children declared inside the layout go into an inflated inner LinearLayout, and the
 * first matching descendant becomes the target. Once the first visible layout is done, start and
 * end points are measured, and then focus and text listeners call collapseHint or expandHint.
 * Those calls either jump the progress value or animate it, and calculateOffsets turns that
 * progress into position, scale and paint colour. The view also fades an error TextView in and
 * out, and adds an eye toggle for password fields.
 */
package com.valvitor.syvitro.crosscutting.customViews.containerInputLayout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;

import java.util.ArrayList;

public class ContainerInputLayout extends FrameLayout {


    /**
     * Milliseconds, passed to ValueAnimator.setDuration for every hint animation.
     */
    private static final int ANIMATION_DURATION = 200;
    /**
     * The collapsed hint is drawn at 70% of its expanded size unless cilCollapsedScale overrides
     * it.
     */
    private static final float DEFAULT_COLLAPSED_SCALE = 0.7f;

    //Scale of the text in his original Size
    private float mScale = 1f;

    //The origin points of the text
    private float mExpandedDrawX, mExpandedDrawY;

    // The points that the text moves towards
    private float mCollapsedDrawX, mCollapsedDrawY;

    // The current points that the text is located
    private float mCurrentDrawX, mCurrentDrawY;

    //The current expansion fraction, between 0 and 1
    private float mExpansionFraction = 0;

    //The animator used to play the animation
    private ValueAnimator mAnimator;

    //The paint to make the text
    private TextPaint mTextPaint;

    //A hint string to use to show in the EditText
    private String mHint;

    //The target of the hint text
    private EditText mTarget;

    //State of the expansion fraction, true is expanded / false is collapse
    private boolean mHintExpanded = true;

    //Expanded Text Scale
    private float mExpandedTextScale = 1;

    //Collapsed Text Scale
    private float mCollapsedTextScale = DEFAULT_COLLAPSED_SCALE;

    //If the root container is setted
    private boolean mHasContainer = true;

    //Extra point to reach the collapsed position in Y
    private int extraYPx = 0;

    //BottomTextView target
    private TextView mErrorTev;

    //View target
    private int mViewTargetId;

    //Error text
    private String mErrorText;

    //Error color
    private int mErrorColor;

    //Collapsed hint color
    private int mCollapsedHintColor;

    //Expanded hint color
    private int mExpandedHintColor;

    //The target hasFocus
    private boolean isTargetFocused;

    //Disabled focus listeners
    private boolean disabledFocus;

    //Is a collapsed animation or not
    private boolean isCollapsing;

    //The View for the structure
    private LinearLayout mContainer;

    //If it needs to acquire target's initial X position.
    private boolean mAcquireTargetPadding;

    //If the position is fixed.
    //Dangerous feature.
    private boolean mIsFixedHint;

    //If is a fixedHint, the hintView
    private View mHintView;

    /**
     * Counts the children moved into mContainer so far. Each one is inserted at viewOffset + 1, so
     * they land at 1, 2, 3… in declaration order, after whatever is at index 0.
     */
    private int viewOffset = 0;

    /**
     * Runs init() with no attributes, so every attribute takes its default value.
     */
    public ContainerInputLayout(Context context) {
        super(context);
        init(null);
    }

    public ContainerInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ContainerInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ContainerInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * The order matters. The paint must exist before initViews colours it, and getAttrs must run
     * before initLayoutStructure because mIsFixedHint decides whether fixedHint is set up. The
     * views are looked up only after inflation creates them.
     */
    private void init(AttributeSet attrs) {
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.text_size_title));
        getAttrs(attrs);
        initLayoutStructure();
        initViews();
        populateData();
    }

    /**
     * Copies the styled attributes into fields, and any missing attribute takes the default given
     * here. A cilTargetView of 0 is still compared against child ids in findTarget.
     */
    private void getAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ContainerInputLayout);
        // Colours are read as plain integers, not colour resources.
        mViewTargetId = typedArray.getResourceId(R.styleable.ContainerInputLayout_cilTargetView, 0);
        disabledFocus = typedArray.getBoolean(R.styleable.ContainerInputLayout_cilDisabledFocus, false);
        mErrorText = typedArray.getString(R.styleable.ContainerInputLayout_cilError);
        mErrorColor = typedArray.getInt(R.styleable.ContainerInputLayout_cilErrorColor, getResources().getColor(android.R.color.holo_red_dark));
        mCollapsedHintColor = typedArray.getInt(R.styleable.ContainerInputLayout_cilCollapsedHintColor, getResources().getColor(android.R.color.darker_gray));
        mExpandedHintColor = typedArray.getInt(R.styleable.ContainerInputLayout_cilHintColor, getResources().getColor(R.color.hint));
        mAcquireTargetPadding = typedArray.getBoolean(R.styleable.ContainerInputLayout_cilTargetPadding, false);
        mCollapsedTextScale = typedArray.getFloat(R.styleable.ContainerInputLayout_cilCollapsedScale, DEFAULT_COLLAPSED_SCALE);
        String tmpHint = typedArray.getString(R.styleable.ContainerInputLayout_cilHint);
        extraYPx = typedArray.getInt(R.styleable.ContainerInputLayout_cilExtraY, 0);
        // A non-null cilHint switches on fixed-hint mode. The hint then comes from this attribute,
        // because setTarget skips prepareEditText in that mode and the EditText's own hint is
        // never read.
        if (tmpHint != null) {
            mIsFixedHint = true;
            mHint = tmpHint;
        }
        // All values are already copied into fields, so the TypedArray can go back to the pool.
        typedArray.recycle();
    }

    private void initLayoutStructure() {
        // Inflating with this as the root goes through the overridden addView. That is why the
        // cil_content_view id is passed straight to FrameLayout: mContainer is still null at that
        // moment.
        mContainer = (LinearLayout) inflate(getContext(), R.layout.container_input_layout_view, this)
                .findViewById(R.id.cil_content_view);
        // The fixed hint depends on measured paddings, so it is set up from a layout listener and
        // not here.
        if (mIsFixedHint) {
            fixedHint();
        }

    }

    private void initViews() {
        mErrorTev = findViewById(R.id.cil_error_tev);
        mErrorTev.setTextColor(mErrorColor);
        // The hint starts expanded, so the paint starts in the expanded colour.
        mTextPaint.setColor(mExpandedHintColor);
    }

    private void populateData() {
        mErrorTev.setText(mErrorText);
    }

    /**
     * Moves the EditText's own hint into mHint and blanks it, so only the drawn hint shows. Only
     * this path registers mGlobalLayoutListener, so measuring and the password toggle happen only
     * for EditText targets outside fixed-hint mode.
     */
    private void prepareEditText(EditText target) {
        CharSequence hint = target.getHint();
        if (hint != null) {
            mHint = target.getHint().toString();
        }
        target.setHint("");
        mTarget = target;
        getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        // With cilDisabledFocus set, no focus listener is attached, and the hint then moves only
        // through the text watcher below.
        if (!disabledFocus) {
            mTarget.setOnFocusChangeListener((v, hasFocus) -> {
                isTargetFocused = hasFocus;
                String text = mTarget.getText().toString();
                // On gaining focus with empty text, the hint animates up. If text is already
                // present the hint is already up, so only its colour changes. Losing focus with
                // empty text animates it back down.
                if (hasFocus) {
                    if (StringUtils.isEmpty(text)) {
                        collapseHint(true);
                    } else {
                        setCollapseHintColor(true);
                    }
                } else {
                    if (StringUtils.isEmpty(text)) {
                        expandHint(true);
                    } else {
                        setCollapseHintColor(false);
                    }
                }
            });
        }
        mTarget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first character typed while the hint is expanded collapses it with no
                // animation. Clearing the text expands it again only if the field is unfocused, so
                // a focused empty field keeps its hint up.
                if (!StringUtils.isEmpty(s.toString())) {
                    if (mHintExpanded) {
                        collapseHint(false);
                    }
                } else if (!mHintExpanded && !mTarget.isFocused()) {
                    expandHint(true);
                }
                // Any edit fades out the error, even one that was never shown.
                hideError();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Used for targets that are not EditTexts, and for any target in fixed-hint mode. Focus only
     * swaps the hint colour here and never moves the hint. Focusable-in-touch-mode lets any view
     * take focus. In touch mode a tap that grants focus does not click, so performClick makes that
     * first tap also trigger the view's click handler.
     */
    private void prepareTarget(View target) {
        if (!disabledFocus) {
            target.setFocusableInTouchMode(true);
            target.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    v.performClick();
                    setCollapseHintColor(true);
                } else {
                    setCollapseHintColor(false);
                }
            });
        }
        // In fixed-hint mode an EditText still gets a watcher, so that typing clears the error.
        if (target instanceof EditText) {
            mTarget = (EditText) target;
            mTarget.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    hideError();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int childId = child.getId();
        // Only the inflated content view and the password toggle are attached directly to this
        // FrameLayout. Every other child is rerouted into mContainer.
        if (childId == R.id.cil_content_view || childId == R.id.container_input_layout_password_visibility_toggle) {
            super.addView(child, index, params);
        } else {
            mContainer.addView(child, viewOffset + 1, params);
            // Each added child is searched. A later child that also yields a target calls
            // setTarget again, and mTarget then points at the newer view.
            View target = findTarget(child);
            if (target != null) {
                setTarget(target);
            }
            viewOffset++;

        }
    }

    /**
     * An EditText outside fixed-hint mode gets the moving hint. Every other target only gets
     * colour changes on focus.
     */
    private void setTarget(View target) {
        if (target != null) {
            if (target instanceof EditText && !mIsFixedHint) {
                prepareEditText((EditText) target);
            } else {
                prepareTarget(target);
            }
        }
    }

    /**
     * A one-shot listener that removes itself on the first layout pass. Because getStartValues
     * never runs in this mode, X stays 0, and Y is 70% of the gap between the container's top
     * padding and this view's top padding, using integer maths. For example, paddings of 40 and 10
     * give 30 * 7 / 10 = 21. The collapse that follows keeps the expanded colour, because
     * isTargetFocused is still false.
     */
    private void fixedHint() {
        mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mCollapsedDrawY = (mContainer.getPaddingTop() - getPaddingTop()) * 7 / 10;
                collapseHint(false);
            }
        });
    }

    /**
     * getStartValues must run first, so that any collapse computed here uses measured points and
     * not zeros.
     */
    private void setUpOnFirstLayout() {
        getStartValues();
        checkIfNeedToBeCollapsed();
        if (!StringUtils.isEmpty(mTarget.getText().toString())) {
            collapseHint(false);
        }
        checkPasswordVisibilityToggle();
    }

    private void checkIfNeedToBeCollapsed() {
        if (mTarget != null && (mTarget.isFocused() || !StringUtils.isEmpty(mTarget.getText().toString()))) {
            collapseHint(false);
        }
    }

    /**
     * Waits until the view is visible. While it is hidden, the listener stays registered and tries
     * again on later layout passes. On KitKat and above it also waits for isLaidOut, because a
     * global layout can fire before this view has its own bounds. Older APIs lack isLaidOut, so
     * there it runs on the first visible pass. It removes itself before setup, so setup happens
     * once.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (getVisibility() != View.VISIBLE) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (isLaidOut()) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    setUpOnFirstLayout();
                }
            } else {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                setUpOnFirstLayout();
            }

        }
    };

    /**
     * All values are baselines in this view's coordinates, since drawText uses y as the baseline.
     * For example, with target left 0, own padding 16 and target padding 8, the expanded X is 24.
     * The collapsed X is 16, or 16 + 8 + 0 = 24 with cilTargetPadding. With a container top
     * padding of 48, own top padding of 8 and cilExtraY of 4, the collapsed Y is 36. The container
     * padding is added to the expanded Y only when mHasContainer is still true.
     */
    private void getStartValues() {
        if (mTarget != null) {
            mExpandedDrawX = (mTarget.getLeft() + getPaddingLeft() + mTarget.getPaddingLeft());
            mExpandedDrawY = mHasContainer ? mContainer.getPaddingTop() + mTarget.getTop() + mTarget.getBaseline() : mTarget.getTop() + mTarget.getBaseline();
            mCurrentDrawX = mExpandedDrawX;
            mCurrentDrawY = mExpandedDrawY;
            mCollapsedDrawX = getPaddingLeft();
            if (mAcquireTargetPadding) {
                mCollapsedDrawX += mTarget.getPaddingLeft() + mTarget.getLeft();
            }
            mCollapsedDrawY = mContainer.getPaddingTop() - getPaddingTop() - extraYPx;
        }
    }

    /**
     * Make Animation to collapse the hint,
     * if animate false, the animation isn't applied
     * and the collapse happens inmediatly
     *
     * @param animate if the change is animated
     */
    public void collapseHint(boolean animate) {
        // isCollapsing is set before anything else because calculateOffsets uses it to pick the
        // direction. Any running animation is cancelled, so two sweeps never fight over the shared
        // fields. mHintExpanded flips at once, even while an animation is still playing.
        isCollapsing = true;
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        if (animate) {
            animateToExpansionFraction(1f);
        } else {
            mExpansionFraction = 1f;
            calculateOffsets();
        }
        mHintExpanded = false;
    }

    /**
     * Make Animation to expand the hint,
     * if animate false, the animation isn't applied
     * and the expand happens inmediatly
     *
     * @param animate if the change is animated
     */
    public void expandHint(boolean animate) {
        // Mirrors collapseHint, but with isCollapsing false, so calculateOffsets takes the
        // expanding branch.
        isCollapsing = false;
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        if (animate) {
            animateToExpansionFraction(0f);
        } else {
            mExpansionFraction = 0f;
            calculateOffsets();
        }
        mHintExpanded = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the hint paints over them.
        super.dispatchDraw(canvas);
        int saveCount = canvas.save();
        float x = mCurrentDrawX;
        float y = mCurrentDrawY;
        if (mHint != null) {
            // The scale pivots on the draw point, so the text's left end and baseline stay put
            // while it shrinks or grows.
            canvas.scale(mScale, mScale, x, y);
            canvas.drawText(mHint, 0, mHint.length(), x, y, mTextPaint);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Starts false, matching the password transformation that checkPasswordVisibilityToggle looks
     * for before adding the toggle.
     */
    private boolean mPasswordVisible = false;

    private void checkPasswordVisibilityToggle() {
        if (mTarget != null) {
            // The toggle is added only when the target currently masks its text.
            if (mTarget.getTransformationMethod() instanceof PasswordTransformationMethod) {
                int eyeSize = (int) getResources().getDimension(R.dimen.container_eye_size);
                int eyePadding = (int) getResources().getDimension(R.dimen.container_eye_padding);
                final ImageView imv = new ImageView(getContext());
                imv.setId(R.id.container_input_layout_password_visibility_toggle);
                imv.setImageResource(R.drawable.ic_action_password_toggle_eye_no_visible);
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(eyeSize, eyeSize);
                params.gravity = Gravity.RIGHT;
                imv.setPadding(eyePadding, eyePadding, eyePadding, eyePadding);
                imv.setLayoutParams(params);
                // The icon stays hidden until its own first layout, when its top margin centres it
                // on the target. For example, a target top of 20, height of 48 and eye size of 24
                // give a margin of 20 + 24 - 12 = 32.
                imv.setVisibility(GONE);
                imv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        imv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (mTarget != null) {
                            params.topMargin = mTarget.getTop() + mTarget.getHeight() / 2 - (eyeSize / 2);
                            imv.setLayoutParams(params);
                            imv.setVisibility(VISIBLE);
                        }
                    }
                });
                imv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click flips the state. A null transformation method shows the text
                        // in plain form, and restoring the password method masks it again.
                        if (mPasswordVisible) {
                            mTarget.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            mPasswordVisible = false;
                            imv.setImageResource(R.drawable.ic_action_password_toggle_eye_no_visible);
                        } else {
                            mTarget.setTransformationMethod(null);
                            mPasswordVisible = true;
                            imv.setImageResource(R.drawable.ic_action_password_toggle_eye);
                        }
                    }
                });
                // This toggle's id makes the overridden addView attach it to the FrameLayout, next
                // to the content view, and not inside mContainer.
                addView(imv);
            }
        }
    }

    /**
     * Animate the expansion fraction
     *
     * @param fraction the fraction to animate to
     */
    void animateToExpansionFraction(float fraction) {
        // The animator is created once and reused, so its update listener is registered only once.
        // The listener reads getAnimatedFraction, which is the interpolated progress from 0 to 1,
        // and not the animated value. Each run therefore sweeps the whole path, and isCollapsing
        // decides which way it goes.
        if (mAnimator == null) {
            mAnimator = new ValueAnimator();
            mAnimator.setInterpolator(new AccelerateInterpolator());
            mAnimator.setDuration(ANIMATION_DURATION);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mExpansionFraction = animation.getAnimatedFraction();
                    calculateOffsets();
                }
            });

        }
        mAnimator.setFloatValues(mExpansionFraction, fraction);
        mAnimator.start();
    }

    /**
     * Calculate the points of every frame for the actual {@code mExpansionFraction}
     */
    private void calculateOffsets() {
        // mExpansionFraction is progress along the current direction. When collapsing, 0 is the
        // expanded spot; when expanding, 0 is the collapsed spot. The colour blends while
        // collapsing only if the target is focused, and otherwise the paint keeps its current
        // colour. Expanding always blends back to the expanded colour.
        if (isCollapsing) {
            mCurrentDrawX = lerp(mExpandedDrawX, mCollapsedDrawX);
            mCurrentDrawY = lerp(mExpandedDrawY, mCollapsedDrawY);
            mScale = lerp(mExpandedTextScale, mCollapsedTextScale);
            if (isTargetFocused) {
                mTextPaint.setColor(blendColors(mExpandedHintColor, mCollapsedHintColor));
            }
        } else {
            mCurrentDrawX = lerp(mCollapsedDrawX, mExpandedDrawX);
            mCurrentDrawY = lerp(mCollapsedDrawY, mExpandedDrawY);
            mScale = lerp(mCollapsedTextScale, mExpandedTextScale);
            mTextPaint.setColor(blendColors(mCollapsedHintColor, mExpandedHintColor));
        }
        // Schedules a redraw for the next animation frame, which is when dispatchDraw picks up the
        // new fields.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Linear interpolation between {@code startValue} and {@code endValue} by {@code mExpansionFraction}.
     */
    private float lerp(float startValue, float endValue) {
        // For example, from 24 to 16 at a fraction of 0.5 gives 24 + 0.5 * (16 - 24) = 20.
        return startValue + mExpansionFraction * (endValue - startValue);
    }

    /**
     * Blend two colors with the actual mExpansionFraction
     */
    private int blendColors(int firstColor, int secondColor) {
        // Mixes each ARGB channel separately, and the int cast truncates. For example, red
        // channels of 200 and 100 at a fraction of 0.25 give 200 * 0.75 + 100 * 0.25 = 175.
        final float inverseFraction = 1f - mExpansionFraction;
        float a = (Color.alpha(firstColor) * inverseFraction) + (Color.alpha(secondColor) * mExpansionFraction);
        float r = (Color.red(firstColor) * inverseFraction) + (Color.red(secondColor) * mExpansionFraction);
        float g = (Color.green(firstColor) * inverseFraction) + (Color.green(secondColor) * mExpansionFraction);
        float b = (Color.blue(firstColor) * inverseFraction) + (Color.blue(secondColor) * mExpansionFraction);
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * Set the hint color depending the focus state
     *
     * @param focused if the target is focused
     */
    private void setCollapseHintColor(boolean focused) {
        // Changes only the colour. Position and scale stay as they are.
        if (focused) {
            mTextPaint.setColor(mCollapsedHintColor);
        } else {
            mTextPaint.setColor(mExpandedHintColor);
        }
        invalidate();
    }

    /**
     * Controls the state of the error, hide or show.
     *
     * @param show if should show (true) or hide (false)
     */
    public void showError(boolean show) {
        if (show) {
            showError();
        } else {
            hideError();
        }
    }

    /**
     * Populates the error message. This won't show the error, just the message
     *
     * @param error the message to populate
     */
    public void setError(String error) {
        setError(error, false);
    }

    /**
     * Populates the error message and optionally shows it
     *
     * @param error the message to populate
     * @param show  if the error is shown
     */
    public void setError(String error, boolean show) {
        // Replaces the text whether or not the error is visible. If show is false, the current
        // visibility is left alone.
        mErrorTev.setText(error);
        if (show) {
            showError();
        }
    }

    /**
     * Populates the error message. This won't show the error, just the message
     *
     * @param resourceStringError Id of the resource string
     */
    public void setError(int resourceStringError) {
        setError(resourceStringError, false);
    }

    /**
     * Populates the error message and optionally shows it
     *
     * @param resourceStringError Id of the resource string
     * @param show                if the error is shown
     */
    public void setError(int resourceStringError, boolean show) {
        // Looks up the string first, and then uses the String overload.
        setError(getResources().getString(resourceStringError), show);
    }

    /**
     * The error becomes VISIBLE when the fade starts, so the rise from 0 to 1 alpha can be seen.
     */
    private void showError() {
        mErrorTev.animate().alpha(1f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mErrorTev.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Fades to 0 alpha and then sets GONE at the end, so the hidden error no longer takes up
     * layout space.
     */
    public void hideError() {
        mErrorTev.animate().alpha(0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mErrorTev.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Modify the hint
     *
     * @param hint the new hint
     */
    public void setHint(String hint) {
        // Only redraws. The hint's position and scale are not recalculated.
        mHint = hint;
        invalidate();
    }


    /**
     * Recursive search in all ViewGroup to find the target view or an EditText
     *
     * @param view ViewGroup to initiate the search, like a Relative or LinearLayout
     * @return The target view or EditText, or Null if not found
     */
    private View findTarget(View view) {
        // Checks in this order: the view's own id; the view itself being an EditText, in
        // fixed-hint mode only; the leaf descendants' ids; and finally the first leaf EditText,
        // outside fixed-hint mode. A descendant found by id leaves mHasContainer unchanged, while
        // every other match clears it, which drops the container padding from the expanded Y.
        View target;
        if (view.getId() == mViewTargetId) {
            mHasContainer = false;
            target = view;
        } else if (mIsFixedHint && view instanceof EditText) {
            mHasContainer = false;
            target = view;
        } else {
            ArrayList<View> allChild = getChilds(view);
            if (allChild != null) {
                for (View v : allChild) {
                    if (v.getId() == mViewTargetId) {
                        return v;
                    }
                }
                if (!mIsFixedHint) {
                    for (View v : allChild) {
                        if (v instanceof EditText) {
                            mHasContainer = false;
                            return v;
                        }
                    }
                }
            }
            target = null;
        }
        return target;
    }

    /**
     * Depth-first, in child order, and it returns only leaf views. A ViewGroup is never in the
     * list itself, so an id set on a nested ViewGroup cannot match. An empty group yields an empty
     * list.
     */
    private ArrayList<View> getChilds(View v) {
        ArrayList<View> allchilds;
        if (v instanceof ViewGroup) {
            allchilds = new ArrayList<>();
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                allchilds.addAll(getChilds(child));
            }
        } else {
            allchilds = new ArrayList<>();
            allchilds.add(v);
        }
        return allchilds;
    }
}
