/*
 * Marker contract for the recent-searches module loader; it adds nothing to
 * ICurriculumModuleLoader.
 */
package com.valvitor.syvitro.app.search;

import com.valvitor.syvitro.app.editor.ICurriculumModuleLoader;

public interface IRecentSearchesLoader extends ICurriculumModuleLoader {}
