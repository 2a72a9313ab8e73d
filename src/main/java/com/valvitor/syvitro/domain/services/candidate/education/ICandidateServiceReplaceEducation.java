package com.valvitor.syvitro.domain.services.candidate.education;

import com.valvitor.syvitro.domain.api.parameters.IApiParametersMapBuilder;

/**
 * This ICandidateServiceReplaceEducation replace formation of Curriculum an updated Formation.
 */
public interface ICandidateServiceReplaceEducation {

  /**
   * Replaces a formation of Curriculum with an updated Formation.
   * 
   * @param education A Education instance to replace.
   */
  void call(IApiParametersMapBuilder apiParametersMapBuilder);
}
