package com.valvitor.syvitro.app.activities;

import android.support.annotation.NonNull;

import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;

import java.util.Collection;

/**
 * Shared personal-info form: identification, phones, birth date calendar and city.
 */
public interface IMainEditPersonalInfoActivity extends IBaseActivity {
    void setIdentificationTypes(ItemDictionary itemTypeSelected);

    void fillIdentificationTypes(Collection<ItemDictionary> cellPhones);

    void setIdentificationHint(String hint);

    void setIdentificationSpinnerVisibility(int visibility);

    void setCalendarImageVisibility(int visibility);

    /**
     * Both prefixes are required, even when the second phone is hidden.
     */
    void setPhonePrefixButtons(@NonNull String mainPhone, @NonNull String secondPhone);

    void setSecondPhoneVisible();

    void setSecondPhoneInvisible();

    /**
     * single and viewId choose which phone's verification button is shown.
     */
    void setPhoneVerificationBtnVisible(boolean single, int viewId);

    void setPhoneVerificationBtn(int color, boolean enabled);

    DelayAutocompleteTextView getCityEditText();

    void openCv();
}
