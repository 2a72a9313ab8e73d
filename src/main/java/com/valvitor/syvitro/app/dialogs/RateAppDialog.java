/*
 * Builds a dialog around a five-star RatingBar and acts only when the positive button is pressed.
 * onRated stores the "rating already done" flag and then branches on the star count. Four or more
 * stars open the app's store listing, and if no app can handle the market URI the store web page
 * opens instead. Fewer stars open ContactActivity with the star count as an extra. The close
 * button dismisses the dialog without storing anything.
 */
package com.valvitor.syvitro.app.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.contact.ContactActivity;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;

/**
 * Star rating popup: a high rating opens the app's store page, a lower one the contact form with
 * the stars given.
 */
public class RateAppDialog extends DialogFragment {

    /**
     * With a five-star bar, 4 and 5 stars go to the store and 0 to 3 go to the contact form.
     */
    private static final int MIN_STARS_FOR_STORE = 4;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RatingBar ratingBar = new RatingBar(getActivity());
        ratingBar.setNumStars(5);
        // Whole-star steps mean the (int) cast of getRating loses nothing; for example, 3.0
        // becomes 3.
        ratingBar.setStepSize(1);
        // Wrapped at its own width: stretched to the dialog's width the bar would tile more stars.
        FrameLayout frame = new FrameLayout(getActivity());
        frame.addView(ratingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_app_title)
                .setView(frame)
                .setPositiveButton(R.string.rate_to, (dialog, which) -> onRated((int) ratingBar.getRating()))
                .setNegativeButton(R.string.close, null)
                .create();
    }

    private void onRated(int stars) {
        // The flag is stored before the branch, so any submitted rating counts as done. That
        // includes 0 stars when the bar was never touched, and those go to the contact form.
        App.settingsService.storeParam(SettingsService.RATING_APP_ALREADY_DONE, true);
        if (stars >= MIN_STARS_FOR_STORE) {
            try {
                // The market scheme needs a store app. Without one, startActivity throws
                // ActivityNotFoundException and the catch opens the web page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valvitor.syvitro")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valvitor.syvitro")));
            }
        } else {
            Intent intent = new Intent(getActivity(), ContactActivity.class);
            // The contact screen gets the stars under PARAM_RATING_STARS.
            intent.putExtra(ContactActivity.PARAM_RATING_STARS, stars);
            startActivity(intent);
        }
    }
}
