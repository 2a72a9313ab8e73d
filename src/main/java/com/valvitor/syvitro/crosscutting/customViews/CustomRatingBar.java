/*
 * Creates five ImageViews in a horizontal row and draws each one as a filled or empty system star
 * from the stored rating. The rating is clamped when set and rounded only when drawn. Setting a
 * listener installs a click handler on every star, and passing null removes the handlers and makes
 * the stars unclickable.
 */
package com.valvitor.syvitro.crosscutting.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars showing a rating. With a listener set, tapping a star sets the rating to
 * that star and reports it; without one the bar is display-only.
 */
public class CustomRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChanged(View view, float rating);
    }

    private static final int STARS = 5;
    private final ImageView[] stars = new ImageView[STARS];
    private float rating;
    private OnRatingChangeListener listener;

    public CustomRatingBar(Context context) {
        // Delegates with no attributes, so both constructors build the same five stars.
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            stars[i] = new ImageView(context);
            addView(stars[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Draws the first row, all empty, since the rating starts at 0.
        refresh();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Clamps to 0..5: setRating(7) stores 5 and setRating(-1) stores 0, while a fraction such
        // as 3.4 is kept as it is.
        this.rating = Math.max(0, Math.min(STARS, rating));
        refresh();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
        for (int i = 0; i < STARS; i++) {
            // Copied to a final local so that each lambda keeps its own star number, 1 to 5.
            final int value = i + 1;
            stars[i].setOnClickListener(listener == null ? null : v -> {
                setRating(value);
                // Reports the clamped stored rating through the field, which is non-null whenever
                // these handlers are installed.
                this.listener.onRatingChanged(this, rating);
            });
            stars[i].setClickable(listener != null);
        }
    }

    /** Pops the stars in one after another. */
    public void animateViews() {
        for (int i = 0; i < STARS; i++) {
            stars[i].setScaleX(0f);
            stars[i].setScaleY(0f);
            // Each star starts 80 ms after the one before, so the fifth waits 320 ms and finishes
            // at 520 ms.
            stars[i].animate().scaleX(1f).scaleY(1f).setStartDelay(i * 80L).setDuration(200).start();
        }
    }

    private void refresh() {
        // Math.round rounds halves up: a rating of 2.5 fills three stars and 2.4 fills two.
        int filled = Math.round(rating);
        for (int i = 0; i < STARS; i++) {
            stars[i].setImageResource(i < filled ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
