/*
 * Shows and clears validation errors on the form views of an IBaseActivity, keeping the id of each
 * field that currently shows an error in fieldsWithError. Each set method looks up the view, shows
 * the message and records the id once; each remove method clears the message and drops the id.
 * removeErrors drains the list by choosing a remover from the view type. hasErrors and hasError
 * read only that list, and setBaseActivity must be called first because every lookup goes through
 * the activity.
 */
package com.valvitor.syvitro.app.services;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout;

import java.util.ArrayList;
import java.util.List;

public class FormValidatorService implements IFormValidatorService {
    private IBaseActivity baseActivity;
    /**
     * Ids in insertion order without duplicates, because addFieldWithError checks before adding.
     */
    private List<Integer> fieldsWithError = new ArrayList<>();

    public void setBaseActivity(IBaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void removeErrors() {
        // Always takes the head id, and the trailing removeFieldWithError drops it even when the
        // view lookup finds nothing, so each pass shortens the list by one.
        while (this.fieldsWithError.size() > 0) {
            int fieldWithError = this.fieldsWithError.get(0);
            View fieldWithErrorView = baseActivity.findViewById(fieldWithError);

            if (fieldWithErrorView instanceof Spinner) {
                this.removeSpinnerErrorMessage(fieldWithError);
            } else if (fieldWithErrorView instanceof CheckBox) {
                this.removeCheckBoxErrorMessage(fieldWithError);
            } else if (fieldWithErrorView instanceof TextInputLayout) {
                this.removeTextInputLayoutErrorMessage(fieldWithError);
            } else if (fieldWithErrorView instanceof ContainerInputLayout) {
                this.removeContainerInputLayoutError(fieldWithError);
            } else {
                // Any view not matched above, including a missing one, goes through the EditText
                // path, whose null check skips a missing view.
                this.removeEditTextErrorMessage(fieldWithError);
            }
            // Usually a no-op because the helper already removed the id, but it ensures the loop
            // advances.
            this.removeFieldWithError(fieldWithError);
        }
    }

    public void removeEditTextErrorMessage(int fieldId) {
        EditText editText = ((EditText) baseActivity.findViewById(fieldId));
        this.removeEditTextErrorMessage(editText);
    }

    public void removeContainerInputLayoutError(int fieldId) {
        ContainerInputLayout containerInputLayoutView = ((ContainerInputLayout) baseActivity.findViewById(fieldId));
        if (containerInputLayoutView != null) {
            // Hides the error and removes the id.
            containerInputLayoutView.hideError();
            this.removeFieldWithError(fieldId);
        }
    }

    /**
     * Unlike setCheckBoxErrorMessage, there is no null check here: the id must resolve to a
     * CheckBox.
     */
    public void removeCheckBoxErrorMessage(int fieldId) {
        ((CheckBox) baseActivity.findViewById(fieldId)).setError(null);
        this.removeFieldWithError(fieldId);
    }

    private void removeEditTextErrorMessage(EditText editText) {
        if (editText != null) {
            editText.setError(null);
            this.removeFieldWithError(editText.getId());
        }
    }

    public void removeSpinnerErrorMessage(int fieldId) {
        Spinner spinner =  ((Spinner) baseActivity.findViewById(fieldId));
        this.removeSpinnerErrorMessage(spinner);
    }

    private void removeSpinnerErrorMessage(Spinner spinner) {
        if (spinner != null) {
            // The error sits on the spinner's currently selected TextView, not on the spinner
            // itself.
            TextView lastSelectedView = (TextView) spinner.getSelectedView();
            lastSelectedView.setError(null);
            // Removes by the spinner id, which setSpinnerErrorMessage stored.
            this.removeFieldWithError(spinner.getId());
        }
    }

    private void removeTextInputLayoutErrorMessage(int fieldId) {
        ((TextInputLayout) baseActivity.findViewById(fieldId)).setError(null);
        this.removeFieldWithError(fieldId);
    }

    private void removeContainerInputLayoutErrorMessage(int fieldId) {
        ContainerInputLayout textInputLayout = (ContainerInputLayout) baseActivity.findViewById(fieldId);
        textInputLayout.hideError();
        this.removeFieldWithError(fieldId);
    }

    /**
     * Focus moves to the field, so after several calls the last field set has focus.
     */
    public void setErrorMessage(int fieldId, String errorMessage) {
        EditText editTextToSetErrorTo = (EditText) baseActivity.findViewById(fieldId);
        if (editTextToSetErrorTo != null) {
            editTextToSetErrorTo.setError(errorMessage);
            editTextToSetErrorTo.requestFocus();
            this.addFieldWithError(fieldId);
        }
    }

    /**
     * Ids of ContainerInputLayout views are handed to setContainerInputLayoutError, so this one
     * method serves both layout kinds.
     */
    public void setTextInputLayoutError(int fieldId, String errorMessage) {
        View fieldWithErrorView = baseActivity.findViewById(fieldId);
        if (fieldWithErrorView instanceof ContainerInputLayout) {
            setContainerInputLayoutError(fieldId, errorMessage);
        } else {
            TextInputLayout textInputLayout = ((TextInputLayout) baseActivity.findViewById(fieldId));
            if (textInputLayout != null) {
                textInputLayout.setError(errorMessage);
                this.addFieldWithError(fieldId);
            }
        }
    }

    @Override
    public void setContainerInputLayoutError(int fieldId, String errorMessage) {
        ContainerInputLayout textInputLayout = ((ContainerInputLayout) baseActivity.findViewById(fieldId));
        if (textInputLayout != null) {
            textInputLayout.setError(errorMessage, true);
            this.addFieldWithError(fieldId);
        }
    }

    public void setSpinnerErrorMessage(int fieldId, String errorMessage) {
        Spinner spinnerToSetErrorTo = (Spinner) baseActivity.findViewById(fieldId);
        if (spinnerToSetErrorTo != null) {
            TextView lastSelectedView = (TextView) spinnerToSetErrorTo.getSelectedView();
            // An empty spinner has no selected view to show the error on.
            if (lastSelectedView != null) lastSelectedView.setError(errorMessage);
            // The id is recorded even when no view showed the message, so hasErrors still reports
            // the spinner as failed.
            this.addFieldWithError(fieldId);
        }
    }

    public void setCheckBoxErrorMessage(int fieldId, int messageId) {
        CheckBox checkBoxToSetErrorTo = (CheckBox) baseActivity.findViewById(fieldId);
        // Both the view and the resolved text must exist for the message to show and the id to be
        // recorded.
        String errorMessage = baseActivity.getString(messageId);
        if (checkBoxToSetErrorTo != null && errorMessage != null) {
            checkBoxToSetErrorTo.setError(errorMessage);
            this.addFieldWithError(fieldId);
        }
    }

    private void removeFieldWithError(int fieldId) {
        // indexOf compares the boxed id by value, and passing the int index makes remove delete by
        // position instead of by object.
        int fieldIdIndex = this.fieldsWithError.indexOf(fieldId);
        if (fieldIdIndex >= 0) {
            this.fieldsWithError.remove(fieldIdIndex);
        }
    }

    private void addFieldWithError(int fieldId) {
        int fieldIdIndex = this.fieldsWithError.indexOf(fieldId);
        if (fieldIdIndex < 0) {
            this.fieldsWithError.add(fieldId);
        }
    }

    public boolean hasErrors() {
        return this.fieldsWithError.size() > 0;
    }


    public boolean hasError(int fieldId) {
        int fieldIdIndex = this.fieldsWithError.indexOf(fieldId);
        return fieldIdIndex >= 0;
    }
}
