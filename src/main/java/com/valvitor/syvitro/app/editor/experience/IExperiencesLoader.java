/*
 * Defines what the job experience screen expects from its loader: the shared module-loader calls,
 * menu and tag click resolution, and a handler for the experience list result.
 */
package com.valvitor.syvitro.app.editor.experience;

import com.valvitor.syvitro.app.editor.ICurriculumModuleLoader;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.IMenuClickResolver;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.ITagClickResolver;
import com.valvitor.syvitro.domain.events.IFindJobExperienceEvent;

public interface IExperiencesLoader extends ICurriculumModuleLoader, IMenuClickResolver, ITagClickResolver {

    public void onEvent(IFindJobExperienceEvent event);
}
