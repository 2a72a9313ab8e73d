/*
 * Builds an education row. The title is the specialization when it is valid, otherwise the study
 * level and institution placed in a template. The subtitle is the period from the start to the end
 * year, or to a "current" label.
 */
package com.valvitor.syvitro.app.layout.flowList.tagElement;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.Education;

public class TagEducation extends BaseSubtitleTagElement<Education> {

    protected TagEducation(Education data, Context context, boolean isClickEnabled) {
        super(data, context, isClickEnabled);
    }

    public static TagEducation get(Education data, Context context) {
        return new TagEducation(data, context, true);
    }

    @Override
    public void loadTitle(Context context, Education data) {
        this.title = getEducationTitleText(context, data);
    }

    private String getEducationTitleText(Context context, Education data) {
        String template = context.getString(R.string.education_title_template);
        String studyLevel = data.studyLevel.getValue();
        String institution = data.institution;

        // Without a valid specialization, the template receives the study level first and the
        // institution second.
        return (data.hasAValidSpecialization()) ? data.specialization.getValue() : String.format(template, studyLevel, institution);
    }

    @Override
    protected void setSubtitle(Context context, Education data) {
        this.subtitle = getEducationPeriod(context, data);
    }

    private String getEducationPeriod(Context context, Education data) {
        String template = context.getString(R.string.education_period_template);

        return String.format(template, data.startedOn, getEndedOnString(context, data));
    }

    private String getEndedOnString(Context context, Education data) {
        String currentEducation = context.getString(R.string.education_current);
        // %tY prints the four-digit year of a date-like value; it is formatted even for a current
        // education, although the current label is used instead in that case.
        String endedOn = String.format("%tY", data.endedOn);
        return data.isCurrentEducation ? currentEducation : endedOn;
    }

    @Override
    public int getTagLayoutId() {
        return R.layout.template_tag_list_subtitle_menu_element;
    }

}
