/*
 * Shared base for the job-experience add and edit screens, binding the form views and passing user
 * actions to a presentation model of type T. loadViews looks up the province suggestion box, the
 * company and description fields, the main layout and the save button, and wires the current-job
 * checkbox straight to the model. Suggestion events from the event bus reach the model through the
 * onEvent methods, and the model registers on the bus at each resume. The text getters return ""
 * rather than null when a field is missing.
 */
package com.valvitor.syvitro.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.IReplaceJobExperiencePresentationModel;
import com.valvitor.syvitro.app.suggest.SuggestTextView;
import com.valvitor.syvitro.domain.events.EmptySuggestionEvent;
import com.valvitor.syvitro.domain.events.SelectedSuggestionEvent;

public abstract class MainReplaceJobExperienceActivity<T extends IReplaceJobExperiencePresentationModel>
        extends BaseActivity<T>
        implements IMainReplaceJobExperienceActivity {

    public static final String TAG = MainReplaceJobExperienceActivity.class.getSimpleName();

    /**
     * loadViews must find this button before setEnabledSaveButton is called, because that method
     * dereferences it without a check.
     */
    protected Button saveButton;
    protected EditText companyNameEditText;
    private EditText descriptionEditText;
    protected LinearLayout mainLinearLayout;
    protected SuggestTextView provinceAutocompleteTextView; // Sugerencia de provincia

    //region Overrides
    @Override
    public void resumeActivity() {
        super.resumeActivity();
        // The model registers on each resume, so subclasses that override resumeActivity must call
        // super to keep this.
        presentationModel.registerBus();
    }
    //endregion

    //region Overrides para el patrón Template

    @Override
    protected void loadViews() {
        provinceAutocompleteTextView = (SuggestTextView) findViewById(R.id.form_province);
        companyNameEditText = (EditText) findViewById(R.id.form_company_name);
        descriptionEditText = (EditText) findViewById(R.id.form_description);
        mainLinearLayout = (LinearLayout) findViewById(R.id.main_linear_layout);
        // After this, the current-job checkbox is wired so that each toggle calls setIsActualJob
        // with the new checked state.
        saveButton = (Button) findViewById(R.id.button_save);
        ((CheckBox) findViewById(R.id.form_ending_date_is_actual)).setOnCheckedChangeListener((box, checked) -> presentationModel.setIsActualJob(checked));
    }
    //endregion

    //region Overrides de propiedades
    public void setHeaderTitle(String title) {
        TextView titleTextView = (TextView) findViewById(R.id.page_title);
        if (titleTextView != null)
            titleTextView.setText(title);
    }

    public void setCompanyName(String companyName) {
        if (companyNameEditText != null)
            companyNameEditText.setText(companyName);
    }

    public String getCompanyName() {
        // A missing field reads as an empty string.
        return companyNameEditText != null ? companyNameEditText.getText().toString() : "";
    }

    public void setDescription(String description) {
        if (descriptionEditText != null)
            descriptionEditText.setText(description);
    }

    public String getDescription() {
        return descriptionEditText != null ? descriptionEditText.getText().toString() : "";
    }

    @Override
    public SuggestTextView getProvinceAutocompleteTextView() {
        return provinceAutocompleteTextView;
    }
    //endregion

    //region Overrides comunes
    @Override
    public void clearAllFocus() {
        // Requesting focus on the container takes it away from whichever form field held it.
        if (mainLinearLayout != null)
            mainLinearLayout.requestFocus();
    }
    //endregion

    //region Eventos
    public void onEvent(SelectedSuggestionEvent event) {
        // The SelectedSuggestionEvent received from the bus is passed to the model unchanged, and
        // EmptySuggestionEvent below is handled the same way.
        presentationModel.onSelectedSuggestion(event);
    }

    public void onEvent(EmptySuggestionEvent event) {
        presentationModel.onEmptySuggestion(event);
    }
    //endregion

    //region Overrides propios de la clase
    @Override
    public void setEnabledSaveButton(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public void setCalendarImageVisibility(int idCalendarImageView, int visibility) {
        // The caller passes the calendar icon's view id and a View visibility constant such as
        // View.GONE; an id that is not in the layout is ignored.
        ImageView imageView = (ImageView) findViewById(idCalendarImageView);
        if (imageView != null)
            imageView.setVisibility(visibility);
    }
    //endregion

    //region Botones
    public void onClickSave(View v) {
        if (presentationModel != null)
            presentationModel.onClickSave();
    }
    //endregion

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }
}
