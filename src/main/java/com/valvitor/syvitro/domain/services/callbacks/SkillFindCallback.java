/*
 * Relays the result of a skill search as a SkillsLoadedEvent: the paginated list and true on
 * success, or a null list and false on failure.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.SkillObject;
import com.valvitor.syvitro.domain.events.SkillsLoadedEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SkillFindCallback extends BaseCallback<PaginatedListResult<SkillObject>> implements ISkillFindCallback {

    public SkillFindCallback() {
        super("SkillFindService", "findSkills()");
    }

    @Override
    public void success(PaginatedListResult<SkillObject> skillPaginatedListResult, Response response) {
        eventBus.post(new SkillsLoadedEvent(skillPaginatedListResult, true));
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        // Listeners must check the flag before using the list, because the list is null here.
        eventBus.post(new SkillsLoadedEvent(null, false));
    }
}
