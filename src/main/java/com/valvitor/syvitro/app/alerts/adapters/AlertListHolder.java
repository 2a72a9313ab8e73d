/*
 * Fills one alert row: the title, the match count, and comma-joined category and location lists.
 * Localized placeholders, read once in the constructor, stand in for missing data. loadViews must
 * run before build, because build writes into the TextViews that loadViews finds. Lists are
 * cleaned of blank values, joined with ", ", and then trimmed of the trailing separator.
 */
package com.valvitor.syvitro.app.alerts.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvitro.library.app.adapters.BaseListHolder;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.data.entities.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class AlertListHolder extends BaseListHolder<Alert> {

    private static final String LIST_SEPARATOR = ", ";
    private String withoutAlertTitleText;
    private String allCategoriesText;
    private String allLocationsText;
    private TextView title;
    private TextView totalMatches;
    private TextView categories;
    private TextView locations;

    public AlertListHolder(Context context) {
        // Fallback texts are read once per holder instead of on each build.
        withoutAlertTitleText = context.getString(R.string.without_title);
        allCategoriesText = context.getString(R.string.text_alert_listing_all_categories);
        allLocationsText = context.getString(R.string.text_alert_listing_all_locations);
    }

    @Override
    public void loadViews(View convertView) {
        title = (TextView)convertView.findViewById(R.id.title);
        totalMatches = (TextView)convertView.findViewById(R.id.alert_total_matches);
        categories = (TextView)convertView.findViewById(R.id.alert_categories);
        locations = (TextView)convertView.findViewById(R.id.alert_locations);
    }

    @Override
    public void build(Context context, Alert alert) {
        if (alert == null) {
            return;
        }
        setText(title, getTitle(alert));
        setText(totalMatches, String.valueOf(alert.totalMatches));
        setText(categories, getCategories(alert));
        setText(locations, getCityOrLocation(alert));
        // The counter's visibility depends on whether totalMatches is above zero, so a zero count
        // is not displayed as 0.
        checkVisibility(totalMatches, alert.totalMatches > 0);
    }

    private String getTitle(Alert alert) {
        if (StringUtils.isEmpty(alert.title)) {
            // Writes the placeholder back into the Alert object, so later reads of alert.title in
            // that object see it too.
            alert.title = withoutAlertTitleText;
        }
        return alert.title;
    }

    private String getCategories(Alert alert) {
        String categories = "";
        if (isNotEmptyListItems(alert.categories)) {
            categories = getMultipleElements(alert.categories);
        }
        // Covers both a null or empty list and a list whose values are all blank, which
        // getMultipleElements turns into "".
        if (ValidationParams.isEmptyString(categories)) {
            categories = allCategoriesText;
        }
        return StringUtils.rightTrimString(categories, LIST_SEPARATOR);
    }

    private String getCityOrLocation(Alert alert) {
        String cityOrLocation = "";
        if (isNotEmptyListItems(alert.cities)) {
            cityOrLocation = getMultipleElements(alert.cities);
        }
        // Cities win: locations are used only when the cities give no text. For example, cities
        // [""] plus locations ["North"] gives "North, " before the trim.
        if (isNotEmptyListItems(alert.locations) && ValidationParams.isEmptyString(cityOrLocation)) {
            cityOrLocation = getMultipleElements(alert.locations);
        }
        if (ValidationParams.isEmptyString(cityOrLocation)) {
            cityOrLocation = allLocationsText;
        }
        return StringUtils.rightTrimString(cityOrLocation, LIST_SEPARATOR);
    }

    /**
     * Guards clearEmptyValues, which iterates the list and needs it to be non-null.
     */
    private boolean isNotEmptyListItems(List<KeyValuePair<String>> listItem) {
        return listItem != null && listItem.size() > 0;
    }

    private String getMultipleElements(List<KeyValuePair<String>> list) {
        StringBuilder builder = new StringBuilder();
        List<KeyValuePair<String>> temp = clearEmptyValues(list);
        if (temp == null || temp.isEmpty()) {
            return builder.toString();
        }

        // Every element, including the last, is followed by ", ", so values A and B give "A, B, "
        // for the callers to right-trim.
        for(KeyValuePair<String> element : temp) {
            builder.append(element.getValue())
                    .append(LIST_SEPARATOR);
        }
        return builder.toString();
    }

    private List<KeyValuePair<String>> clearEmptyValues(List<KeyValuePair<String>> list) {
        List<KeyValuePair<String>> correctList = new ArrayList<>();
        for (KeyValuePair<String> val : list) {
            // Drops entries with blank values, so a list like ["X", ""] is joined as "X, " and has
            // no dangling empty item.
            if (ValidationParams.isEmptyString(val.getValue())) {
                continue;
            }
            correctList.add(val);
        }
        return correctList;
    }
}
