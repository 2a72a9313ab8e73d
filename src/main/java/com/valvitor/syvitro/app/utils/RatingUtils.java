package com.valvitor.syvitro.app.utils;

import android.support.v4.app.FragmentManager;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.dialogs.RateAppDialog;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;

/** Shows the rate-the-app popup once it has been requested (e.g. by a notification). */
public class RatingUtils {
    private static final String TAG = "rate_app_dialog";

    /** The dialog shown, or null when no popup is pending or the app was already rated. */
    public static RateAppDialog showRatePopupIfNeeded(FragmentManager fragmentManager) {
        if (!Boolean.TRUE.equals(App.settingsService.getStoredParamBoolean(SettingsService.SHOW_RATING_POPUP))
                || Boolean.TRUE.equals(App.settingsService.getStoredParamBoolean(SettingsService.RATING_APP_ALREADY_DONE))) {
            return null;
        }
        App.settingsService.storeParam(SettingsService.SHOW_RATING_POPUP, false);
        RateAppDialog dialog = new RateAppDialog();
        dialog.show(fragmentManager, TAG);
        return dialog;
    }
}
