/*
 * Models one education entry of a curriculum, whose level, status and specialization are id-name
 * pairs, listed through IEntity with its id. The nested EducationParser turns an entry into a
 * CurriculumResponse.Education with id, title and subtitle. It builds both strings from string
 * resources read through the context it was given.
 */
package com.valvitor.syvitro.data.entities;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse;

import java.util.Date;

public class Education implements IEntity
{
    public String id;
    public String userId;
    public String candidateId;
    public String curriculumId;
    public int appId;
    public int portalId;

    public KeyValuePair<String> studyLevel = new KeyValuePair<>();
    public KeyValuePair<String> studyStatus = new KeyValuePair<>();
    public KeyValuePair<String> specialization = new KeyValuePair<>();

    public String institution;
    public Date startedOn;
    public Date endedOn;
    public boolean isCurrentEducation;

    public RattingEducation r = new RattingEducation();

    @Override
    public String getListingId()
    {
        return id;
    }

    @Override
    public String getTextId()
    {
        return id;
    }

    /**
     * Key 0 counts as no specialization, just as a null pair or null key does; key 0 gives false
     * and key 7 gives true.
     */
    public boolean hasAValidSpecialization()
    {
        return specialization != null && specialization.getKey() != null
            && specialization.getKey() != 0;
    }

    public static class EducationParser
    {
        private Context context;

        public EducationParser(Context context)
        {
            this.context = context;
        }

        public CurriculumResponse.Education parse(final Education education)
        {
            return new CurriculumResponse.Education(education.id, getTitle(context, education), getSubtitle(context, education));
        }

        /**
         * Prefers the specialization name; otherwise fills the title template with the study level
         * and institution, in that order.
         */
        private String getTitle(Context context, Education element)
        {
            String titleTemplate = context.getString(R.string.education_title_template);
            String studyLevel = element.studyLevel.getValue();
            String institution = element.institution;

            return element.hasAValidSpecialization() ?
                element.specialization.getValue() : String.format(titleTemplate, studyLevel, institution);
        }

        private String getSubtitle(Context context, Education element)
        {
            return getEducationPeriod(context, element);
        }

        /**
         * startedOn is passed as a Date, so the period template decides how it is formatted, while
         * the end part is already a string.
         */
        private String getEducationPeriod(Context context, Education element)
        {
            String periodTemplate = context.getString(R.string.education_period_template);
            return String.format(periodTemplate, element.startedOn, getEndedOnString(context, element));
        }

        /**
         * The year is formatted before the flag is checked, so it is computed even for a current
         * education; %tY gives "2019" for a date in 2019 and "null" for a null date.
         */
        private String getEndedOnString(Context context, Education element)
        {
            String currently = context.getString(R.string.education_current);
            String endedOn = String.format("%tY", element.endedOn);

            return element.isCurrentEducation ? currently : endedOn;
        }
    }
}
