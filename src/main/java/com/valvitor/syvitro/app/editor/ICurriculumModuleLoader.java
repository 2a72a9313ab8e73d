/*
 * Adds to the editor contract a call that loads the section's content.
 */
package com.valvitor.syvitro.app.editor;

public interface ICurriculumModuleLoader extends ICurriculumModuleEditor {
    void loadModule();
}
