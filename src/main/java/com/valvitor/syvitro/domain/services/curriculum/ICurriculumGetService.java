/*
 * Contract for starting asynchronous fetches of one curriculum and of its CV files.
 */
package com.valvitor.syvitro.domain.services.curriculum;

public interface ICurriculumGetService {
    void getAsync(String candidateId, String curriculumId);

    void loadCv(String candidateId, String curriculumId);
}
