/*
 * Lists skills by wrapping the REST findSkills request in a Callable and handing it to the shared
 * TaskExecutionService through callAuthTokenMutex, so the request runs only when that service
 * invokes the task. The Callable itself returns null; results reach the single SkillFindCallback
 * this instance owns and reuses for every call.
 */
package com.valvitor.syvitro.domain.services.curriculum.skills;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;
import com.valvitor.syvitro.domain.services.callbacks.ISkillFindCallback;
import com.valvitor.syvitro.domain.services.callbacks.SkillFindCallback;

import java.util.concurrent.Callable;

public class SkillFindService implements ISkillFindService {

    private final ITaskExecutionService taskExecutionService = TaskExecutionService.getInstance();
    private final ISkillFindCallback skillFindServiceCallback = new SkillFindCallback();

    @Override
    public void listAll(final String candidateId,
                        final String curriculumId) {
        taskExecutionService.callAuthTokenMutex(getTask(candidateId, curriculumId));
    }

    private Callable getTask(final String candidateId,
                             final String curriculumId) {

        return new Callable() {
            @Override
            public Object call() throws Exception {
                // App.restClient is read when the task runs, not when listAll is called, so the
                // client current at run time is the one used.
                App.restClient.getApiService().findSkills(candidateId, curriculumId, skillFindServiceCallback);
                return null;
            }
        };
    }
}
