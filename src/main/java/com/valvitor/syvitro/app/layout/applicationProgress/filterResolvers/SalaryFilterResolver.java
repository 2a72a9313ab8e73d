/*
 * Builds salary-requirement texts. The title first tries to parse the filter value as an int. If
 * the string or the parsed number counts as empty under ValidationParams, it shows the
 * without-requisite text. Otherwise the value goes through ValueFormatter into the currency
 * template and then into the salary title. The header formats the candidate's value the same way
 * without that check.
 */
package com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.utils.IValueFormatter;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;

public class SalaryFilterResolver extends BaseFilterResolver implements IFilterResolver {

    private IValueFormatter valueFormatter = new ValueFormatter();

    public SalaryFilterResolver(Context context) {
        super(context);
    }

    @Override
    public String getCandidacyTitle() {
        return getTitle();
    }

    @Override
    public String getTitle() {
        String title;
        String offerSalary = filter.getValue();
        Integer offerSalaryValue = null;
        try{
            // A value that doesn't parse as an int leaves offerSalaryValue null, and that null is
            // what isEmptyInteger receives in the check below.
            offerSalaryValue = Integer.parseInt(offerSalary);
        }catch (Exception e){ }


        if (ValidationParams.isEmptyString(offerSalary) || ValidationParams.isEmptyInteger(offerSalaryValue))
            title = context.getString(R.string.application_filter_salary_without_requisite);
        else {
            String salary = String.format(context.getString(R.string.currency_with_value), valueFormatter.getInt(filter.getValue()));
            title = String.format(getTitleTemplate(), salary);
        }
        return title;
    }

    @NonNull
    private String getTitleTemplate() {
        return context.getString(R.string.application_filter_salary_title);
    }

    @Override
    public String getCandidateStatusHeader() {
        String salary = String.format(context.getString(R.string.currency_with_value), valueFormatter.getInt(filter.getCandidateFilterValue()));
        return String.format(context.getString(R.string.application_filter_content_salary_header), salary);
    }
}
