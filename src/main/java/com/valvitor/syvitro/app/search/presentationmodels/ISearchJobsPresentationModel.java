/*
 * Contract for the job search screen's presentation model: loading and refreshing data, building
 * job-position suggestions, starting searches, showing recent searches and reporting job totals.
 */
package com.valvitor.syvitro.app.search.presentationmodels;

import android.view.View;

import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

public interface ISearchJobsPresentationModel extends IPresentationModel {
    void loadData();

    void buildJobPositionsSuggest();

    void search();

    void loadRecentSearches();

    void refreshData();

    void goToJobApplicationDetail(View holder);

    void changeClaimOfJobsOffersTotal(int totalJobs);

    void changeClaimOfJobsOffersTotalFailed();
}
