/*
 * Contract for list editors that listen on the event bus, receive a presentation model and are
 * told when binding is done.
 */
package com.valvitor.syvitro.app.editor;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;

public interface ICurriculumListModuleEditor extends IEventBusListener{

    void setPresentationModel(ICurriculumListModulePresentationModel presentationModel);

    void onBound();
}
