/*
 * Deletes a skill from the curriculum after the user confirms it. A tag click opens a confirmation
 * dialog. On confirm, the clicked TagSkill is remembered in removeTag, and the ids of the
 * remaining tags are saved through the curriculum service while a loading dialog shows. The
 * outcome arrives as a save success or error event: success posts a SkillDeletedEvent and drops
 * the remembered tag from the list, and error shows an error dialog.
 */
package com.valvitor.syvitro.app.editor.skills;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.editor.CurriculumModuleEditor;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagSkill;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.ClickCoordinatorService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.domain.events.SkillDeletedEvent;
import com.valvitor.syvitro.domain.events.SkillSaveErrorEvent;
import com.valvitor.syvitro.domain.events.SkillSaveSuccessEvent;
import com.valvitor.syvitro.domain.services.curriculum.CurriculumService;
import com.valvitor.syvitro.domain.services.curriculum.ICurriculumService;

import java.util.ArrayList;
import java.util.List;

public class SkillRemover extends CurriculumModuleEditor implements ISkillRemover {
    private final ICurriculumService curriculumService;
    private final ICustomDialogService customDialogService;
    private TagSkill removeTag;

    public SkillRemover(Context context) {
        // Passing a click coordinator means registerBus makes this remover the resolver for tag
        // clicks.
        super(new ClickCoordinatorService());
        this.curriculumService = new CurriculumService();
        this.customDialogService = new CustomDialogService(context);
    }


    @Override
    public void onTagClicked(final String id, final String text, int clickedViewId) {
        customDialogService.showConfirmationDialog(
                String.format(view.getString(R.string.confirm_delete_skill), text),
                new View.OnClickListener() {
                    public void onClick(View v) {
                        onConfirmationRemoveTag(id, text);
                    }
                });
    }

    private void onConfirmationRemoveTag(final String id, String text) {
        customDialogService.dismissConfirmationDialog();
        customDialogService.showLoadingDialog();
        // remember the tag being removed so it can be dropped from the list once saved
        for (BaseTagElement tag : (List<BaseTagElement>) flowList.getTags()) {
            // If several tags share the id, the last matching TagSkill wins; a null id leaves
            // removeTag unset.
            if (id != null && id.equals(tag.getId()) && tag instanceof TagSkill) {
                removeTag = (TagSkill) tag;
            }
        }
        List<String> skills = getSkillList();
        // The save sends the whole remaining list, not a single deletion: with tags a, b, c and id
        // b, saveSkills receives a, c. remove drops only the first matching id.
        skills.remove(id);
        curriculumService.saveSkills(App.settingsService.getCandidateId(), App.settingsService.getCurriculumId(), skills);
    }

    @Override
    public void onEvent(SkillSaveSuccessEvent event) {
        // A null removeTag means no removal is pending, so only the loading dialog is closed.
        if (removeTag != null) {
            IEventEmitter.eventBus.post(new SkillDeletedEvent(removeTag.getId()));
            flowList.removeTag(removeTag);
            List<String> skills = getSkillList();
            skills.remove(removeTag.getId());
            removeTag = null;
        }
        customDialogService.dismissLoadingDialog();
    }

    @NonNull
    private List<String> getSkillList() {
        List<String> tagList = new ArrayList<>();
        List<BaseTagElement> tags = flowList.getTags();
        for (BaseTagElement tag : tags) {
            tagList.add(tag.getId());
        }
        return tagList;
    }

    @Override
    public void onEvent(SkillSaveErrorEvent event) {
        // removeTag is kept here, so a later success event still removes that tag.
        customDialogService.dismissLoadingDialog();
        customDialogService.showErrorDialog(view.getString(R.string.error_message_skill_save));
    }

}
