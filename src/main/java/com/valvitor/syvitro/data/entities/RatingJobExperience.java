/*
 * Job experience rating exchanged as JSON under short keys. It holds six numeric sub-ratings, text
 * fields and an optional company answer. Getters and setters spelled "Ratting" read and write the
 * rating shorts. isEmpty judges only four of the ratings. showRatingBox compares a caller's rating
 * with two stored settings.
 */
package com.valvitor.syvitro.data.entities;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.App;

public class RatingJobExperience {

    /**
     * Every rating defaults to 0, which isEmpty treats as not rated.
     */
    @SerializedName("rC")
    public short ratingCompany = 0;

    @SerializedName("rE")
    public short ratingEnvironment = 0;

    @SerializedName("rS")
    public short ratingSalary = 0;

    @SerializedName("rO")
    public short ratingOpportunities = 0;

    @SerializedName("rR")
    public short ratingRecommend = 0;

    @SerializedName("rCm")
    public String ratingBoxField;

    @SerializedName("rCe")
    public short ratingCeo = 0;

    @SerializedName("p")
    public String title;

    @SerializedName("rD")
    public String date;

    @SerializedName("ie")
    public String id;

    @SerializedName("l")
    public String location;

    /**
     * Stored as a String, not a boolean, exactly as the JSON provides it.
     */
    @SerializedName("iic")
    public String isCurrentEmployer;

    /**
     * Null when the JSON carries no "ans" object.
     */
    @SerializedName("ans")
    public CompanyRatingAnswer companyRatingAnswer;

    @SerializedName("hi")
    public String highlightedIssues;

    @SerializedName("iti")
    public String improveIssues;

    @SerializedName("s")
    public String ratingSummary;

    /**
     * No annotation, so Gson uses the field name as its key. The field is also not transient, so
     * it is written out on serialization too.
     */
    public boolean showLastCommentsText = false;

    public short getRattingCompany() {

        return ratingCompany;
    }

    public void setRattingCompany(short ratting) {
        this.ratingCompany = ratting;
    }

    public short getRattingEnvironment() {
        return ratingEnvironment;
    }

    public void setRattingEnvironment(short ratting) {
        this.ratingEnvironment = ratting;
    }

    public short getRattingSalary() {
        return ratingSalary;
    }

    public void setRattingSalary(short ratting) {
        this.ratingSalary = ratting;
    }

    public short getRattingOportunities() {
        return ratingOpportunities;
    }

    public void setRattingOportunities(short ratting) {
        this.ratingOpportunities = ratting;
    }

    public short getRattingRecommend() {
        return ratingRecommend;
    }

    public void setRattingRecommend(short ratting) {
        this.ratingRecommend = ratting;
    }

    public String getRatingBoxField() {
        return ratingBoxField;
    }

    public void setRatingBoxField(String field) {
        this.ratingBoxField = field;
    }

    public short getRatingCeo() {
        return ratingCeo;
    }

    public void setRatingCeo(short ratting) {
        this.ratingCeo = ratting;
    }

    /**
     * Checks only company, environment, opportunities and salary. With all four at 0 and
     * ratingRecommend at 4, the result is still true. ratingCeo is also ignored.
     */
    public boolean isEmpty() {
        if(ratingCompany == 0 && ratingEnvironment == 0 && ratingOpportunities == 0 && ratingSalary == 0)
            return true;
        else
            return false;

    }

    /**
     * Reads two stored settings on every call. With the flag on and a stored minimum of 3, a
     * minRating of 2 returns false and 3 returns true. With the flag off, it always returns false.
     */
    public boolean showRatingBox(int minRating) {
        boolean isEnabled = App.settingsService.getStoredParamBoolean("new_is_enabled_show_exp_rating_box");
        int minStars = App.settingsService.getStoredParamInt("new_min_stars_show_experience_rating_box");
        return isEnabled && minRating >= minStars;

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getIsCurrentEmployer() {
        return isCurrentEmployer;
    }

    public CompanyRatingAnswer getCompanyRatingAnswer() {
        return companyRatingAnswer;
    }

    public String getRatingSummary() {
        return ratingSummary;
    }

    public String getHighlightedIssues() {
        return highlightedIssues;
    }

    public String getImproveIssues() {
        return improveIssues;
    }

    /**
     * Non-static inner class that carries the date, responder name and message of an answer from
     * the company.
     */
    public class CompanyRatingAnswer {
        @SerializedName("d")
        public String date;
        @SerializedName("f")
        public String responderName;
        @SerializedName("m")
        public String message;
    }

}
