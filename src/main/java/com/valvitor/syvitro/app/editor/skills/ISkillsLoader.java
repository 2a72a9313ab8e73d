/*
 * Skill section loader that receives loaded skills as an event and exposes the current tags.
 */
package com.valvitor.syvitro.app.editor.skills;

import com.valvitor.syvitro.app.editor.ICurriculumModuleLoader;
import com.valvitor.syvitro.domain.events.SkillsLoadedEvent;

import java.util.ArrayList;

public interface ISkillsLoader extends ICurriculumModuleLoader {
    ArrayList getTags();

    void onEvent(SkillsLoadedEvent event);
}
