/*
 * Holds the shared state and percentage logic for the filter resolvers. fillFilter stores the
 * filter and precomputes the counts, so it has to be called before any title, header or percentage
 * getter, since they all read the stored filter or these fields.
 */
package com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.Filter;

public abstract class BaseFilterResolver implements IFilterResolver {

    protected Context context;
    protected Filter filter;
    protected int totalCandidates;
    protected int percentageCandidatesAccomplished;

    public BaseFilterResolver(Context context) {
        this.context = context;
    }

    @Override
    public void fillFilter(Filter filterToFill) {
        this.filter = filterToFill;
        totalCandidates = filter.getNumberOfCandidatesWithoutFilter() + filter.getNumberOfCandidatesWithFilter();
        // Integer percentage of candidates who meet the filter, truncated: 3 meeting and 1 not
        // gives 300 / 4 = 75, and 1 of 3 gives 33. A zero total yields 0 instead of dividing by
        // zero.
        percentageCandidatesAccomplished = totalCandidates > 0 ? (filter.getNumberOfCandidatesWithFilter() * 100) / totalCandidates : 0;
    }

    @Override
    public Spanned getMatchPercentageAccomplished() {
        String percentageText;
        if (percentageCandidatesAccomplished <= 0)
            percentageText = context.getString(R.string.application_filter_percentage_of_candidates_accomplished_none);
        else
            percentageText = String.format(context.getString(R.string.application_filter_percentage_of_candidates_accomplished_percentage), percentageCandidatesAccomplished);

        return Html.fromHtml(percentageText);
    }


    @Override
    public String getCandidacyTitle() {
        return null;
    }


}
