/*
 * Contract for a curriculum loader that also receives the result of a languages search through
 * onEvent.
 */
package com.valvitor.syvitro.app.editor.languages;

import com.valvitor.syvitro.app.editor.ICurriculumModuleLoader;
import com.valvitor.syvitro.domain.events.ILanguagesFoundEvent;

public interface ILanguagesLoader extends ICurriculumModuleLoader {

    void onEvent(ILanguagesFoundEvent languagesFoundEvent);

}
