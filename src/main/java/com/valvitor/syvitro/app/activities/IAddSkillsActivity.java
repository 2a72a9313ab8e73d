/*
 * View contract for a skill-entry screen: the suggestion input, the flow list and collection of
 * skill tags, clearing the input, and closing.
 */
package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.app.layout.flowList.FlowList;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagSkill;
import com.valvitor.syvitro.app.suggest.SuggestTextView;

import java.util.ArrayList;

public interface IAddSkillsActivity extends IBaseActivity {
    SuggestTextView getSpecificationSkillInput();

    void clearAutoCompleteTextView();

    FlowList getSkillsTagsListView();

    ArrayList<TagSkill> getTags();

    void finish();
}
