/*
 * Skill editor that receives the success and failure events of saving the skill list after a
 * removal.
 */
package com.valvitor.syvitro.app.editor.skills;

import com.valvitor.syvitro.app.editor.ICurriculumModuleEditor;
import com.valvitor.syvitro.domain.events.SkillSaveErrorEvent;
import com.valvitor.syvitro.domain.events.SkillSaveSuccessEvent;

public interface ISkillRemover extends ICurriculumModuleEditor {
    void onEvent(SkillSaveErrorEvent skillSaveErrorEvent);
    void onEvent(SkillSaveSuccessEvent skillSaveSuccessEvent);
}
