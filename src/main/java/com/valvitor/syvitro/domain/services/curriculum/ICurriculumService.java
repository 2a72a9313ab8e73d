/*
 * Contract for the curriculum operations offered to callers: fetching a curriculum and its CV
 * files, loading and saving skills, choosing or clearing the default CV file, and saving
 * languages.
 */
package com.valvitor.syvitro.domain.services.curriculum;

import java.util.Collection;

public interface ICurriculumService {

    void getAsync(String candidateId, String curriculumId);

    void loadSkills(String candidateId, String curriculumId);

    void saveSkills(String candidateId, String curriculumId, Collection<String> skills);

    void loadCv(String candidateId, String portalId);

    void deleteCvFile(String cvFileId);

    void setCvFilePrincipal(String candidateId, String cvFileId);

    void setNoCvFilePrincipal(String candidateId);

    void saveLanguage(com.valvitor.syvitro.domain.entities.Language language);
}
