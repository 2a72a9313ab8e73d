/*
 * Contract for adding skills. It resolves tag clicks and declares a bound hook, adding a skill,
 * and handlers for a chosen suggestion, an empty suggestion, and skill save success or failure.
 */
package com.valvitor.syvitro.app.presentationmodels;

import com.valvitor.syvitro.app.layout.viewClickCoordinator.ITagClickResolver;
import com.valvitor.syvitro.domain.events.EmptySuggestionEvent;
import com.valvitor.syvitro.domain.events.SelectedSuggestionEvent;
import com.valvitor.syvitro.domain.events.SkillSaveErrorEvent;
import com.valvitor.syvitro.domain.events.SkillSaveSuccessEvent;

public interface IAddSkillsPresentationModel extends IPresentationModel, ITagClickResolver {

    void onBound();

    void addSkill();

    void onEvent(SelectedSuggestionEvent event);

    void onEvent(SkillSaveSuccessEvent event);

    void onEvent(SkillSaveErrorEvent event);

    void onEvent(EmptySuggestionEvent event);

}
