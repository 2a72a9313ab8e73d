/*
 * Shared view contract for editing personal info. It covers selecting identification types and
 * their hint, the visibility of the identification spinner and calendar image, and phone prefix
 * buttons. It also handles second-phone visibility, per-phone verification buttons, access to the
 * city autocomplete field, and opening the CV.
 */
package com.valvitor.syvitro.app.activities;

import android.support.annotation.NonNull;

import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;

import java.util.Collection;

public interface IMainEditPersonalInfoActivity extends IBaseActivity {
    void setIdentificationTypes(ItemDictionary itemTypeSelected);

    void fillIdentificationTypes(Collection<ItemDictionary> identificationTypes);

    void setIdentificationHint(String hint);

    void setIdentificationSpinnerVisibility(int visibility);

    void setCalendarImageVisibility(int visibility);

    void setPhonePrefixButtons(@NonNull String mainPhonePrefix, @NonNull String secondPhonePrefix);

    void setSecondPhoneVisible();

    void setSecondPhoneInvisible();

    /**
     * isVisible shows or hides the verification button of the phone at index (0 or 1).
     */
    void setPhoneVerificationBtnVisible(boolean isVisible, int index);

    /**
     * Unlike setPhoneVerificationBtnVisible, this picks the button by view id rather than index
     * and sets its verified state instead of its visibility.
     */
    void setPhoneVerificationBtn(int viewId, boolean isVerified);

    DelayAutocompleteTextView getCityEditText();

    void openCv();
}
