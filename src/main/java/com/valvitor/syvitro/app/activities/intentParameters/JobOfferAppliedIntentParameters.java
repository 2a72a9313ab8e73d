package com.valvitor.syvitro.app.activities.intentParameters;

import android.content.Intent;

/**
 * Implementing IJobOfferAppliedIntentParameters functionalities
 */
public class JobOfferAppliedIntentParameters extends IntentExtrasService implements IJobOfferAppliedIntentParameters {

    protected String jobOfferId;
    protected String jobOfferTitle;
    protected String jobApplicationId;

    /**
     * Returns an string representation of every parameter inside the collection
     * @return string value
     */
    @Override
    public String toString() {
        // The parent's description comes first and the three fields follow it; a field that was
        // never set prints as "null".
        String className = super.toString();
        return String.format(className + ", JobOfferId: %s, JobOfferTitle: %s, JobOfferIdApplied: %s",
                jobOfferId,
                jobOfferTitle,
                jobApplicationId);
    }

    /**
     * Returns an intent with every known parameter in it
     * @return intent with parameters in it
     */
    @Override
    public Intent getIntentWithExtras() {
        // The superclass call must run first because it prepares the intent that the store methods
        // below write into.
        super.getIntentWithExtras();

        //Storing extras
        storeJobOfferIdOnIntent();
        // The extras are independent of each other, so the order of these three calls does not
        // matter.
        storeJobOfferTitleOnIntent();
        storeJobApplicationIdOnIntent();

        // Only non-null fields are written, so a reader of this intent must check hasExtra before
        // reading a key.
        return super.intent;
    }

    //region StoreParams

    /**
     * Store job offer id parameter on intent
     */
    private void storeJobOfferIdOnIntent() {
        // A null field adds no extra at all, rather than an extra holding null.
        if (jobOfferId != null)
            intent.putExtra("extra_intent_job_offer_id", jobOfferId);
    }

    /**
     * Store job offer title parameter on intent
     */
    private void storeJobOfferTitleOnIntent() {
        if (jobOfferTitle != null)
            intent.putExtra("extra_intent_job_offer_title", jobOfferTitle);
    }

    /**
     * Store job application id parameter on intent
     */
    private void storeJobApplicationIdOnIntent() {
        if (jobApplicationId != null)
            intent.putExtra("extra_intent_job_application_id", jobApplicationId);
    }

    //endregion

    //region Builder

    /**
     * Append JobOfferId to be included into the intent
     *
     * @param jobOfferId JOB OFFER ID
     * @return this
     */
    @Override
    public JobOfferAppliedIntentParameters withJobOfferId(String jobOfferId) {
        // The setter returns this so that calls can be chained; a null argument clears the field,
        // and that extra is then left out.
        this.jobOfferId = jobOfferId;
        return this;
    }

    /**
     * Append JobOfferTitle to be included into the intent
     *
     * @param jobOfferTitle JOB OFFER TITLE
     * @return this
     */
    @Override
    public JobOfferAppliedIntentParameters withJobOfferTitle(String jobOfferTitle) {
        this.jobOfferTitle = jobOfferTitle;
        return this;
    }

    /**
     * Append JobApplicationId to be included into the intent
     *
     * @param jobApplicationId JOB_APPLICATION_ID
     * @return this
     */
    @Override
    public JobOfferAppliedIntentParameters withJobApplicationId(String jobApplicationId) {
        this.jobApplicationId = jobApplicationId;
        return this;
    }

    //endregion

    //region Loads

    /**
     * Load intent with every possible parameter
     */
    @Override
    public void loadIntent() {
        // The superclass must load the intent before the reads below, because they read from that
        // same intent field.
        super.loadIntent();

        loadJobOfferId();
        loadJobOfferTitle();
        loadApplicationId();
    }

    /**
     * Load intent JobOfferId param
     */
    private void loadJobOfferId() {
        // A missing key leaves the current field value unchanged rather than resetting it to null.
        if (intent.hasExtra("extra_intent_job_offer_id"))
            setJobOfferId(intent.getStringExtra("extra_intent_job_offer_id"));
    }

    /**
     * Load intent JobOfferTitle param
     */
    private void loadJobOfferTitle() {
        if (intent.hasExtra("extra_intent_job_offer_title"))
            setJobOfferTitle(intent.getStringExtra("extra_intent_job_offer_title"));
    }

    /**
     * Load intent JobApplicationId param
     */
    private void loadApplicationId() {
        if (intent.hasExtra("extra_intent_job_application_id"))
            setJobApplicationId(intent.getStringExtra("extra_intent_job_application_id"));
    }

    //endregion

    //region Getter&Setter

    @Override
    public String getJobOfferId() { return jobOfferId; }

    /**
     * These setters are private, so outside code changes the fields only through the with...
     * builder methods.
     */
    private void setJobOfferId(String jobOfferId) { this.jobOfferId = jobOfferId; }

    @Override
    public String getJobOfferTitle() { return jobOfferTitle; }

    @Override
    public String getJobApplicationId() { return jobApplicationId; }

    private void setJobOfferTitle(String jobOfferTitle) { this.jobOfferTitle = jobOfferTitle; }

    private void setJobApplicationId(String jobApplicationId) { this.jobApplicationId = jobApplicationId; }

    //endregion

}
