/*
 * Defines what the education screen expects from its loader: the shared module-loader calls, menu
 * and tag click resolution, and a handler for the education list result.
 */
package com.valvitor.syvitro.app.editor.education;

import com.valvitor.syvitro.app.editor.ICurriculumModuleLoader;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.IMenuClickResolver;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.ITagClickResolver;
import com.valvitor.syvitro.domain.events.IFindEducationEvent;

public interface IEducationsLoader extends ICurriculumModuleLoader, IMenuClickResolver, ITagClickResolver {

    void onEvent(IFindEducationEvent event);
}
