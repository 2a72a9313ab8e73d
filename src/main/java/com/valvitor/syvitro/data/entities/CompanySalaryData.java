/*
 * Holds salary statistics for one charge and category of a company, read by Gson from short keys,
 * with a list of ranges that pair a value with how many people earn it. The booleans without a
 * SerializedName hold display state for the salary graph.
 */
package com.valvitor.syvitro.data.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanySalaryData
{
    public CompanySalaryData()
    {
    }

    /**
     * Builds a placeholder whose noData flag marks missing statistics; all the numbers stay at
     * zero and the range list stays null.
     */
    public CompanySalaryData(boolean noData)
    {
        this.noData = noData;
    }

    public boolean noData = false;

    @SerializedName("num")
    public int totalSalaries;

    @SerializedName("car")
    public String charge;

    @SerializedName("carId")
    public int chargeId;

    @SerializedName("cat")
    public String category;

    @SerializedName("cati")
    public int categoryId;

    @SerializedName("m")
    public int salaryAvg;

    public boolean expandGraph = false;

    public boolean animateGraphContainer = false;

    public boolean imLastOfMyCategory = false;

    @SerializedName("r")
    public List<SalaryRangeData> valueRanges;

    /**
     * Non-static inner class, so each range belongs to an enclosing CompanySalaryData instance.
     */
    public class SalaryRangeData
    {
        @SerializedName("t")
        public int totalPeople;

        @SerializedName("s")
        public float value;
    }
}
