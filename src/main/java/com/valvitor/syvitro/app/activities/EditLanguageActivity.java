/*
 * Screen for choosing a language and a proficiency level from two spinners, then saving the choice
 * through an edit-language presentation model. setUpInstances builds the model. loadViews then
 * gives each spinner its own empty adapter, with this activity as the shared selection listener.
 * The model drives the spinners back through loadingState, fillLanguages and fillLanguageLevels.
 * In return it receives resume, pause, selection and save events from here.
 */
package com.valvitor.syvitro.app.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.editor.languages.editor.EditLanguagePresentationModel;
import com.valvitor.syvitro.app.editor.languages.editor.IEditLanguagePresentationModel;
import com.valvitor.syvitro.app.entities.ItemDictionary;

import java.util.ArrayList;
import java.util.Collection;

public class EditLanguageActivity extends BaseActivity<IEditLanguagePresentationModel> implements IEditLanguageActivity, AdapterView.OnItemSelectedListener {
    Spinner languageLevels;
    ArrayAdapter<ItemDictionary> languageLevelsAdapter;

    Spinner languages;
    ArrayAdapter<ItemDictionary> languagesAdapter;

    Button saveButton;

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        presentationModel = new EditLanguagePresentationModel(this);
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        this.saveButton = (Button) findViewById(R.id.button_save);
        this.languageLevels = (Spinner) findViewById(R.id.spinner_language_levels);
        this.languageLevelsAdapter = createAdapter(this.languageLevels);
        this.languages = (Spinner) findViewById(R.id.spinner_languages);
        this.languagesAdapter = createAdapter(this.languages);
    }

    /**
     * Both spinners share this activity as their listener, so onItemSelected has to tell them
     * apart by view id. The adapter starts empty until loadingState or a fill call adds items.
     */
    private ArrayAdapter<ItemDictionary> createAdapter(Spinner spinner) {
        ArrayAdapter<ItemDictionary> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_language;
    }

    @Override
    public void resumeActivity() {
        super.resumeActivity();
        presentationModel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presentationModel.onPause();
    }

    /**
     * Replaces each list with a single placeholder item, id 0 with the loading text, so neither
     * spinner is blank while data is fetched. Any selection that reaches the model during this
     * time carries that placeholder.
     */
    @Override
    public void loadingState() {
        this.languagesAdapter.clear();
        this.languageLevelsAdapter.clear();
        this.languageLevelsAdapter.addAll(new ArrayList<ItemDictionary>() {{
            add(new ItemDictionary(0, getString(R.string.loading)));
        }});
        this.languagesAdapter.addAll(new ArrayList<ItemDictionary>() {{
            add(new ItemDictionary(0, getString(R.string.loading)));
        }});
    }

    @Override
    public void fillLanguages(Collection<ItemDictionary> itemDictionaries)
    {
        // Clearing first makes a refill replace the old entries rather than append to them.
        this.languagesAdapter.clear();
        this.languagesAdapter.addAll(itemDictionaries);
        // Resets the selection to the first entry, so the spinner does not keep an index taken
        // from the previous list.
        this.languages.setSelection(0);
    }
    @Override
    public void fillLanguageLevels(Collection<ItemDictionary> itemDictionaries)
    {
        this.languageLevelsAdapter.clear();
        this.languageLevelsAdapter.addAll(itemDictionaries);
        this.languageLevels.setSelection(0);
    }

    /**
     * The public View-taking signature lets this serve as a click handler. The null check skips
     * saving when the model has not been built.
     */
    public void onClickSave(View view)
    {
        if(this.presentationModel != null)
            this.presentationModel.save();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Exceptions from the model's selection callbacks are logged here instead of escaping the
        // listener.
        try {
            // The same listener serves both spinners, so this dispatches by view id. Any other id
            // is ignored.
            switch (adapterView.getId()) {
                case R.id.spinner_languages:
                    this.presentationModel.onLanguageSelected(this.languagesAdapter.getItem(i));
                    break;
                case R.id.spinner_language_levels:
                    this.presentationModel.onLanguageLevelSelected(this.languageLevelsAdapter.getItem(i));
                    break;
            }
        }
        catch (Exception ex)
        {
            this.log.e(TAG, "onItemSelected", ex);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) { }

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }
}
