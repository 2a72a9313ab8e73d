/*
 * Builds a recent-search row. Configuration computes the title from the query text and the city or
 * location, and the subtitle from the category. It also stores the count of new jobs and a filters
 * line joined from salary, contract type, employment type and publication date. Binding writes the
 * title as HTML with an optional red new-jobs count, then the subtitle and filters, and hides the
 * subtitle or filters area when its text is empty.
 */
package com.valvitor.syvitro.app.layout.flowList.tagElement;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TagRecentSearch extends BaseSubtitleTagElement<OfferSearch> {

    private int totalNewJobs;
    private String filters;

    /**
     * Counts at or above this value are shown as a fixed "more than hundred" string instead of the
     * number.
     */
    static final int MAX_NUMBER_OFFERS_TO_SHOW = 100;

    protected TagRecentSearch(OfferSearch data, Context context, boolean isClickEnabled) {
        super(data, context, isClickEnabled);
    }

    public static TagRecentSearch get(OfferSearch data, Context context) {
        return new TagRecentSearch(data, context, true);
    }

    @Override
    protected void configureTag(Context context, OfferSearch data) {
        super.configureTag(context, data);
        // These run after super.configureTag, so the title and subtitle already exist;
        // totalNewJobs and filters have no initializers, which keeps the values set here during
        // construction.
        setTotalNewJobs(data);
        setFilters(data);
    }

    @Override
    public int getTagLayoutId() {
        return R.layout.row_recent_searches;
    }

    @Override
    public void loadTitle(Context context, OfferSearch data) {
        if (data != null) {
            String searchText = getSearchText(context, data);

            String location = getLocation(data);

            // With a location, the title becomes the template applied to the search text and
            // location; without one, it is the search text alone.
            if (!ValidationParams.isEmptyString(location)) {
                String template = context.getString(R.string.recent_searches_with_location);
                searchText = String.format(template, searchText, location);
            }
            this.title = searchText;
        }
    }

    private String getSearchText(Context context, OfferSearch data) {
        // An empty query falls back to a fixed string, so an empty query does not produce an empty
        // title.
        return ValidationParams.isEmptyString(data.getSearchText()) ? context.getString(R.string.recent_searches_without_query) : data.getSearchText();
    }

    private String getLocation(OfferSearch data) {
        String strLocation = "";
        // City takes precedence over the broader location; if both are empty, the empty string is
        // returned and no location is added.
        if (!ValidationParams.isEmptyString(data.getCity())) {
            strLocation = data.getCity();
        } else {
            if (!ValidationParams.isEmptyString(data.getLocation())) {
                strLocation = data.getLocation();
            }
        }
        return strLocation;
    }

    @Override
    protected void setSubtitle(Context context, OfferSearch data) {
        // With no category the subtitle stays null, and checkSubtitleVisibility later hides its
        // view.
        if (!ValidationParams.isEmptyString(data.getCategory())) {
            this.subtitle = data.getCategory();
        }
    }

    protected void setTotalNewJobs(OfferSearch data) {
        this.totalNewJobs = data.getTotalNewJobs();
    }

    protected void setFilters(OfferSearch data) {
        // For example, salary "A", no contract type and employment type "B" give "A - B"; addSpace
        // adds the separator only after earlier text, so the line never starts with a separator.
        StringBuilder filtersStringBuilder = new StringBuilder();
        if (!ValidationParams.isEmptyString(data.getSalary())) {
            filtersStringBuilder.append(data.getSalary());
        }
        if (!ValidationParams.isEmptyString(data.getContractType())) {
            addSpace(filtersStringBuilder);
            filtersStringBuilder.append(data.getContractType());
        }
        if (!ValidationParams.isEmptyString(data.getEmploymentType())) {
            addSpace(filtersStringBuilder);
            filtersStringBuilder.append(data.getEmploymentType());
        }
        if (!ValidationParams.isEmptyString(data.getPublicationDate())) {
            addSpace(filtersStringBuilder);
            filtersStringBuilder.append(data.getPublicationDate());
        }
        this.filters = filtersStringBuilder.toString();
    }

    private void addSpace(StringBuilder filtersStringBuilder) {
        if (filtersStringBuilder.length() > 0) {
            filtersStringBuilder.append(" - ");
        }
    }

    @Override
    public void initializeTagContent(View view) {
        super.initializeTagContent(view);
        setSubtitle(view);
        setFilter(view);
        checkElementsVisibility(view);
    }

    @Override
    protected void setTitleOnView(View view) {
        TextView title = (TextView) view.findViewById(R.id.tag_title);
        Spanned spanResultTitle = getSpannedTitle(view);
        title.setText(spanResultTitle);
    }

    private Spanned getSpannedTitle(View view) {
        Spanned spanned;
        // A zero or negative count shows only the encoded title.
        if (totalNewJobs > 0) {
            String newJobsTextValue = getTotalNewJobsTextValue(view);
            // The title is HTML-encoded, so '<' or '&' in a search text are shown as typed.
            spanned = Html.fromHtml(TextUtils.htmlEncode(getTitle()) + " - <font color=#ff1e00>" + newJobsTextValue + "</font>");
        } else {
            spanned = Html.fromHtml(TextUtils.htmlEncode(getTitle()));
        }
        return spanned;
    }

    private String getTotalNewJobsTextValue(View view) {
        String message = view.getResources().getQuantityString(R.plurals.tag_new_jobs,  totalNewJobs);

        // For example, 42 is passed through formatNumber into the plural message chosen for 42,
        // while 100 or more uses the fixed string.
        return (totalNewJobs < MAX_NUMBER_OFFERS_TO_SHOW) ?
                String.format(message, this.formatNumber(totalNewJobs)) :
                view.getResources().getString(R.string.more_than_hundred);
    }

    private String formatNumber(int total) {
        // The grouping pattern uses the default locale's separator symbols.
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###", DecimalFormatSymbols.getInstance( Locale.getDefault()));
        return decimalFormat.format(total);
    }

    protected void setFilter(View view) {
        TextView filterTextView = (TextView) view.findViewById(R.id.tag_filters);
        filterTextView.setText(filters);
    }

    private void checkElementsVisibility(View view) {
        checkSubtitleVisibility(view);
        checkFiltersVisibility(view);
    }

    private void checkSubtitleVisibility(View view) {
        TextView subtitle = (TextView) view.findViewById(R.id.tag_subtitle);
        // Views are only hidden here; a subtitle or filter line with text keeps the visibility set
        // by the layout.
        if (ValidationParams.isEmptyString(this.subtitle)) {
            subtitle.setVisibility(View.GONE);
        }
    }

    private void checkFiltersVisibility(View view) {
        RelativeLayout layoutFilters = (RelativeLayout) view.findViewById(R.id.layout_filters);
        if (ValidationParams.isEmptyString(this.filters)) {
            layoutFilters.setVisibility(View.GONE);
        }
    }
}
