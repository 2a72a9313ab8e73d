/*
 * Builds location-requirement texts. An empty filter value gives the without-requisite text;
 * otherwise the value is inserted into the location title template. The header inserts the
 * candidate's own value, and the candidacy title reuses the title.
 */
package com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valvitor.syvitro.R;

public class LocationFilterResolver extends BaseFilterResolver implements IFilterResolver {

    public LocationFilterResolver(Context context) {
        super(context);
    }

    @Override
    public String getTitle() {
        // Only the empty string counts as no requirement; a whitespace value is still inserted
        // into the template.
        return filter.getValue().isEmpty() ? context.getString(R.string.application_filter_location_without_requisite) : String.format(getTitleTemplate(), filter.getValue());
    }

    @NonNull
    private String getTitleTemplate() {
        return context.getString(R.string.application_filter_location_title);
    }

    @Override
    public String getCandidateStatusHeader() {
        return String.format(context.getString(R.string.application_filter_content_candidate_status_header), filter.getCandidateFilterValue());
    }



    @Override
    public String getCandidacyTitle() {
        return getTitle();
    }
}
