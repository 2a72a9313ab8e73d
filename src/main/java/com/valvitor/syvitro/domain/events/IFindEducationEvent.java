/*
 * Contract for a result that pairs a success flag with a paginated list of Education entries.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.Education;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

public interface IFindEducationEvent {
    boolean isCorrect();
    PaginatedListResult<Education> getEducation();
}
