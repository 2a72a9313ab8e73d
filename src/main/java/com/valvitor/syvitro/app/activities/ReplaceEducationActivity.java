/*
 * Shared base for the education add and edit screens, binding the form and relaying choices to a
 * presentation model of type T. loadViews finds the title, the institution field, the
 * specialization suggestion box, the main layout and the save button, and builds the study level
 * and study status spinners with this activity as their selection listener. The model fills the
 * spinners through fillStudyLevel and fillStudyStatus, picks entries through the set-by-id
 * methods, and shows or hides the specialization box. Each spinner selection is sent back to the
 * model according to the spinner's id.
 */
package com.valvitor.syvitro.app.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.app.presentationmodels.IReplaceEducationPresentationModel;
import com.valvitor.syvitro.app.suggest.SuggestTextView;
import com.valvitor.syvitro.data.entities.Education;

import java.util.Collection;

public abstract class ReplaceEducationActivity<T extends IReplaceEducationPresentationModel>
        extends BaseActivity<T>
        implements IReplaceEducationActivity, AdapterView.OnItemSelectedListener {

    public static final String TAG = ReplaceEducationActivity.class.getSimpleName();

    protected TextView pageTitle;
    protected TextView institution;
    private Button saveButton;
    protected Spinner studyLevel;
    protected Spinner studyStatus;
    private SuggestTextView specializationAutocompleteTextView; // Sugerencia de especialización
    private LinearLayout mainLinearLayout;

    //region Overrides para el patrón Template

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
    }

    @Override
    protected void loadViews() {
        pageTitle = (TextView) findViewById(R.id.page_title);
        institution = (TextView) findViewById(R.id.form_institution);
        specializationAutocompleteTextView = (SuggestTextView) findViewById(R.id.form_specialization);
        mainLinearLayout = (LinearLayout) findViewById(R.id.main_linear_layout);
        saveButton = (Button) findViewById(R.id.button_save);
        // Passing this as the listener makes onItemSelected receive selections from both spinners,
        // and it tells them apart by view id.
        studyLevel = buildSpinnerById(R.id.spinner_study_level, this);
        studyStatus = buildSpinnerById(R.id.spinner_study_status, this);
    }
    //endregion

    //region IReplaceEducationActivity implementation
    @Override
    public void setStudyLevelById(ItemDictionary studyLevelId) {
        // The base helper selects the studyLevel entry matching the given item.
        trySetSpinnerPositionByItem(studyLevel, studyLevelId);
    }

    @Override
    public void setStudyStatusById(ItemDictionary studyStatusId) {
        trySetSpinnerPositionByItem(studyStatus, studyStatusId);
    }

    @Override
    public String getInstitution() {
        // A missing field reads as "" rather than null.
        return institution != null ? institution.getText().toString() : "";
    }

    @Override
    public void fillStudyLevel(Collection<ItemDictionary> itemsDictionary) {
        // onItemSelected casts the spinner's items back to ItemDictionary, so only ItemDictionary
        // entries may be loaded here.
        loadedSpinnerValues(studyLevel, itemsDictionary);
    }

    @Override
    public void fillStudyStatus(Collection<ItemDictionary> itemsDictionary) {
        loadedSpinnerValues(studyStatus, itemsDictionary);
    }

    //endregion

    //region Overrides
    @Override
    public void resumeActivity() {
        super.resumeActivity();
        // The model is told of each resume after the base activity's own resume work.
        presentationModel.onResumed();
    }

    @Override
    public void setPageTitle(String title) {
        if (pageTitle != null)
            pageTitle.setText(title);
    }

    public void setInstitution(String Institution) {
        if (institution != null)
            institution.setText(Institution);
    }

    @Override
    public void showSpecialization() {
        // Visibility switches between VISIBLE and GONE, so a hidden box takes no layout space.
        if (specializationAutocompleteTextView != null)
            specializationAutocompleteTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpecialization() {
        if (specializationAutocompleteTextView != null)
            specializationAutocompleteTextView.setVisibility(View.GONE);
    }

    @Override
    public void setEnabledSaveButton(boolean enabled) {
        // saveButton is dereferenced without a check, so this must be called after loadViews.
        saveButton.setEnabled(enabled);
    }

    @Override
    public SuggestTextView getSpecializationAutocompleteTextView() {
        return specializationAutocompleteTextView;
    }

    @Override
    public void clearAllFocus() {
        if (mainLinearLayout != null)
            mainLinearLayout.requestFocus();
    }

    @Override
    public void setCalendarImageVisibility(int idCalendarImageView, int visibility) {
        ImageView imageView = (ImageView) findViewById(idCalendarImageView);
        if (imageView != null)
            imageView.setVisibility(visibility);
    }
    //endregion

    //region Overrides Virtuales
    @Override
    public void update(Education item) {
        // Only the institution is copied from the item; the spinners and the specialization box
        // are left as they are. item must not be null.
        setInstitution(item.institution);
    }
    //endregion

    //region Override Eventos de los Drop Down
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // This dispatches on the spinner's view id, and selections from any other view match
            // no case. Each case passes both the ItemDictionary at that position and the position
            // itself; picking the third level, for example, gives position 2.
            switch (parent.getId()) {
                case R.id.spinner_study_level:
                    ItemDictionary itemDictionary = (ItemDictionary) parent.getItemAtPosition(position);
                    presentationModel.onSelectedStudyLevel(itemDictionary, position);
                    break;
                case R.id.spinner_study_status:
                    ItemDictionary selectedItem = (ItemDictionary) parent.getItemAtPosition(position);
                    presentationModel.onSelectedStudyStatus(selectedItem, position);
                    break;
            }
        } catch (Exception ex) {
            // A failed cast or an exception from the model is logged under TAG and not rethrown,
            // so the screen keeps running.
            log.e(TAG, "onItemSelected", ex);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Losing the selection leaves the model unchanged.
        return;
    }
    //endregion

    //region Botones
    public void onClickSave(View v) {
        if (presentationModel != null)
            presentationModel.onClickSave();
    }

    public void removeErrorMessages(View v) {
        // Clicks are ignored while no model exists.
        if (presentationModel != null)
            presentationModel.removeErrorMessages();
    }
    //endregion

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }
}
