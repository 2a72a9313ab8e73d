/*
 * Contract for replacing a job experience, with the request values supplied by an
 * IApiParametersMapBuilder.
 */
package com.valvitor.syvitro.domain.services.candidate.jobExperience;

import com.valvitor.syvitro.domain.api.parameters.IApiParametersMapBuilder;

public interface ICandidateServiceReplaceJobExperience {
    void call(IApiParametersMapBuilder apiParametersMapBuilder);
}
