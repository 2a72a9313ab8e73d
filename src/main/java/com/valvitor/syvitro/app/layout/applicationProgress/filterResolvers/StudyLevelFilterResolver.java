/*
 * Builds study-level texts. The title always uses the study title template: an empty filter value,
 * as judged by StringUtils.isEmpty, fills it with the no-education text, and any other value is
 * inserted as is. The header inserts the candidate's value, and the candidacy title reuses the
 * title.
 */
package com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;

public class StudyLevelFilterResolver extends BaseFilterResolver implements IFilterResolver {

    public StudyLevelFilterResolver(Context context) {
        super(context);
    }


    @Override
    public String getCandidacyTitle() {
        return getTitle();
    }

    @Override
    public String getTitle() {
        return StringUtils.isEmpty(filter.getValue()) ? String.format(getTitleTemplate(), context.getResources().getString(R.string.application_filter_experience_title_no_education)) : String.format(getTitleTemplate(), filter.getValue());
    }

    @NonNull
    private String getTitleTemplate() {
        return context.getString(R.string.application_filter_study_title);
    }

    @Override
    public String getCandidateStatusHeader() {
        return String.format(context.getString(R.string.application_filter_content_study_header), filter.getCandidateFilterValue());
    }
}
