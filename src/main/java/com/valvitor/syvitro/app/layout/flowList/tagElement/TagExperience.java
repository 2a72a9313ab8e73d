/*
 * Builds a job-experience row. The title combines position and company name in a template, and the
 * subtitle is the period from the start to the end year, or a "current job" label when the job is
 * ongoing.
 */
package com.valvitor.syvitro.app.layout.flowList.tagElement;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.JobExperience;

public class TagExperience extends BaseSubtitleTagElement<JobExperience> {
    protected TagExperience(JobExperience data, Context context, boolean isClickEnabled) {
        super(data, context, isClickEnabled);
    }

    public static TagExperience get(JobExperience data, Context context) {
        return new TagExperience(data, context, true);
    }

    @Override
    public void loadTitle(Context context, JobExperience data) {
        String template = context.getString(R.string.job_experience_title_template);
        // The template receives the position value first and the company name second.
        this.title = String.format(template, data.position.getValue(), data.companyName);
    }

    @Override
    protected void setSubtitle(Context context, JobExperience data) {
        String template = context.getString(R.string.job_experience_period_template);
        this.subtitle = String.format(template, data.startedOn, getEndedOnString(context, data));
    }

    @Override
    public int getTagLayoutId() {
        return R.layout.template_tag_list_subtitle_menu_element;
    }

    private String getEndedOnString(Context context, JobExperience data) {
        String isCurrentJob = context.getString(R.string.job_experience_current);
        // The year is formatted before the current-job check, so endedOn is formatted even when it
        // is not shown.
        String endedOn = String.format("%tY", data.endedOn);
        return data.isCurrentJob ? isCurrentJob : endedOn;
    }
}
