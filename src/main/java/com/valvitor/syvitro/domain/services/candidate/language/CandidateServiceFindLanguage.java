/*
 * Starts the language search for a candidate's curriculum, but hands the request to the task
 * execution service's callAuthTokenMutex as a task instead of calling the API directly. Results
 * reach subscribers through the shared callback, which posts LanguagesFoundEvent.
 */
package com.valvitor.syvitro.domain.services.candidate.language;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;
import com.valvitor.syvitro.domain.services.callbacks.CandidateFindLanguageCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICandidateFindLanguageCallback;

import java.util.concurrent.Callable;

public class CandidateServiceFindLanguage implements ICandidateServiceFindLanguage
{
    /**
     * Singleton instance from TaskExecutionService.getInstance, taken when this service is
     * constructed.
     */
    private final ITaskExecutionService taskExecutionService = TaskExecutionService.getInstance();

    private ICandidateFindLanguageCallback candidateFindLanguageCallback;

    public CandidateServiceFindLanguage() {
        candidateFindLanguageCallback = new CandidateFindLanguageCallback();
    }

    @Override
    public void call(final String candidateEncrypted, final String curriculumEncripted) {
        // The API call happens only when the execution service runs the task, not when this method
        // builds it.
        taskExecutionService.callAuthTokenMutex(getTask(candidateEncrypted, curriculumEncripted));
    }

    private Callable getTask(final String candidateId, final String curriculumId) {
        return new Callable() {
            @Override
            public Object call() throws Exception {
                // The API service is fetched inside the task, at run time rather than when the
                // task is built.
                final IAPIService apiService = App.restClient.getApiService();
                apiService.findLanguages(candidateId, curriculumId, candidateFindLanguageCallback);
                // The task returns null because the result arrives through the callback, not
                // through the task's return value.
                return null;
            }
        };
    }
}
