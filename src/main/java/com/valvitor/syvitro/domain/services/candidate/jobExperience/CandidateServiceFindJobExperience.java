/*
 * Requests a candidate's job experiences for one curriculum without blocking the caller. call
 * wraps the request in a Callable and hands it to the shared TaskExecutionService through
 * callAuthTokenMutex. When the task runs, it passes both ids to the API together with the callback
 * built in the constructor, so the response is handled by that callback and not returned. The
 * Callable itself always returns null.
 */
package com.valvitor.syvitro.domain.services.candidate.jobExperience;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;
import com.valvitor.syvitro.domain.services.callbacks.CandidateFindJobExperienceCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICandidateFindJobExperienceCallback;

import java.util.concurrent.Callable;

public class CandidateServiceFindJobExperience implements ICandidateServiceFindJobExperience {

    private final ITaskExecutionService taskExecutionService;
    private ICandidateFindJobExperienceCallback candidateFindJobExperienceCallback;

    public CandidateServiceFindJobExperience(){
        taskExecutionService = TaskExecutionService.getInstance();
        candidateFindJobExperienceCallback = new CandidateFindJobExperienceCallback();
    }
    @Override
    public void call(String candidateId, String curriculumId) {

        taskExecutionService.callAuthTokenMutex(getTask(candidateId, curriculumId));

    }

    private Callable getTask(final String candidateId, final String curriculumId){
        return new Callable() {
            @Override
            public Object call() throws Exception {
                // The API service is looked up inside the task when it runs, not at the moment
                // call is made.
                final IAPIService apiService = App.restClient.getApiService();
                apiService.findJobExperiences(candidateId, curriculumId, candidateFindJobExperienceCallback);
                return null;
            }
        };
    }
}
