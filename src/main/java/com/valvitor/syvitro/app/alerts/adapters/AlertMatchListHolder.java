/*
 * Binds one Match to a list row: loadViews caches the row's four text views, then build fills the
 * title, company-and-location and date text and styles the row by the match's status. Text comes
 * from the match's fields with fallbacks. Styling picks one of three looks (new, viewed, not yet
 * viewed) by comparing matchStatusId with AlertMatchStatus constants. The cached views are shared
 * state, so loadViews must run before build.
 */
package com.valvitor.syvitro.app.alerts.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvitro.library.app.adapters.BaseListHolder;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.alerts.annotations.AlertMatchStatus;
import com.valvitor.syvitro.data.entities.Match;
import com.valvitor.syvitro.domain.configurations.JobListWithNewOffersConfiguration;

public class AlertMatchListHolder extends BaseListHolder<Match> {

    private TextView titleTextView;
    private TextView companyAndLocationTextView;
    private TextView jobUpdateOnTextView;
    private TextView newMatchBoxTextView;

    /**
     * Resource strings are read once at construction: matchWithoutTitle replaces a blank title,
     * and the other two prefix dates in getNewJobUpdateOn.
     */
    private String matchWithoutTitle;
    private String updated;
    private String publicated;

    private final JobListWithNewOffersConfiguration jobListWithNewOffersConfiguration;

    public AlertMatchListHolder(Context context) {
        matchWithoutTitle = context.getResources().getString(R.string.without_title);
        updated = context.getResources().getString(R.string.updated);
        publicated = context.getResources().getString(R.string.publicated);
        jobListWithNewOffersConfiguration = new JobListWithNewOffersConfiguration(context);
    }

    @Override
    public void loadViews(View convertView) {
        titleTextView = (TextView) convertView.findViewById(R.id.title);
        companyAndLocationTextView = (TextView) convertView.findViewById(R.id.company);
        jobUpdateOnTextView = (TextView) convertView.findViewById(R.id.last_date_of_update);
        newMatchBoxTextView = (TextView) convertView.findViewById(R.id.new_match_box);
        // The row layout is shared with the current list, which has no row menu.
        convertView.findViewById(R.id.match_list_menu_button).setVisibility(View.VISIBLE);
    }

    @Override
    public void build(Context context, Match item) {
        // Text is filled before styling; a null match leaves the previous row's text and styling in
        // place.
        buildContent(item);
        if (item != null)
            buildViews(context, item);
    }

    private void buildContent(Match match) {
        if (match != null) {
            setText(titleTextView, getTitle(match));
            setText(companyAndLocationTextView, getCompanyAndLocation(match));
            setText(jobUpdateOnTextView, getJobUpdateOn(match));
        }
    }

    /**
     * Substitutes the cached without-title string for a title StringUtils.isEmpty rejects, and
     * writes it back into match.jobTitle, so the Match object itself keeps the placeholder
     * afterwards.
     */
    private String getTitle(Match match) {
        if (StringUtils.isEmpty(match.jobTitle))
            match.jobTitle = matchWithoutTitle;

        return match.jobTitle;
    }

    /**
     * Company and place are joined with " - " only when both exist. For example, company "Foo"
     * with city "Lima" gives "Foo - Lima", no company gives "Lima", no city or location gives
     * "Foo", and neither gives an empty string.
     */
    private String getCompanyAndLocation(Match match) {
        String companyAndLocation = getCompany(match);
        String locationString = !hasLocation(match) && !hasCity(match)
                ? ""
                : (hasCompany(match)
                        ? " - "
                        : "") + getLocationString(match);
        companyAndLocation += locationString;

        return companyAndLocation;
    }

    private String getCompany(Match match) {
        return hasCompany(match) ? match.companyName : "";
    }

    private boolean hasCompany(Match match) {
        return !StringUtils.isEmpty(match.companyName);
    }
    private boolean hasLocation(Match match) {
        return !StringUtils.isEmpty(match.jobLocation);
    }

    private boolean hasCity(Match match) {
        return !StringUtils.isEmpty(match.jobCity);
    }

