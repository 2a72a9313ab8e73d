/*
 * Carries a paginated skill list from a load together with a success flag.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.SkillObject;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

public class SkillsLoadedEvent {

    private PaginatedListResult<SkillObject> skills;
    private boolean isLoadedSuccessfully;

    public SkillsLoadedEvent(PaginatedListResult<SkillObject> skills, boolean isLoadedSuccessfully) {
        this.skills = skills;
        this.isLoadedSuccessfully = isLoadedSuccessfully;
    }

    public PaginatedListResult<SkillObject> getSkills() {
        return skills;
    }

    /**
     * Success requires both the flag and a non-null list, so constructing with (null, true) still
     * reports false.
     */
    public boolean isLoadedSuccessfully() {
        return skills != null && isLoadedSuccessfully ;
    }
}
