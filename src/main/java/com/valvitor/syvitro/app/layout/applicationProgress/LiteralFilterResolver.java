/*
 * Picks one of five filter-specific resolvers by the filter's id and forwards every text query to
 * it, while keeping the report type separately. The constructor builds the kind-to-resolver map
 * once. setFilter selects the resolver and fills it with the filter, so each getter depends on
 * setFilter having run first; before that filterResolver is null. The report type is set on its
 * own and is read only by isReportTypeCandidacy.
 */
package com.valvitor.syvitro.app.layout.applicationProgress;

import android.content.Context;
import android.text.Spanned;

import com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers.AgeFilterResolver;
import com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers.ExperienceFilterResolver;
import com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers.IFilterResolver;
import com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers.LocationFilterResolver;
import com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers.SalaryFilterResolver;
import com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers.StudyLevelFilterResolver;
import com.valvitor.syvitro.crosscutting.enums.ApplicationFilterEnum;
import com.valvitor.syvitro.crosscutting.enums.MatchReportType;
import com.valvitor.syvitro.data.entities.Filter;

import java.util.HashMap;
import java.util.Map;

public class LiteralFilterResolver implements ILiteralFilterResolver {
    final Context context;
    /**
     * Holds one shared resolver per filter kind; only the five kinds put in the constructor have
     * an entry.
     */
    Map<ApplicationFilterEnum, IFilterResolver> filterInjector;
    /**
     * Resolver chosen by the most recent setFilter call; null until the first call.
     */
    IFilterResolver filterResolver;
    private ApplicationFilterEnum applicationFilterEnum;
    private MatchReportType matchReportType;

    public LiteralFilterResolver(Context context) {
        this.context = context;
        filterInjector = new HashMap<>();
        filterInjector.put(ApplicationFilterEnum.Age, new AgeFilterResolver(context));
        filterInjector.put(ApplicationFilterEnum.Salary, new SalaryFilterResolver(context));
        filterInjector.put(ApplicationFilterEnum.Location, new LocationFilterResolver(context));
        filterInjector.put(ApplicationFilterEnum.Experience, new ExperienceFilterResolver(context));
        filterInjector.put(ApplicationFilterEnum.StudyLevel, new StudyLevelFilterResolver(context));
    }

    @Override
    public void setFilter(Filter filter) {
        applicationFilterEnum = ApplicationFilterEnum.fromValue(filter.getId());
        // If the id maps to a kind with no entry in filterInjector, get returns null and the next
        // line throws a NullPointerException.
        filterResolver = filterInjector.get(applicationFilterEnum);
        // Resolver instances are reused across calls, so the getters always reflect whichever
        // filter was set last.
        filterResolver.fillFilter(filter);
    }

    @Override
    public String getTitle() {
        return filterResolver.getTitle();
    }

    @Override
    public String getCandidateStatusHeader() {
        return filterResolver.getCandidateStatusHeader();
    }

    @Override
    public Spanned getMatchPercentageAccomplished() {
        return filterResolver.getMatchPercentageAccomplished();
    }

    @Override
    public String getCandidacyTitle() {
        return filterResolver.getCandidacyTitle();
    }

    @Override
    public void setMatchReportType(MatchReportType matchReportType) {
        this.matchReportType = matchReportType;
    }


    @Override
    public boolean isReportTypeCandidacy(){
        // A null report type, as before setMatchReportType is called, counts as not a candidacy
        // report.
        return matchReportType == MatchReportType.CandidacyReport;
    }
}
