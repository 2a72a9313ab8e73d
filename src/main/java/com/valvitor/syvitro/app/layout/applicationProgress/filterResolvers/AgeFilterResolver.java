/*
 * Builds the age-requirement texts for a filter by reading its value as a "min-max" range split on
 * a hyphen. The title picks one of four wordings: no requirement, less than, more than or between.
 * The candidacy title reuses the title, and the header inserts the candidate's own value.
 */
package com.valvitor.syvitro.app.layout.applicationProgress.filterResolvers;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class AgeFilterResolver extends BaseFilterResolver implements IFilterResolver {

    public AgeFilterResolver(Context context) {
        super(context);
    }

    @Override
    public String getCandidacyTitle() {

        return getTitle();
    }

    @Override
    public String getTitle() {
        String title;
        if (filter.getValue().isEmpty()) {
            title = context.getString(R.string.application_filter_age_without_requisite);
        } else {

            // Java's split drops trailing empty parts but keeps leading ones. So "-30" gives ["",
            // "30"] (less than 30), "18-" gives ["18"] (more than 18), and "18-30" gives ["18",
            // "30"] (between).
            String[] values = filter.getValue().split("-");

            if (values.length >= 2 && ValidationParams.isEmptyString(values[0]) && !ValidationParams.isEmptyString((values[1])))
                //diciendo menos de XX años
                title = String.format(context.getString(R.string.application_filter_age_title_less_than), values[1]);
            else if (values.length == 1 && !ValidationParams.isEmptyString(values[0]))
                //diciendo mas de XX años
                title = String.format(context.getString(R.string.application_filter_age_title_more_than), values[0]);
            else
                //Entre 1 a 10 años
                title = String.format(context.getString(R.string.application_filter_age_title_between), values[0], values[1]);
        }
        return title;
    }


    @Override
    public String getCandidateStatusHeader() {
        return String.format(context.getString(R.string.application_filter_content_age_header), filter.getCandidateFilterValue());
    }
}
