/*
 * Holds a company's profile response, split into five parts: a short summary, a paged salary list,
 * mission and values, awards, and ratings. Each part has its own type, and Gson fills each one
 * from the JSON key named in its annotation.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompanyAboutResponse {

    @SerializedName("resume")
    public CompanyAboutResponseResume resume;
    @SerializedName("salaries")
    public CompanySalaryPaginatedListResult salaries;
    @SerializedName("mission")
    public CompanyMissionValuesResume missionAndValues;
    @SerializedName("awards")
    public ArrayList<CompanyAward> awards;
    @SerializedName("ratings")
    public CompanyRatingsResponse ratings;

    /**
     * The summary uses one-letter keys. Employers arrives as a string, so any count it contains is
     * kept as text and not parsed.
     */
    public class CompanyAboutResponseResume{
        @SerializedName("d")
        public String description;
        @SerializedName("l")
        public String location;
        @SerializedName("e")
        public String employers;
        @SerializedName("i")
        public String category;
    }

}
