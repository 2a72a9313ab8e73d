/*
 * Loads the candidate's skills into the skills tag list. init also sets the empty-list text and
 * the container that holds the progress bar. loadModule then asks the curriculum service for the
 * skills, and the answer comes back as a SkillsLoadedEvent. On success the Skill of each
 * SkillObject is kept in skills and a TagSkill is built per item; on failure an error dialog
 * appears. Clicking a tag does nothing here.
 */
package com.valvitor.syvitro.app.editor.skills;

import android.app.Activity;
import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.editor.CurriculumModuleLoader;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagSkill;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;
import com.valvitor.syvitro.data.entities.Skill;
import com.valvitor.syvitro.data.entities.SkillObject;
import com.valvitor.syvitro.domain.events.SkillsLoadedEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.curriculum.CurriculumService;
import com.valvitor.syvitro.domain.services.curriculum.ICurriculumService;

import java.util.ArrayList;

public class SkillsLoader extends CurriculumModuleLoader<SkillObject> implements ISkillsLoader {
    private final ICurriculumService curriculumService;
    private final ICustomDialogService customDialogService;
    public ArrayList<Skill> skills;

    public SkillsLoader(Context context) {
        // No click coordinator is passed, so tag clicks are not routed to this loader.
        super();
        this.curriculumService = new CurriculumService();
        this.customDialogService = new CustomDialogService(context);
    }

    @Override
    public void init(IBaseActivity view, int tagsViewId, ItemClickedType itemClickedType) {
        super.init(view, tagsViewId, itemClickedType);
        flowList.setEmptyContentTextValue(view.getString(R.string.there_is_not_a_skill_content_to_show));
        // This must be set before loadModule, or the progress bar cannot be found.
        viewContainer = view.findViewById(R.id.skills_relative_layout);
    }

    @Override
    protected void loadModuleElements() {
        curriculumService.loadSkills(candidateId, curriculumId);
    }

    @Override
    public void onEvent(SkillsLoadedEvent skillsLoadedEvent) {
        // The bar is hidden first on both paths, and a null event counts as a failure.
        hideProgressBar();
        if (skillsLoadedEvent != null && skillsLoadedEvent.isLoadedSuccessfully()) {
            onSkillsLoaded(skillsLoadedEvent);
        } else {
            onSkillsNotLoaded();
        }
    }

    private void onSkillsLoaded(SkillsLoadedEvent skillsLoadedEvent) {
        PaginatedListResult<SkillObject> skills = skillsLoadedEvent.getSkills();
        // skills keeps the same order as the items, and getItems must return an ArrayList or the
        // cast throws. An empty result gives an empty list and no tags.
        this.skills = getSkills((ArrayList<SkillObject>) skills.getItems());
        loadElements(skills.getItems());
    }

    private ArrayList<Skill> getSkills(ArrayList<SkillObject> items) {
        ArrayList<Skill> result = new ArrayList<>();
        for (SkillObject ob: items) {
            result.add(ob.skill);
        }
        return result;
    }


    @Override
    protected BaseTagElement buildTag(SkillObject element) {
        return TagSkill.get(element, (Activity)view);
    }

    private void onSkillsNotLoaded() {
        customDialogService.showErrorDialog(view.getString(R.string.error_curriculum_listing_skills));
    }

    @Override
    public void onTagClicked(String id, String text, int clickedViewId) {

    }

    @Override
    public ArrayList<TagSkill> getTags() {
        // The double cast is unchecked, so the elements are not verified as TagSkill here.
        return (ArrayList<TagSkill>) (Object) flowList.getTags();
    }
}
