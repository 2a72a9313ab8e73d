/*
 * Request body for reporting a rating, identifying the rating, candidate, user, curriculum and
 * master ids together with a numeric reason. Here appId is a String, not an int as in other
 * requests.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import com.google.gson.annotations.SerializedName;

public class ReportRatingRequestData {

    @SerializedName("a")
    public String appId;

    @SerializedName("id")
    public String ratingId;

    @SerializedName("caid")
    public String candidateId;

    @SerializedName("uid")
    public String userId;

    @SerializedName("cvid")
    public String curriculumId;

    @SerializedName("rid")
    public int reasonId;

    @SerializedName("im")
    public String masterId;


    public ReportRatingRequestData(String appId, String ratingId, String candidateId, String userId, String curriculumId, int reasonId,  String masterId) {
        this.appId = appId;
        this.ratingId = ratingId;
        this.candidateId = candidateId;
        this.userId = userId;
        this.curriculumId = curriculumId;
        this.reasonId = reasonId;
        this.masterId = masterId;
    }
}
