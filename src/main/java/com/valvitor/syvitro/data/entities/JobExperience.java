/*
 * One work experience from the user's curriculum, with coded position, category and location
 * pairs, start and end dates and a current-job flag. Equality and hashing use id alone and handle
 * a null id, and id serves as both the listing id and the text id. The nested ExperienceParser
 * reads a Context's string resources to turn an experience into a CurriculumResponse.Experience
 * for display.
 */
package com.valvitor.syvitro.data.entities;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse;

import java.util.Date;

public class JobExperience implements IEntity {

    /**
     * Turns an experience into the curriculum display item: position and company as the title,
     * the period of years as the subtitle.
     */
    public static class ExperienceParser {

        private Context context;

        public ExperienceParser(Context context) {
            this.context = context;
        }

        /**
         * Both templates come from resources, so their placeholders must match the arguments: two
         * for the title (position value, company name) and two for the period (start date, end
         * text).
         */
        public CurriculumResponse.Experience parse(JobExperience element) {
            String template = context.getString(R.string.job_experience_title_template);
            String title = String.format(template, element.position.getValue(), element.companyName);
            // The period template's %tY gives a four-digit year; a null startedOn prints "null"
            // rather than throwing.
            String subtitle = String.format(context.getString(R.string.job_experience_period_template), element.startedOn, getEndedOnString(context, element));
            return new CurriculumResponse.Experience(element.id, title, subtitle);
        }

        private String getEndedOnString(Context context, JobExperience element) {
            String currently = context.getString(R.string.job_experience_current);
            // endedOn is formatted before the flag is checked, so this string is built even for
            // current jobs. When isCurrentJob is true, the resource text wins whatever endedOn
            // holds; a finished job that ended in 2019 gives 2019.
            String endedOn = String.format("%tY", element.endedOn);

            return element.isCurrentJob ? currently : endedOn;
        }

    }

    public String id;

    public String curriculumId;

    public String companyId;

    public String companyName;

    public String userId;

    public String masterId;

    public String candidateId;

    public int portalId;

    public int appId;

    /**
     * Starts as an empty pair, so parse can call position.getValue() without a null check; an
     * unset pair yields null there.
     */
    public KeyValuePair<String> position = new KeyValuePair<String>();

    public KeyValuePair<String> category = new KeyValuePair<String>();

    public KeyValuePair<String> location = new KeyValuePair<String>();

    public Date startedOn;

    public Date endedOn;

    public String description;

    public boolean isCurrentJob;

    public RatingJobExperience r = new RatingJobExperience();

    @Override public String getListingId() {
        return id;
    }

    /** Key of the position, 0 when unset. */
    public int getPositionId() {
        // A null position gives 0. A pair with no key also gives 0, because KeyValuePair.getKey
        // falls back to its primitive key field.
        return position != null && position.getKey() != null ? position.getKey() : 0;
    }

    /** Key of the location (province), 0 when unset. */
    public int getProvinceId() {
        return location != null && location.getKey() != null ? location.getKey() : 0;
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        JobExperience that = (JobExperience) o;

        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override public String getTextId() {
        return this.id;
    }

    public void setIsCurrentJob(boolean isCurrentJob) {
        this.isCurrentJob = isCurrentJob;
    }
}