    /**
     * City wins over the location field when both are set; the caller has already ruled out both
     * being empty.
     */
    private String getLocationString(Match match) {
        return hasCity(match) ? match.jobCity : hasLocation(match) ? match.jobLocation : "";
    }

    /**
     * The row's date text comes from getOldJobUpdateOn alone, so it is shown as stored, without an
     * updated or published prefix.
     */
    private String getJobUpdateOn(Match match) {
        String lastDateOfUpdate = getOldJobUpdateOn(match);

        return lastDateOfUpdate;
    }

    /**
     * When the match reports an update and has a modifiedDate, this yields the updated string, a
     * space and the lowercased modifiedDate. Otherwise it uses the published string with
     * createdDate, which must then be non-null.
     */
    private String getNewJobUpdateOn(Match match) {
        String lastDateOfUpdate;

        if (match.isUpdated() && !StringUtils.isEmpty(match.modifiedDate))
            lastDateOfUpdate = updated + " " + match.modifiedDate.toLowerCase();
        else
            lastDateOfUpdate = publicated + " " + match.createdDate.toLowerCase();

        return lastDateOfUpdate;
    }

    /**
     * Prefers jobUpdatedDate, falls back to createdDate, and yields an empty string when neither
     * is set, so the date view is cleared rather than keeping old text.
     */
    private String getOldJobUpdateOn(Match match) {
        String lastDateOfUpdate = "";

        if (!StringUtils.isEmpty(match.jobUpdatedDate))
            lastDateOfUpdate = match.jobUpdatedDate;
        else if (!StringUtils.isEmpty(match.createdDate))
            lastDateOfUpdate = match.createdDate;

        return lastDateOfUpdate;
    }


    /**
     * The new check runs first. With statuses 1 to 6, ids 1 and 2 are new, 4 to 6 are viewed, and
     * only 3 reaches the not-viewed branch. Each branch sets the title style, badge visibility and
     * both content styles, so no earlier styling survives.
     */
    private void buildViews(Context context, Match match) {
        if (isMatchNew(match))
            buildNewMatch(context);
        else if (isMatchViewed(match))
            buildViewedMatch(context);
        else
            buildNotViewedMatch(context);
    }

    /*
     * Matched and Pushed matches are shown as new, Viewed and later states as viewed,
     * and anything in between (Received) as not viewed yet.
     */
    private boolean isMatchNew(Match match) {
        // Any id at or below 2, including 0 or negative values, counts as new.
        return match.matchStatusId <= AlertMatchStatus.PUSHED;
    }

    /**
     * Differs from buildNotViewedMatch only in showing the new-match badge.
     */
    private void buildNewMatch(Context context) {
        titleTextView.setTextAppearance(context, R.style.text_row_title_match_not_viewed);
        newMatchBoxTextView.setVisibility(View.VISIBLE);

        companyAndLocationTextView.setTextAppearance(context, R.style.text_row_match_content);
        jobUpdateOnTextView.setTextAppearance(context, R.style.text_row_match_content);
    }

    private boolean isMatchViewed(Match match) {
        return match.matchStatusId >= AlertMatchStatus.VIEWED;
    }

    /**
     * Hides the badge and switches all three texts to the viewed styles.
     */
    private void buildViewedMatch(Context context) {
        titleTextView.setTextAppearance(context, R.style.text_row_title_match_viewed);
        newMatchBoxTextView.setVisibility(View.GONE);

        companyAndLocationTextView.setTextAppearance(context, R.style.text_row_match_content_viewed);
        jobUpdateOnTextView.setTextAppearance(context, R.style.text_row_match_content_viewed);
    }

    private void buildNotViewedMatch(Context context) {
        titleTextView.setTextAppearance(context, R.style.text_row_title_match_not_viewed);
        newMatchBoxTextView.setVisibility(View.GONE);

        companyAndLocationTextView.setTextAppearance(context, R.style.text_row_match_content);
        jobUpdateOnTextView.setTextAppearance(context, R.style.text_row_match_content);
    }
}
