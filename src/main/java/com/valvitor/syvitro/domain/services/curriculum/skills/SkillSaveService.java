/*
 * Checks the ids and skill collection, then sends them through the REST API service with one
 * SkillSaveCallback reused across calls. Failures before any request are posted as events on
 * eventBus, which this class declares nowhere and so takes from IEventEmitter through
 * ISkillSaveService.
 */
package com.valvitor.syvitro.domain.services.curriculum.skills;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.events.ParamErrorEvent;
import com.valvitor.syvitro.domain.events.SkillSaveErrorEvent;
import com.valvitor.syvitro.domain.services.callbacks.ISkillSaveCallback;
import com.valvitor.syvitro.domain.services.callbacks.SkillSaveCallback;

import java.util.Collection;

public class SkillSaveService implements ISkillSaveService  {

    private final ISkillSaveCallback skillSaveCallback = new SkillSaveCallback();

    @Override
    public void save(String candidateId,
                     String curriculumId,
                     Collection<String> skills) {
        // Invalid input posts SkillSaveErrorEvent with an empty message and sends nothing.
        if (!isValidParameters(candidateId, curriculumId, skills)){
            eventBus.post(new SkillSaveErrorEvent(""));
        }else{
            IAPIService apiService = App.restClient.getApiService();
            // A missing API service posts ParamErrorEvent rather than SkillSaveErrorEvent, and no
            // request is made.
            if (apiService == null){
                eventBus.post(new ParamErrorEvent());
            } else {
                apiService.saveSkills(candidateId, curriculumId, skills, skillSaveCallback);
            }
        }
    }

    /**
     * An empty skills collection passes; only null is rejected, while each id must not be reported
     * empty by ValidationParams.
     */
    public boolean isValidParameters(String candidateId,
                                     String curriculumId,
                                     Collection<String> skills){
        return !ValidationParams.isEmptyString(candidateId) &&
               !ValidationParams.isEmptyString(curriculumId) &&
               skills != null;
    }
}
