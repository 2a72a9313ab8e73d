/*
 * Contract for an editor that removes a language, given a confirmation message and the language
 * id.
 */
package com.valvitor.syvitro.app.editor.languages;

import com.valvitor.syvitro.app.editor.ICurriculumModuleEditor;

public interface ILanguageRemover extends ICurriculumModuleEditor {

    void remove(String confirmMessage, String languageId);

}
