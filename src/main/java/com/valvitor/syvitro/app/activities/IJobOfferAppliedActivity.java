/*
 * Post-application screen contract: view setup, three curriculum panel states, a title, and
 * getters for the offer title and the offer and application ids.
 */
package com.valvitor.syvitro.app.activities;

public interface IJobOfferAppliedActivity extends IBaseActivity {
    void initializeViews();

    void showLoadingCurriculumList();

    void showCurriculumOptions();

    void hideCurriculumOptions();

    void setTitle(String title);

    String getJobOfferTitle();

    String getJobApplicationId();

    String getJobOfferId();
}
