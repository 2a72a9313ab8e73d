/*
 * Collects the details of an education entry through chained setters and flattens them into a
 * string-to-string map of request parameters with fixed key names. Each with method stores one
 * value on this same instance and returns it, so calls can come in any order before build. build
 * then reads every field at once. It turns the ints into decimal text and both dates into
 * year/month/day text through the date helper, and hands each pair to the inherited tryPut. The
 * specialization is the one entry that is added only when it is set.
 */
package com.valvitor.syvitro.domain.services.requestParameters.candidate;

import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.IDateUtils;
import com.valvitor.syvitro.domain.api.parameters.ApiParametersMapBuilder;
import com.valvitor.syvitro.domain.api.parameters.IApiParametersMapBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReplaceEducationRequestParameters extends ApiParametersMapBuilder implements IApiParametersMapBuilder {

    /**
     * These two keys are public, so other code can look up the candidate and curriculum entries of
     * the built map by the same names; the other keys stay private.
     */
    public static final String KEY_CANDIDATE_ID = "encryptedCandidateId";
    public static final String KEY_CURRICULUM_ID = "encryptedCurriculumId";
    private static final String KEY_DATE_ENDED_ON = "endedOn";
    private static final String KEY_DATE_STARTED_ON = "startedOn";
    private static final String KEY_EDUCATION_ID = "encryptedEducationId";
    private static final String KEY_INSTITUTION = "institution";
    private static final String KEY_SPECIALIZATION_ID = "specializationId";
    private static final String KEY_STUDY_LEVEL_ID = "studyLevelId";
    private static final String KEY_STUDY_STATUS_ID = "studyStatusId";
    private static final String KEY_USER_ID = "encryptedUserId";

    /**
     * Each instance makes its own date helper, and build uses it for both dates.
     */
    IDateUtils dateUtils = new DateUtils();

    public String id;
    public String candidateId;
    public String curriculumId;
    public String userId;

    public String institution;
    /**
     * These are primitive ints that default to 0, so an unset study level or study status still
     * goes out as "0" rather than being left out.
     */
    public int studyLevelId;
    /**
     * This field is boxed so that null can mean no specialization, and build leaves its key out in
     * that case.
     */
    public Integer specializationId;
    public int studyStatusId;
    public Date startedOn;
    public Date endedOn;


    public ReplaceEducationRequestParameters withId(String id) {
        this.id = id;
        return this;
    }

    public ReplaceEducationRequestParameters withCandidateId(String candidateId) {
        this.candidateId = candidateId;
        return this;
    }

    public ReplaceEducationRequestParameters withCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
        return this;
    }

    public ReplaceEducationRequestParameters withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ReplaceEducationRequestParameters withInstitution(String institution) {
        this.institution = institution;
        return this;
    }

    public ReplaceEducationRequestParameters withStudyLevelId(int studyLevelId) {
        this.studyLevelId = studyLevelId;
        return this;
    }

    public ReplaceEducationRequestParameters withSpecializationId(Integer specializationId) {
        this.specializationId = specializationId;
        return this;
    }

    public ReplaceEducationRequestParameters withStudyStatusId(int studyStatusId) {
        this.studyStatusId = studyStatusId;
        return this;
    }

    public ReplaceEducationRequestParameters withStartedOn(Date startedOn) {
        this.startedOn = startedOn;
        return this;
    }

    public ReplaceEducationRequestParameters withEndedOn(Date endedOn) {
        this.endedOn = endedOn;
        return this;
    }

    @Override
    public Map<String, String> build() {
        // build makes a new map on each call, so setters called afterwards do not change a map
        // already returned; every key is distinct, so no entry overwrites another.
        Map<String, String> replaceJobExperienceParameters = new HashMap<>();

        tryPut(replaceJobExperienceParameters, KEY_EDUCATION_ID, id);
        tryPut(replaceJobExperienceParameters, KEY_CANDIDATE_ID, candidateId);
        tryPut(replaceJobExperienceParameters, KEY_CURRICULUM_ID, curriculumId);
        tryPut(replaceJobExperienceParameters, KEY_USER_ID, userId);
        tryPut(replaceJobExperienceParameters, KEY_INSTITUTION, institution);
        // String.valueOf on an int gives plain decimal text, so a study level of 3 becomes "3".
        tryPut(replaceJobExperienceParameters, KEY_STUDY_LEVEL_ID, String.valueOf(studyLevelId));
        tryPut(replaceJobExperienceParameters, KEY_STUDY_STATUS_ID, String.valueOf(studyStatusId));
        // Both dates use the same slash-separated year/month/day pattern.
        tryPut(replaceJobExperienceParameters, KEY_DATE_STARTED_ON, dateUtils.getFormatted(startedOn, "yyyy/MM/dd"));
        tryPut(replaceJobExperienceParameters, KEY_DATE_ENDED_ON, dateUtils.getFormatted(endedOn, "yyyy/MM/dd"));

        // The null check is needed because a null Integer would go to String.valueOf(Object) and
        // give the text "null" instead of leaving the key out.
        if(specializationId != null) {
            tryPut(replaceJobExperienceParameters, KEY_SPECIALIZATION_ID, String.valueOf(specializationId));
        }
        return replaceJobExperienceParameters;
    }
}
