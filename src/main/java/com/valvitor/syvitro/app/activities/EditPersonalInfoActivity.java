/*
 * Adds a desired-position autocomplete field and an optional mail-verification popup to the
 * personal-info editing inherited from MainEditPersonalInfoActivity. loadViews attaches an
 * AutoCompleteAdapter to the position field and reports every text change to the presentation
 * model as a selected suggestion. When a CandidateLoadedEvent arrives for a candidate whose mail
 * is unverified, the string extra in the launching intent decides two things: whether surname
 * focus is held back, and whether the popup is shown with that address. Closing the popup hides it
 * and asks the model for surname focus again. finish(Candidate) hands a PersonalViewModel back
 * with result code 111.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.app.presentationmodels.SuggestionsPresentationModel;
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.personal.PersonalViewModel;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.AutoCompleteAdapter;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.domain.events.CandidateLoadedEvent;

public class EditPersonalInfoActivity extends MainEditPersonalInfoActivity implements IEditPersonalInfoActivity {
    /**
     * Intent extra key whose string value is used as the address shown in the popup; when it is
     * absent, the popup never opens.
     */
    public static final String ARG_SHOULD_SHOW_FIRST_MAIL_POPUP = "com.valvitor.syvitro.SETTING_SHOULD_SHOW_FIRST_MAIL_POPUP";
    /**
     * Request code passed to openMailClient(int) when the popup's mail button is tapped.
     */
    private static final int VERIFY_MAIL_REQUEST = 12;

    DelayAutocompleteTextView desiredPositionEditText;
    /**
     * Set by onEvent just before openMailVerificationPopup formats it into the popup text.
     */
    String mMailPopupAddress;
    /**
     * Stays null until the popup is first opened, so closeMailVerificationPopup does nothing
     * before then.
     */
    LinearLayout mMailVerificationPopup;

    /// Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.text_title_edit_personal_info), R.drawable.ic_ico_toolbar_back, false);
    }

    /**
     * Returns null when the intent has no extras, lacks the key, or reading them throws. The
     * exception is swallowed, so onEvent treats every one of these cases as "no address".
     */
    private String getMailVerificationAddress() {
        String intentSector = null;
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                intentSector = extras.getString(ARG_SHOULD_SHOW_FIRST_MAIL_POPUP);
            }
        } catch (Exception e) {
        }
        return intentSector;
    }

    private void openMailVerificationPopup() {
        try {
            mMailVerificationPopup = (LinearLayout) findViewById(R.id.personal_info_verify_mail_popup);
            // Throwing here sends a missing popup view to the catch, which logs it to Crashlytics
            // instead of crashing. A missing message TextView fails on setText and ends up in the
            // same catch.
            if (mMailVerificationPopup == null) throw new IllegalStateException("Could not find popup view in parent!");
            final TextView mailTextView = (TextView) findViewById(R.id.mail_verification_sent_to);
            // Fills the address into a format string resource.
            mailTextView.setText(getString(R.string.mail_verification_sent_to, mMailPopupAddress));
            mMailVerificationPopup.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }


    @Override
    public void resumeActivity() {
        super.resumeActivity();
        // Lets a touch outside the position field clear its focus. The field is the one assigned
        // in loadViews.
        dispatchTouchEvents.addToClearFocusOnTouchOutside(desiredPositionEditText);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Every back press reports RESULT_OK, whatever was edited.
        setResult(RESULT_OK);
    }

    /**
     * Packs the candidate's name, desired position value and photo into a PersonalViewModel extra.
     * candidate.desiredPosition must be non-null, because getValue is called on it. Code 111
     * differs from RESULT_OK, which lets the caller tell a save apart from a back press.
     */
    public void finish(Candidate candidate) {
        Intent resultIntent = new Intent();
        PersonalViewModel p = new PersonalViewModel(candidate.name, candidate.desiredPosition.getValue(), candidate.photo);
        resultIntent.putExtra("candidate", p);
        setResult(111, resultIntent);
        super.finish();
    }

    @Override
    public void onNetWorkChange(boolean b) {

    }

    @Override
    protected void loadViews() {
        super.loadViews();
        desiredPositionEditText = (DelayAutocompleteTextView) findViewById(R.id.frm_desired_position);
        desiredPositionEditText.setLoadingIndicator((ProgressBar) findViewById(R.id.desired_position_pgb));
        // The suggest origin here matches the one reported in onSuggestionSelected below.
        AutoCompleteAdapter positionAdapter = new AutoCompleteAdapter(this, SuggestOrigin.JOB_POSITION_ON_PERSONAL_INFO, -1, desiredPositionEditText);
        // Requires presentationModel to also be a SuggestionsPresentationModel; otherwise this
        // cast throws ClassCastException. The same cast is repeated in the text listener.
        positionAdapter.setPresentationModel((SuggestionsPresentationModel) presentationModel);
        desiredPositionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each keystroke passes the raw text to the model as the selected suggestion at index
            // 0. The model therefore holds the typed value even when no suggestion is picked.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((SuggestionsPresentationModel) presentationModel).onSuggestionSelected(SuggestOrigin.JOB_POSITION_ON_PERSONAL_INFO,
                        0, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public DelayAutocompleteTextView getPositionEditText() {
        return desiredPositionEditText;
    }


    /// ClickHandlers

    public void closeMailVerificationPopup(View unused) {
        if (mMailVerificationPopup != null) {
            mMailVerificationPopup.setVisibility(View.GONE);
            // Undoes the preventSurnameFocus(true) set in onEvent once the popup is dismissed.
            presentationModel.requestSurnameFocus();
        }
    }

    public void openMailClient(View unused) {
        // The popup is hidden first, so it is gone when the user returns from the mail client with
        // request code 12.
        closeMailVerificationPopup(unused);
        openMailClient(VERIFY_MAIL_REQUEST);
    }

    //region Event callbacks

    @Override
    public void onEvent(CandidateLoadedEvent event) {
        if (event == null) return;
        final Candidate candidate = event.getCandidate();
        // A null event, a null candidate or an already verified mail all return before any focus
        // change.
        if (candidate == null || candidate.mailVerified) return;
        final String sectorCode = getMailVerificationAddress();
        // With no address extra, surname focus is explicitly allowed.
        if (sectorCode == null) {
            presentationModel.preventSurnameFocus(false);
            return;
        }
        presentationModel.preventSurnameFocus(true);
        // If settings already record the user's mail as verified, no popup opens, but surname
        // focus stays prevented from the line above.
        if (App.settingsService.getUserMailVerified()) return;
        mMailPopupAddress = sectorCode;
        openMailVerificationPopup();
    }

    //endregion
}
