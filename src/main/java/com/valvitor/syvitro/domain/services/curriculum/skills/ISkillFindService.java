/*
 * Declares one void lookup of skills for a candidate and curriculum pair.
 */
package com.valvitor.syvitro.domain.services.curriculum.skills;

public interface ISkillFindService {
    void listAll(String candidateId, String curriculumId);
}
