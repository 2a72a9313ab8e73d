/*
 * Contract for turning one Filter into display texts and a candidate match percentage; fillFilter
 * supplies the filter first.
 */
package com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers;

import android.text.Spanned;

import com.valvitor.syvitro.data.entities.Filter;

public interface IFilterResolver {
    void fillFilter(Filter filter);
    String getTitle();
    String getCandidateStatusHeader();
    Spanned getMatchPercentageAccomplished();
    String getCandidacyTitle();
}
