/*
 * Extends the job experience contract with a handler for the loaded experience being edited.
 */
package com.valvitor.syvitro.app.presentationmodels;

import com.valvitor.syvitro.domain.events.GetJobExperienceEvent;

public interface IUpdateJobExperiencePresentationModel extends IReplaceJobExperiencePresentationModel {

    void onJobExperienceLoaded(GetJobExperienceEvent event);
}
