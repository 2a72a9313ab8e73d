/*
 * Holds a company's ratings response: chart data for each rated area with recommendation figures,
 * a total count, and a list of job experience reviews. Gson fills the nested info object from
 * short keys such as rC and rE.
 */
package com.valvitor.syvitro.data.entities.response;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.crosscutting.customViews.barchart.BarChartRatingData;
import com.valvitor.syvitro.data.entities.RatingJobExperience;

import java.util.List;

public class CompanyRatingsResponse {

    @SerializedName("Info")
    public CompanyRatingResponseRC infoData;
    @SerializedName("Total")
    public int total;
    @SerializedName("Items")
    public List<RatingJobExperience> experiences;

    public class CompanyRatingResponseRC {
        @SerializedName("rC")
        public BarChartRatingData general;
        @SerializedName("rE")
        public BarChartRatingData environment;
        @SerializedName("rCe")
        public BarChartRatingData ceo;
        @SerializedName("rS")
        public BarChartRatingData salary;
        @SerializedName("rO")
        public BarChartRatingData opportunities;
        /**
         * Both recommendation fields are plain ints, so they default to 0 when their keys are
         * missing.
         */
        @SerializedName("rRt")
        public int recommendedTotal;
        @SerializedName("rRp")
        public int recommendedTotalPercent;

        /**
         * Reports empty only when the general, environment, salary and opportunities charts are
         * all null. Ceo and the two recommendation ints are not checked, so a response that has
         * only ceo data still counts as empty.
         */
        public boolean isEmpty() {
            return general == null && environment == null && salary == null && opportunities == null;
        }
    }
}
