/*
 * Drives a screen for editing a logged-in candidate's personal data: name, surname,
 * identification, birth date, city, two phone numbers and profile photo. When the view is bound it
 * wires the validators and image service to that view, adjusts the layout for the portal and asks
 * the candidate service for the candidate. The CandidateLoadedEvent handler stores clones, fills
 * the form and then requests the identification-type dictionary, whose event fills the spinner
 * (filtered on the Chile portal). Spinner, prefix, date-picker and image callbacks write straight
 * into the shared candidate field. On save the text fields are read, the whole candidate is
 * validated and sent to the edit service, and the success or error event closes the loading
 * dialog.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IEditPersonalInfoActivity;
import com.valvitor.syvitro.app.activities.IMainEditPersonalInfoActivity;
import com.valvitor.syvitro.app.candidate.EditCandidateValidation;
import com.valvitor.syvitro.app.candidate.IEditCandidateValidation;
import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.FormValidatorService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.app.services.IProfileImageService;
import com.valvitor.syvitro.app.services.PendingRedirectionHandler;
import com.valvitor.syvitro.app.services.ProfileImageService;
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle;
import com.valvitor.syvitro.crosscutting.annotations.Portal;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.crosscutting.utils.DateConverter;
import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.Globals;
import com.valvitor.syvitro.crosscutting.utils.IDateConverter;
import com.valvitor.syvitro.crosscutting.utils.IDateUtils;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.data.entities.response.PhonePrefixResponse;
import com.valvitor.syvitro.domain.EditCandidatePersonalInfoErrorEvent;
import com.valvitor.syvitro.domain.events.CandidateLoadedEvent;
import com.valvitor.syvitro.domain.events.DatePickerEvent;
import com.valvitor.syvitro.domain.events.DictionaryByPortalLoadedEvent;
import com.valvitor.syvitro.domain.events.EditCandidatePersonalInfoSuccessfullyEvent;
import com.valvitor.syvitro.domain.kpi.annotations.KpiType;
import com.valvitor.syvitro.domain.services.DictionaryService;
import com.valvitor.syvitro.domain.services.IDictionaryService;
import com.valvitor.syvitro.domain.services.candidate.CandidateService;
import com.valvitor.syvitro.domain.services.candidate.CandidateServiceEdit;
import com.valvitor.syvitro.domain.services.candidate.ICandidateService;
import com.valvitor.syvitro.domain.services.candidate.ICandidateServiceEdit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class MainEditPersonalInfoPresentationModel extends BaseCVRegistrationPresentationModel implements IEditPersonalInfoPresentationModel {

    public static final String EVENT_LABEL_ERROR_UNEXPECTED = "Error no controlado";
    /**
     * Working copy that the form and the callbacks edit. It is replaced by a clone when
     * CandidateLoadedEvent arrives, and it is what gets validated and sent on save.
     */
    public Candidate candidate;
    /**
     * Separate clone taken when the candidate loads. After that, only the photo is written to it
     * in this code.
     */
    protected Candidate originalCandidate;
    final IDictionaryService dictionaryService;
    private IFormValidatorService formValidatorService;
    private ICandidateService candidateService;
    private ICandidateServiceEdit candidateServiceEdit;
    private ICustomDialogService customDialogService;
    private Context mContext;
    private IProfileImageService profileImageService;
    private IDateUtils dateUtils;
    private IDateConverter dateConverter;
    private IEditCandidateValidation editCandidateValidation;
    private IActivityStarterService activityStarterService;
    /**
     * Read only in layoutConfiguration, which runs from onBound, so preventSurnameFocus has to be
     * called before binding to have any effect.
     */
    private boolean shouldPreventSurnameFocusing = false;

    /**
     * Every collaborator is created here rather than injected. Both candidates start as empty
     * objects, so code that reads candidate before the server reply does not hit a null candidate.
     */
    public MainEditPersonalInfoPresentationModel(final Context context) {
        super(context);
        mContext = context;
        formValidatorService = new FormValidatorService();
        candidateService = new CandidateService();
        candidateServiceEdit = new CandidateServiceEdit();
        customDialogService = new CustomDialogService(context);
        profileImageService = new ProfileImageService(context);
        dateUtils = new DateUtils();
        dateConverter = new DateConverter();
        editCandidateValidation = new EditCandidateValidation();
        activityStarterService = new ActivityStarterService();
        dictionaryService = new DictionaryService(context);
        candidate = new Candidate();
        originalCandidate = new Candidate();
    }

    @Override
    public void unregisterBus() {
        // The profile image service keeps its own bus registration, so it is paired with the base
        // class's registration and unregistration.
        super.unregisterBus();
        profileImageService.unregisterBus();

    }

    @Override
    public void registerBus() {
        super.registerBus();
        profileImageService.registerBus();

    }

    @Override
    public void onBound() {
        super.onBound();

        if (isLogged() && hasCandidateId()) {
            formValidatorService.setBaseActivity(view);
            editCandidateValidation.setBaseActivity(view);
            profileImageService.setPresentationModel(this);
            layoutConfiguration();
            loadCandidateFromServer();
        }else{
            view.finish();
        }
    }

    protected void layoutConfiguration() {
        // A caller can suppress the initial surname focus; the portal tweaks run either way.
        if (!shouldPreventSurnameFocusing) {
            requestSurnameFocus();
        }
        portalConfigurations();
    }

    @Override
    public void requestSurnameFocus(){
        // Focus is only moved during the registration flow. When editing an existing profile this
        // does nothing.
        if(isInRegistrationProcess) {
            final EditText surnameEditText = (EditText) view.findViewById(R.id.frm_surname);
            surnameEditText.requestFocus();
        }
    }

    protected void portalConfigurations() {
        // On the Mexico portal the identification type row is hidden, and the identification
        // number is not checked on save.
        if (App.settingsService.getPortalId() == Portal.Mexico) {
            view.findViewById(R.id.identification_type_lay).setVisibility(View.GONE);
            editCandidateValidation.checkNin(false);
        }
    }

    private void loadCandidateFromServer() {
        // The loading dialog shown here is dismissed in onEvent(CandidateLoadedEvent) when the
        // reply arrives.
        customDialogService.showLoadingDialog();
        candidateService.getAsync(App.settingsService.getCandidateId());
    }

    @Override
    public void load() {
        // Only the identification-type dictionary is requested. It is called after the candidate
        // loads, so filterDictionaryValues sees the loaded ninTypeId.
        dictionaryService.getDictionaryAsync(DictionaryByPortal.IdentificationType);
    }

    @Override
    public void onSelectedIdentificationTypes(ItemDictionary item, int position) {
        // Stores the dictionary code of the chosen item as the type and clears any earlier error
        // shown on the identification container.
        candidate.ninTypeId = item.getCode();
        formValidatorService.removeContainerInputLayoutError(R.id.identification_container_input_layout);
    }


    @Override
    public int getNinTypeId() {

        // Returns 0 for "no type", whether candidate or its ninTypeId is null.
        return candidate != null && candidate.ninTypeId != null ? candidate.ninTypeId : 0;
    }

    @Override
    public void onPhonePrefixSelected(String item, int position) {
        // position is used here as the phone slot: 0 sets the first number's prefix, and any other
        // value sets the second.
        if (position == 0) {
            candidate.phoneNumber1.prefix = item;
        } else {
            candidate.phoneNumber2.prefix = item;
        }
    }

    @Override
    public void onSavePersonalInfo() {
        // Old errors are cleared first, then the text fields are copied into candidate. Validation
        // gets the current candidate and validator on every save. If validation fails, nothing is
        // sent and the validator is left to show the errors.
        removeErrorMessages();
        loadCandidateFromLayout();
        editCandidateValidation.setCandidate(candidate);
        editCandidateValidation.setFormValidationService(formValidatorService);

        if (editCandidateValidation.isValid()) {
            customDialogService.showLoadingDialog();
            // The loading dialog is dismissed in
            // onEvent(EditCandidatePersonalInfoSuccessfullyEvent) or in the error handler.
            candidateServiceEdit.call(candidate);
        }
    }

    private void loadCandidateFromLayout() {
        // Only the free-text fields are read here. Birth date, type, prefixes, city and photo
        // reach candidate through their own callbacks.
        candidate.name = view.getTextView(R.id.frm_name);
        candidate.surname = view.getTextView(R.id.frm_surname);
        candidate.nin = view.getTextView(R.id.frm_identification_number);
        candidate.phoneNumber1.phone = view.getTextView(R.id.frm_phone_1);
        candidate.phoneNumber2.phone = view.getTextView(R.id.frm_phone_2);
    }

    @Override
    public void removeErrorMessages() {
        // Also shows the calendar icon again, which is presumably hidden while the birthday field
        // shows an error.
        formValidatorService.removeErrors();
        ((IEditPersonalInfoActivity) view).setCalendarImageVisibility(View.VISIBLE);
    }

    private boolean checkCandidateLoaded(Candidate candidate) {
        boolean success = true;
        // A null candidate from the service shows an error dialog and returns false, so the caller
        // leaves the form untouched.
        if (candidate == null) {
            success = false;
            customDialogService.showErrorDialog(view.getString(R.string.error_getting_candidate_data));
        }
        return success;
    }

    @Override
    public void onPersonalInfoModified(final EditCandidatePersonalInfoSuccessfullyEvent event) {
        // Success needs a non-empty candidate id in the event. That id is stored in settings, and
        // during registration the event is logged and the CV screen is opened. The candidate is
        // then fetched again and this screen finishes. A missing id shows the generic error dialog
        // instead.
        if (isCandidateIdFromEventValid(event)) {
            PendingRedirectionHandler.INSTANCE.sendKpiForClass(getActivity().getClass(), KpiType.REGISTER_FROM_TOKEN_AUTOLOGIN_PERSONALINFO_OK);
            final String candidateId = event.getCandidate().id;
            App.settingsService.storeParam("com.readarbor.syvitro.SETTING_CANDIDATE_ID", candidateId);
            if (isInRegistrationProcess) {
                App.firebaseAnalytics.logEvent("register_personal_data_ok", new FirebaseBundle.Builder().build());
                ((IEditPersonalInfoActivity) view).openCv();
            }
            candidateService.getAsync(candidateId);
            view.finish();
        }else{
            personalInfoModifiedBadly();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        profileImageService.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isCandidateIdFromEventValid(EditCandidatePersonalInfoSuccessfullyEvent event) {
        // Each part is checked in turn, so a null event, a null candidate or an empty id all count
        // as invalid.
        return event != null && event.getCandidate() != null && !ValidationParams.isEmptyString(event.getCandidate().id);
    }

    @Override
    public void openImageSourceOptionDialog() {
        profileImageService.openImageSourceOptionDialog();
    }

    private void setBirthDate() {
        // Shows the date as day/month/year with two-digit day and month, for example 5 March 1990
        // as "05/03/1990".
        view.setText(R.id.frm_birthday, dateUtils.getFormatted(candidate.birthDate, "dd/MM/yyyy"));
    }

    private String getCity() {
        // Gives an empty string instead of failing when there is no candidate.
        return candidate != null ? candidate.getCity() : "";
    }

    private void checkVisibilitySecondPhone() {
        final String phone2 = getPhone(1);
        // The second phone row is hidden when the second number is empty and shown otherwise.
        if (ValidationParams.isEmptyString(phone2)) {
            ((IEditPersonalInfoActivity) view).setSecondPhoneInvisible();
        } else {
            ((IEditPersonalInfoActivity) view).setSecondPhoneVisible();
        }
    }

    private String getPhone(int index) {
        // Index 0 reads the first number; any other index reads the second.
        return index == 0 ? candidate.phoneNumber1.phone : candidate.phoneNumber2.phone;
    }

    /**
     * The buttons show each phone's stored prefixAbbr text, not the raw prefix.
     */
    private void setPrefixToBtns() {
        ((IMainEditPersonalInfoActivity) view).setPhonePrefixButtons(candidate.phoneNumber1.prefixAbbr, candidate.phoneNumber2.prefixAbbr);
    }

    private String searchPrefixAbbreviation(String prefix, final ArrayList<PhonePrefixResponse> values) {
        // Linear scan for the first entry whose prefix equals the given one, returning its
        // combined abbreviation-and-prefix text. With no match, or an empty list, the generic
        // prefix string resource is returned.
        for (final PhonePrefixResponse value : values) {
            if (value.prefix.equals(prefix)) {
                prefix = value.abbreviationAndPrefix;
                return prefix;
            }
        }
        prefix = mContext.getString(R.string.prefix);
        return prefix;
    }

    @Override
    public void showDatePicker() {
        // The default date is a fixed number of years back, unless the candidate has a birth date
        // that dateUtils accepts. Selectable dates run from the maximum registration age back up
        // to today. The chosen date comes back as a DatePickerEvent.
        Date defaultDate = dateUtils.getDateForYearsAgo(Globals.DEFAULT_AGE_FOR_REGISTRATION);
        final Date minDate;
        final Date maxDate;

        if (candidate.birthDate != null && dateUtils.isCorrect(candidate.birthDate)) {
            defaultDate = candidate.birthDate;
        }
        minDate = dateUtils.getDateForYearsAgo(Globals.MAXIMUM_AGE_FOR_REGISTRATION);
        final Calendar calendar = Calendar.getInstance();
        maxDate = calendar.getTime();
        customDialogService.showDatePickerDialog(defaultDate, minDate, maxDate, null);
    }

    @Override
    public void profileImageModified(String fileName) {
        // Both copies receive the new file name, so the photo is the same in the working copy and
        // the original copy.
        candidate.photo = fileName;
        originalCandidate.photo = fileName;
    }

    @Override
    public ImageView getProfileImageView() {
        // Returns null when no view is bound, so the image service can check for it.
        return view != null ? (ImageView) view.findViewById(R.id.profile_image) : null;
    }

    @Override
    public int getErrorImage() {
        return R.drawable.ico_user_profile;
    }

    @Override
    public ProgressBar getProfileImageViewProgressBar() {
        return view != null ? (ProgressBar) view.findViewById(R.id.profile_image_loading_indicator) : null;
    }

    /**
     * Writes every loaded value into the form. The identification spinner is only preset when a
     * type greater than 0 is stored, using the type id and number.
     */
    private void updateContentViews() {
        view.setText(R.id.frm_name, candidate.name);
        view.setText(R.id.frm_surname, candidate.surname);
        view.setText(R.id.frm_desired_position, candidate.getDesiredPosition());
        view.setText(R.id.frm_identification_number, candidate.nin);
        setBirthDate();
        view.setText(R.id.frm_city, getCity());
        view.setText(R.id.frm_phone_1, getPhone(0));
        view.setText(R.id.frm_phone_2, getPhone(1));

        if (getNinTypeId() > 0) {
            ((IMainEditPersonalInfoActivity) view).setIdentificationTypes(new ItemDictionary(candidate.ninTypeId, candidate.nin));
        }
        setPrefixToBtns();
    }

    private void checkPhoneVerified() {
        ((IMainEditPersonalInfoActivity) view).setPhoneVerificationBtnVisible(candidate.phoneNumber1.showVerificationBtn, 0);
        ((IMainEditPersonalInfoActivity) view).setPhoneVerificationBtnVisible(candidate.phoneNumber2.showVerificationBtn, 1);
        if (candidate.phoneNumber1.verified) {
            ((IMainEditPersonalInfoActivity) view).setPhoneVerificationBtn(R.id.verify_phone_1, true);
        }
        if (candidate.phoneNumber2.verified) {
            ((IMainEditPersonalInfoActivity) view).setPhoneVerificationBtn(R.id.verify_phone_2, true);
        }
    }

    private void checkCitySelection(String cityName, Integer cityId) {
        // City name and id are stored first; the candidate then decides whether the pair is valid.
        // On failure, the error message includes the entered city name.
        candidate.setCity(cityName);
        candidate.setCityId(cityId);
        if (!candidate.isCityValid()) {
            formValidatorService.setTextInputLayoutError(R.id.frm_city_container, String.format(view.getString(R.string.error_message_personal_info_bad_city_selection), cityName));
        }
    }

    private void personalInfoModifiedBadly() {
        // A single generic message covers both an event with no candidate id and an error event
        // from the edit call.
        final String message = view.getString(R.string.error_edit_personal_info_candidate_unexpected_error);
        customDialogService.showErrorDialog(message);
    }

    private Map<Integer, String> filterDictionaryValues(Map<Integer, String> typeItems) {
        // Only the Chile portal filters identification types; on every other portal the spinner
        // shows the full list.
        if (App.settingsService.getPortalId() != Portal.Chile) {
            ((IMainEditPersonalInfoActivity) view).setIdentificationSpinnerVisibility(View.VISIBLE);
        } else {
            // On Chile, the incoming map is replaced by this one, so at most the default type and
            // the candidate's own type survive.
            final Map<Integer, String> filteredItems = new HashMap<>();
            final int identificationTypeId = getNinTypeId();
            if (identificationTypeId == 0 || identificationTypeId == 1) {// no type or the default type registered
                // Example: a stored type of 0 becomes 1, the spinner is hidden and an empty map is
                // returned, so only the RUT hint remains.
                candidate.ninTypeId = 1;
                ((IMainEditPersonalInfoActivity) view).setIdentificationSpinnerVisibility(View.GONE);
                ((IMainEditPersonalInfoActivity) view).setIdentificationHint(view.getString(R.string.edit_personal_info_edt_hint_rut_chileno));
            } else {// in case other identification type registered
                // Example: a stored type of 3 gives a map with keys 1 and 3 taken from the
                // dictionary. If key 3 is missing from the dictionary, its value is null.
                filteredItems.put(1, typeItems.get(1));
                filteredItems.put(identificationTypeId, typeItems.get(identificationTypeId));
                ((IMainEditPersonalInfoActivity) view).setIdentificationSpinnerVisibility(View.VISIBLE);
                ((IMainEditPersonalInfoActivity) view).setIdentificationHint(view.getString(R.string.input_hint_edit_personal_info_credential));
            }
            typeItems = filteredItems;
        }
        return typeItems;
    }

    public void onEvent(CandidateLoadedEvent event) {
        // The local variable shadows the field. The event's candidate is checked, then cloned
        // twice, so the working copy and the original are separate objects.
        final Candidate candidate = event.getCandidate();
        customDialogService.dismissLoadingDialog();
        if (checkCandidateLoaded(candidate)) {
            this.candidate = candidate.clone();
            this.originalCandidate = candidate.clone();
            // this.candidate is set before the view helpers run because they all read the field.
            // load() runs last so the dictionary filter sees the loaded type.
            profileImageService.loadProfileImage(candidate.photo);
            checkVisibilitySecondPhone();
            updateContentViews();
            load();
        }
    }

    public void onEvent(DictionaryByPortalLoadedEvent event) {
        if (event != null) {
            // Only identification types are handled. The result is filtered and turned into
            // spinner items headed by a "choose an option" entry.
            switch (event.getDictionaryType()) {
                case IdentificationType:
                    final Map<Integer, String> identificationTypes = filterDictionaryValues(event.getDictionary());
                    ((IEditPersonalInfoActivity) view).fillIdentificationTypes(createCollection(R.string.choose_an_option, identificationTypes));
                    break;
                default:
                    break;
            }
        }
    }

    public void onEvent(EditCandidatePersonalInfoSuccessfullyEvent event) {
        // Dismisses the loading dialog shown in onSavePersonalInfo before the result is handled.
        customDialogService.dismissLoadingDialog();
        onPersonalInfoModified(event);
    }

    public void onEvent(final DatePickerEvent event) {
        // Day, month and year are passed to the converter unchanged. Any birthday error is cleared
        // before the new date is stored and displayed.
        final int day = event.getDayOfMonth();
        final int month = event.getMonth();
        final int year = event.getYear();
        formValidatorService.removeEditTextErrorMessage(R.id.frm_birthday);
        candidate.birthDate = dateConverter.getDate(day, month, year);
        setBirthDate();
    }

    public void onEvent(EditCandidatePersonalInfoErrorEvent event) {
        // Closes the save dialog and shows the same generic error used when a success event has no
        // candidate id.
        customDialogService.dismissLoadingDialog();
        personalInfoModifiedBadly();
    }

    @Override
    public void onSuggestionSelected(final int origin, int id, String suggestion) {
        // Any suggestion clears every form error; origin, id and the text itself are not used.
        formValidatorService.removeErrors();
    }

    @Override
    public void preventSurnameFocus(boolean shouldPrevent) {
        // Only takes effect if set before onBound calls layoutConfiguration.
        shouldPreventSurnameFocusing = shouldPrevent;
    }

}
