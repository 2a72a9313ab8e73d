/*
 * Collects the details of a job experience entry through chained setters and flattens them into a
 * string-to-string map of request parameters with fixed key names. Each with method stores one
 * value on this same instance and returns it, so the setters can be called in any order before
 * build. build reads all fields in one pass. It turns the two int ids into decimal text, formats
 * the start and end dates as year/month/day text through the date helper, and passes every key and
 * value to the inherited tryPut. No entry is skipped here before tryPut is called.
 */
package com.valvitor.syvitro.domain.services.requestParameters.candidate;

import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.IDateUtils;
import com.valvitor.syvitro.domain.api.parameters.ApiParametersMapBuilder;
import com.valvitor.syvitro.domain.api.parameters.IApiParametersMapBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReplaceJobExperienceRequestParameters extends ApiParametersMapBuilder implements IApiParametersMapBuilder {

    /**
     * Only the candidate and curriculum keys are public, so other code can read those entries of
     * the built map by name; the other keys are private.
     */
    public static final String KEY_CANDIDATE_ID = "encryptedCandidateId";
    private static final String KEY_COMPANY_NAME = "companyName";
    public static final String KEY_CURRICULUM_ID = "encryptedCurriculumId";
    private static final String KEY_DATE_ENDED_ON = "endedOn";
    private static final String KEY_DATE_STARTED_ON = "startedOn";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_JOB_EXPERIENCE_ID = "encryptedJobExperienceId";
    private static final String KEY_POSITION = "position";
    private static final String KEY_POSITION_ID = "positionId";
    private static final String KEY_PROVINCE_ID = "provinceId";
    private static final String KEY_USER_ID = "encryptedUserId";

    /**
     * Each instance makes its own date helper, which build uses to format the start and end dates.
     */
    IDateUtils dateUtils = new DateUtils();

    public String id;
    public String candidateId;
    public String curriculumId;
    public String userId;

    /**
     * Both the position id and the free-text position are sent. Because positionId and provinceId
     * are primitive ints that default to 0, leaving either unset still sends "0".
     */
    public int positionId;
    public String position;
    public String companyName;
    public int provinceId;
    public String description;
    public Date startedOn;
    public Date endedOn;


    public ReplaceJobExperienceRequestParameters withId(String id) {
        this.id = id;
        return this;
    }

    public ReplaceJobExperienceRequestParameters withCandidateId(String candidateId) {
        this.candidateId = candidateId;
        return this;
    }

    public ReplaceJobExperienceRequestParameters withCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
        return this;
    }

    public ReplaceJobExperienceRequestParameters withUserId(String userId) {
        this.userId = userId;
        return this;
    }


    public ReplaceJobExperienceRequestParameters withPositionId(int positionId) {
        this.positionId = positionId;
        return this;
    }

    public ReplaceJobExperienceRequestParameters withPosition(String position) {
        this.position = position;
        return this;
    }

    public ReplaceJobExperienceRequestParameters withCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public ReplaceJobExperienceRequestParameters withProvinceId(int provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public ReplaceJobExperienceRequestParameters withDescription(String description) {
        this.description = description;
        return this;
    }

    public ReplaceJobExperienceRequestParameters withStartedOn(Date startedOn) {
        this.startedOn = startedOn;
        return this;
    }

    public ReplaceJobExperienceRequestParameters withEndedOn(Date endedOn) {
        this.endedOn = endedOn;
        return this;
    }

    @Override
    public Map<String, String> build() {
        // A fresh map is made on each call, so changing fields after build does not touch a map
        // already returned; all keys differ, so no value replaces another.
        Map<String, String> replaceJobExperienceParameters = new HashMap<>();

        tryPut(replaceJobExperienceParameters, KEY_JOB_EXPERIENCE_ID, id);
        tryPut(replaceJobExperienceParameters, KEY_CANDIDATE_ID, candidateId);
        tryPut(replaceJobExperienceParameters, KEY_CURRICULUM_ID, curriculumId);
        tryPut(replaceJobExperienceParameters, KEY_USER_ID, userId);
        // String.valueOf on an int gives decimal text, so a position id of 12 becomes "12".
        tryPut(replaceJobExperienceParameters, KEY_POSITION_ID, String.valueOf(positionId));
        tryPut(replaceJobExperienceParameters, KEY_POSITION, position);
        tryPut(replaceJobExperienceParameters, KEY_COMPANY_NAME, companyName);
        tryPut(replaceJobExperienceParameters, KEY_PROVINCE_ID, String.valueOf(provinceId));
        tryPut(replaceJobExperienceParameters, KEY_DESCRIPTION, description);
        // The start and end dates share the same slash-separated year/month/day pattern.
        tryPut(replaceJobExperienceParameters, KEY_DATE_STARTED_ON, dateUtils.getFormatted(startedOn, "yyyy/MM/dd"));
        tryPut(replaceJobExperienceParameters, KEY_DATE_ENDED_ON, dateUtils.getFormatted(endedOn, "yyyy/MM/dd"));

        // Every key, including the ones that may hold null strings, has gone through tryPut, so
        // whether a null value ends up in the map depends on tryPut.
        return replaceJobExperienceParameters;
    }
}
