/*
 * Collects the attach-curriculum arguments through chained with-setters, each returning this, and
 * exposes them through getters. Unset strings stay null and fileExtensionId stays 0 when
 * withFileExtensionId is never called.
 */
package com.valvitor.syvitro.domain.services.parameters;

import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class AttachCurriculumToJobOfferParameters {
    String candidateId;
    String curriculumFileId;
    int fileExtensionId;
    String jobApplicationId;

    public AttachCurriculumToJobOfferParameters withCandidateId(String candidateId) {
        this.candidateId = candidateId;
        return this;
    }

    public AttachCurriculumToJobOfferParameters withCurriculumFileId(String curriculumFileId) {
        this.curriculumFileId = curriculumFileId;
        return this;
    }

    public AttachCurriculumToJobOfferParameters withFileExtensionId(int fileExtensionId) {
        this.fileExtensionId = fileExtensionId;
        return this;
    }

    public AttachCurriculumToJobOfferParameters withJobApplicationId(String jobApplicationId) {
        this.jobApplicationId = jobApplicationId;
        return this;
    }

    /**
     * Checks only the three string ids and stops at the first one ValidationParams reports empty;
     * fileExtensionId is never checked, so 0 still passes.
     */
    public boolean areParametersValid() {
        return !ValidationParams.isEmptyString(candidateId)
                && !ValidationParams.isEmptyString(curriculumFileId)
                && !ValidationParams.isEmptyString(jobApplicationId);
    }

    public String getCandidateId() {
        return candidateId;
    }

    public String getJobApplicationId() {
        return jobApplicationId;
    }

    public String getCurriculumFileId() {
        return curriculumFileId;
    }

    public int getFileExtensionId() {
        return fileExtensionId;
    }
}
