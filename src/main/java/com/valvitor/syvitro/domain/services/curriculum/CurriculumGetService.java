/*
 * Starts two kinds of background fetch: a single curriculum, and a candidate's CV file list. Each
 * public method builds a Callable with one of the two getTask overloads and queues it through the
 * shared TaskExecutionService's callAuthTokenMutex. When the task runs, it starts the asynchronous
 * API call. The result reaches the matching callback, which is created once in the constructor and
 * reused for every request.
 */
package com.valvitor.syvitro.domain.services.curriculum;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;
import com.valvitor.syvitro.domain.services.curriculum.callbacks.CvGetCallback;
import com.valvitor.syvitro.domain.services.curriculum.callbacks.ICvGetCallback;

import java.util.concurrent.Callable;

public class CurriculumGetService implements ICurriculumGetService {

    private final ITaskExecutionService taskExecutionService;
    private final ICurriculumGetCallback curriculumGetCallback;

    private final ICvGetCallback cvGetCallback;

    public CurriculumGetService(){
        taskExecutionService = TaskExecutionService.getInstance();
        curriculumGetCallback = new CurriculumGetCallback();
        cvGetCallback = new CvGetCallback();
    }

    @Override
    public void getAsync(String candidateId, String curriculumId) {
        taskExecutionService.callAuthTokenMutex(getTask(candidateId,curriculumId));
    }

    @Override
    public void loadCv(String candidateId, String portalId) {
        taskExecutionService.callAuthTokenMutex(getTask(candidateId));
    }

    /**
     * This overload takes a curriculum id; its task requests that curriculum and reports the
     * result through curriculumGetCallback.
     */
    private Callable getTask(final String candidateId, final String curriculumId){
        return new Callable() {
            @Override
            public Object call() throws Exception {
                App.restClient.getApiService().getCurriculumAsync(candidateId, curriculumId, curriculumGetCallback);
                return null;
            }
        };
    }

    /**
     * This overload takes only a candidate id; its task loads the CV files and reports the result
     * through cvGetCallback.
     */
    private Callable getTask(final String candidateId){
        return new Callable() {
            @Override
            public Object call() throws Exception {
                App.restClient.getApiService().loadCv(candidateId, cvGetCallback);
                return null;
            }
        };
    }


}
