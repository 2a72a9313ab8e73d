/*
 * Loads the educations of a candidate's curriculum by wrapping the findEducations request in a
 * Callable and passing it to the shared TaskExecutionService through callAuthTokenMutex. The
 * Callable looks up the API service only when it runs. The response goes to the
 * CandidateFindEducationCallback built in the constructor, and the instance reuses that callback
 * for every call.
 */
package com.valvitor.syvitro.domain.services.candidate.education;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;
import com.valvitor.syvitro.domain.services.callbacks.CandidateFindEducationCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICandidateFindEducationCallback;

import java.util.concurrent.Callable;

public class CandidateServiceFindEducation implements ICandidateServiceFindEducation {

  private final ITaskExecutionService taskExecutionService = TaskExecutionService.getInstance();
  private ICandidateFindEducationCallback candidateFindEducationCallback;

  public CandidateServiceFindEducation() {
    candidateFindEducationCallback = new CandidateFindEducationCallback();
  }

  @Override
  public void call(String candidateId, String curriculumId) {
    // Returns without waiting, because the task execution service decides when the task runs.
    taskExecutionService.callAuthTokenMutex(getTask(candidateId, curriculumId));
  }

  /**
   * Returns the task that requests the educations of the curriculum.
   * 
   * @param candidateId the candidate identifier.
   * @param curriculumId the curriculum identifier.
   * @return Callable object with the execution flow.
   */
  private Callable getTask(final String candidateId, final String curriculumId) {
    return new Callable() {
      @Override
      public Object call() throws Exception {
        IAPIService apiService = App.restClient.getApiService();
        apiService.findEducations(candidateId, curriculumId, candidateFindEducationCallback);
        // Returns null because the result reaches candidateFindEducationCallback and not the
        // Callable's return value.
        return null;
      }
    };
  }
}
