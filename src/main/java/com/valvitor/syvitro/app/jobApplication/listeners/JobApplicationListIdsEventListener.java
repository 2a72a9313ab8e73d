/*
 * Event-bus listener that asks the domain job application service to list all application ids when
 * a candidate logs in successfully.
 */
package com.valvitor.syvitro.app.jobApplication.listeners;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.domain.events.CandidateLoggedInSuccessfully;
import com.valvitor.syvitro.domain.jobApplication.services.IJobApplicationService;
import com.valvitor.syvitro.domain.jobApplication.services.JobApplicationService;

public class JobApplicationListIdsEventListener extends EventBusListener implements IJobApplicationListIdsEventListener {

    private final IJobApplicationService jobApplicationService = new JobApplicationService();

    public void onEvent(CandidateLoggedInSuccessfully event) {
        // The login state is checked again, so nothing is requested if the candidate is no longer
        // logged in when the event is handled.
        if (LoginService.isLogged()) {
            jobApplicationService.listAllIds(App.settingsService.getCandidateId());
        }
    }
}
