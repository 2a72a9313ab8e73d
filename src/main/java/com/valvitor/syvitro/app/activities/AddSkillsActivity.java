/*
 * Shows an autocomplete input and a flow of skill tags, and hands both to the presentation model
 * through getters. The model is created in setUpInstances and is told that the views exist at the
 * end of loadViews. The tag list is read lazily from the launching intent and then kept, so the
 * model and the activity share one mutable list.
 */
package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.flowList.FlowList;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagSkill;
import com.valvitor.syvitro.app.presentationmodels.AddSkillsPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.IAddSkillsPresentationModel;
import com.valvitor.syvitro.app.suggest.SuggestTextView;

import java.util.ArrayList;

/**
 * Legacy (v1) screen adding skills as tags picked from suggestions; it starts from the tags passed as extra "tags".
 */
public class AddSkillsActivity extends BaseActivity<IAddSkillsPresentationModel> implements IAddSkillsActivity {
    public static final String EXTRA_TAGS = "tags";

    private SuggestTextView skillInput;
    private FlowList skillsTags;
    private ArrayList<TagSkill> tags;

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        presentationModel = new AddSkillsPresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_skills;
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        skillInput = (SuggestTextView) findViewById(R.id.new_skill_autocomplete_input);
        skillsTags = (FlowList) findViewById(R.id.skills_tags);
        // Called only after both views are found, so when the model calls back into the getters it
        // gets non-null views.
        presentationModel.onBound();
    }

    @Override
    public SuggestTextView getSpecificationSkillInput() {
        return skillInput;
    }

    @Override
    public void clearAutoCompleteTextView() {
        skillInput.setText("");
    }

    @Override
    public FlowList getSkillsTagsListView() {
        return skillsTags;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ArrayList<TagSkill> getTags() {
        // The extra is read only once, and every later call returns the same list, so changes made
        // through that list persist. A missing extra, or one that is not an ArrayList, gives an
        // empty list; the element type is not checked.
        if (tags == null) {
            Object extra = getIntent().getSerializableExtra(EXTRA_TAGS);
            tags = extra instanceof ArrayList ? (ArrayList<TagSkill>) extra : new ArrayList<TagSkill>();
        }
        return tags;
    }

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }
}
