package com.valvitor.syvitro.app.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.MyBuildConfig;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.data.entities.KeyValuePair;

import java.util.List;

/** Small helpers shared by screens: connectivity, keyboard, exit confirmation, animations, text. */
public class Utils {
    private static final long EXIT_WINDOW_MS = 2000;
    private static final long REVEAL_DURATION_MS = 250;
    private static long lastBackPress;

    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideSoftKeyBoard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the activity may close: always if forced or if it is not the last screen of the
     * task; otherwise only on a second back press within two seconds (the first one shows a toast).
     */
    public static boolean doubleCheckToExit(Activity activity, boolean force) {
        if (force || !activity.isTaskRoot()) return true;
        long now = SystemClock.uptimeMillis();
        if (lastBackPress != 0 && now - lastBackPress < EXIT_WINDOW_MS) {
            lastBackPress = 0;
            return true;
        }
        lastBackPress = now;
        Toast.makeText(activity, R.string.exit_press_back_again, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Without a connection, tells the user and offers to retry, which restarts the screen. */
    public static void checkConnectionAndLaunchActivity(final Activity activity) {
        if (hasConnection(activity)) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.error_message_when_network_is_lost)
                .setCancelable(false)
                .setPositiveButton(R.string.connection_retry, (dialog, which) -> {
                    if (hasConnection(activity)) activity.recreate();
                    else checkConnectionAndLaunchActivity(activity);
                })
                .show();
    }

    /** Shows or hides the view, growing it from or shrinking it to its centre. */
    public static void revealAnimateView(final View view, boolean show) {
        if (view == null) return;
        view.animate().cancel();
        if (show) {
            view.setScaleX(0f);
            view.setScaleY(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().scaleX(1f).scaleY(1f).setDuration(REVEAL_DURATION_MS).start();
        } else {
            view.animate().scaleX(0f).scaleY(0f).setDuration(REVEAL_DURATION_MS)
                    .withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    /** Hides the first view and shows the second one in its place. */
    public static void revealAnimateViews(View toHide, View toShow) {
        revealAnimateView(toHide, false);
        revealAnimateView(toShow, true);
    }

    /** Columns of a staggered picture grid: three on tablets (600dp and wider), two otherwise. */
    public static int getStaggeredGridSpan(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600 ? 3 : 2;
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The text with the characters from start to end in bold. */
    public static SpannableString getBoltText(int start, int end, String text) {
        SpannableString result = new SpannableString(text);
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        result.setSpan(new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /** The e-mail with its user part hidden but the first letter, e.g. j***@mail.com. */
    public static String getInvisibleEmail(String email) {
        if (email == null) return "";
        int at = email.indexOf('@');
        if (at <= 0) return email;
        StringBuilder result = new StringBuilder().append(email.charAt(0));
        for (int i = 1; i < at; i++) result.append('*');
        return result.append(email.substring(at)).toString();
    }

    /** Appends to target a copy of each pair in source. */
    public static void cloneListByValue(List<KeyValuePair<String>> target, List<? extends KeyValuePair<String>> source) {
        if (source == null) return;
        for (KeyValuePair<String> item : source) {
            target.add(new KeyValuePair<>(item.getKey(), item.getValue()));
        }
    }

    /** Reports a conversion to AdWords with the portal's conversion id and the label stored under labelKey. */
    public static void sendAdwordsConversion(Context context, String labelKey) {
        String conversionId = App.settingsService.getStoredParamString("new_adwords_conversion_id");
        String label = App.settingsService.getStoredParamString(labelKey);
        if (context == null || conversionId == null || conversionId.isEmpty() || label == null || label.isEmpty()) return;
        AdWordsConversionReporter.reportWithConversionId(context, conversionId, label, "0", true);
    }

    /**
     * Compares the installed version code with the stored one; on a change it stores both versions
     * and raises the new-features flag (not on the first install).
     */
    public static void checkIfIsAnUpdate() {
        int installed = MyBuildConfig.getInstance().getVersionCode();
        int stored = App.settingsService.getStoredParamInt(SettingsService.SETTING_CURRENT_VERSION);
        if (stored != installed) {
            boolean isUpdate = stored != 0;
            App.settingsService.storeParam(SettingsService.SETTING_OLD_VERSION, isUpdate ? stored : installed);
            App.settingsService.storeParam(SettingsService.SETTING_CURRENT_VERSION, installed);
            App.settingsService.storeParam(SettingsService.SHOW_VERSION_NEW_FEATURES_POP_UP, isUpdate);
        }
    }

    /**
     * Fades the text colour from one colour to another; the transition drawable is shown at the
     * end while it runs and the final drawable once it is done.
     */
    public static void transitionTextViewColor(final TextView textView, int fromColor, int toColor, final Drawable finalDrawable,
                                               int duration, Drawable transitionDrawable) {
        if (textView == null) return;
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, transitionDrawable, null);
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> textView.setTextColor((Integer) animation.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, finalDrawable, null);
            }
        });
        animator.start();
    }
}
