/*
 * Builds experience-requirement texts from a filter value read as a whole number of years. The
 * title and the candidate header both branch on that number: above one uses a template with the
 * count, exactly one uses a singular text, and anything else uses the no-experience text. The
 * candidacy title reuses the title.
 */
package com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers;

import android.content.Context;

import com.valvitor.syvitro.R;

public class ExperienceFilterResolver extends BaseFilterResolver implements IFilterResolver {

    public ExperienceFilterResolver(Context context) {
        super(context);
    }

    @Override
    public String getCandidacyTitle() {
        return getTitle();
    }

    @Override
    public String getTitle() {
        int value = getValue();
        String title;

        if (value > 1) {
            title = String.format(context.getResources().getString(R.string.application_filter_experience_title_few_years_experience), value);
        } else if (value == 1) {
            title = context.getResources().getString(R.string.application_filter_experience_title_one_year_experience);
        } else {
            title = context.getResources().getString(R.string.application_filter_experience_title_no_experience);
        }
        return title;
    }

    @Override
    public String getCandidateStatusHeader() {
        int value = getValue();
        String header;

        if (value > 1) {
            header = String.format(context.getResources().getString(R.string.application_filter_candidate_experience_header_few), value);
        } else if (value == 1) {
            header = context.getResources().getString(R.string.application_filter_candidate_experience_header_one);
        } else {
            header = context.getResources().getString(R.string.application_filter_candidate_experience_header_none);
        }
        return header;
    }

    /**
     * Any parse failure, such as a non-numeric or missing value, is swallowed and leaves 0. So
     * "abc" renders as no experience, while "3" fills the few-years template with 3.
     */
    private int getValue() {
        int value = 0;
        try {
            value = Integer.valueOf(filter.getValue());
        } catch (Exception e) {
        }
        return value;
    }
}
