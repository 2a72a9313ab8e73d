/*
 * Listens for ApplicationStartedEvent and, when a user is logged in, asks the job application
 * service to list all IDs for the candidate ID held in App.settingsService. Both services are
 * built once in the constructor from the application context, and the handler does nothing for a
 * null event or a logged-out user.
 */
package com.valvitor.syvitro.app.listeners;

import android.content.Context;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.domain.events.ApplicationStartedEvent;
import com.valvitor.syvitro.domain.jobApplication.services.IJobApplicationService;
import com.valvitor.syvitro.domain.jobApplication.services.JobApplicationService;
import com.valvitor.syvitro.domain.users.services.IUserCredentialsService;
import com.valvitor.syvitro.domain.users.services.UserCredentialsService;

public class OnApplicationStartedEvent extends EventBusListener implements IOnApplicationStartedEvent {

    private final IUserCredentialsService userCredentialsService;
    private final IJobApplicationService jobApplicationService;

    public OnApplicationStartedEvent(Context applicationContext) {
        userCredentialsService = new UserCredentialsService(applicationContext);
        jobApplicationService = new JobApplicationService();
    }

    /**
     * Called by the event bus rather than by code directly, which is why the unused warning is
     * suppressed.
     */
    @SuppressWarnings("unused")
    public void onEvent(final ApplicationStartedEvent applicationStartedEvent) {

        if (applicationStartedEvent != null) {
            // The login check comes before reading the candidate ID, so the listing is only
            // requested on behalf of a logged-in user.
            if (LoginService.isLogged()) {
                jobApplicationService.listAllIds(App.settingsService.getCandidateId());
            }
        }
    }

}
