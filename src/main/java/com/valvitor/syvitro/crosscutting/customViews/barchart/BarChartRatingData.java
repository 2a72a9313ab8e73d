/*
 * Rating summary that Gson fills from short JSON keys: the share of ratings at each level from 5
 * down to 1, plus an average and a total, with a helper that finds the largest share for scaling
 * bars.
 */
package com.valvitor.syvitro.crosscutting.customViews.barchart;

import com.google.gson.annotations.SerializedName;

public class BarChartRatingData {

    @SerializedName("ps5")
    public float rating5Percent;

    @SerializedName("ps4")
    public float rating4Percent;

    @SerializedName("ps3")
    public float rating3Percent;

    @SerializedName("ps2")
    public float rating2Percent;

    @SerializedName("ps1")
    public float rating1Percent;


    @SerializedName("a")
    public float average;

    @SerializedName("t")
    public float totalRatings;


    /**
     * Starts from 0, so when all shares are 0 or negative the result is 0.
     */
    public float getMaxRatingPercent() {
        float maxValue = 0;

        if (rating1Percent > maxValue) {
            maxValue = rating1Percent;
        }
        if (rating2Percent > maxValue) {
            maxValue = rating2Percent;
        }
        if (rating3Percent > maxValue) {
            maxValue = rating3Percent;
        }
        if (rating4Percent > maxValue) {
            maxValue = rating4Percent;
        }
        if (rating5Percent > maxValue) {
            maxValue = rating5Percent;
        }

        return maxValue;
    }
}
