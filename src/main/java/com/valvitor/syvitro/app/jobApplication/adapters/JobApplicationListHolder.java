/*
 * Fills one row of the job application list: the constructor resolves three strings, loadViews
 * finds the row views and initializes the match status module on the row, and build writes the
 * title and subtitle, styles discarded applications and loads the statuses for candidateProcessId.
 * build reads fields set in loadViews, so loadViews must run first for each row view.
 */
package com.valvitor.syvitro.app.jobApplication.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitro.library.app.adapters.BaseListHolder;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.jobApplication.IMatchStatusesListingLayoutModule;
import com.valvitor.syvitro.app.jobApplication.MatchStatusesListingLayoutModule;
import com.valvitor.syvitro.app.services.ui.ChangeBackgroundService;
import com.valvitor.syvitro.data.entities.JobApplication;

public class JobApplicationListHolder extends BaseListHolder<JobApplication> {

    /**
     * Each holder owns its module; it is initialized against the row in loadViews and fed the
     * process id in build.
     */
    private final IMatchStatusesListingLayoutModule matchStatusListing = new MatchStatusesListingLayoutModule();

    private ViewGroup container;
    private TextView title;
    private TextView subtitle;
    private TextView processEndedTextView;
    private String invalidTitle;
    private String subtitleOneElement;
    private String subtitleTwoElements;

    /**
     * Texts are resolved once per holder instead of on every build.
     */
    public JobApplicationListHolder(Context context) {
        invalidTitle = context.getString(R.string.text_my_applications_invalid_title);
        subtitleOneElement = context.getString(R.string.text_my_application_subtitle_with_company_or_location);
        subtitleTwoElements = context.getString(R.string.text_my_application_subtitle_with_company_and_location);
    }

    @Override
    public void loadViews(View convertView) {
        matchStatusListing.initialize(convertView.getContext(), convertView);

        container = (ViewGroup) convertView.findViewById(R.id.application_list_item);
        title = (TextView) convertView.findViewById(R.id.offer_title);
        subtitle = (TextView) convertView.findViewById(R.id.application_subtitle);
        processEndedTextView = (TextView) convertView.findViewById(R.id.text_view_finished_status);
        // The row layout is shared with the current list, which has no row menu.
        convertView.findViewById(R.id.tag_menu_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void build(Context context, JobApplication data) {
        // With null data the row keeps whatever it last displayed.
        if (data != null) {
            setText(title, getTitle(data));
            setText(subtitle, getApplicationSubtitle(data));

            checkDiscarded(context, data);

            matchStatusListing.load(data.candidateProcessId);
        }
    }

    void checkDiscarded(Context context, JobApplication data) {
        if (data.isDiscarded()) {
            // Both branches set background, title color and the finished label, so a recycled row
            // never carries over the previous application's style.
            new ChangeBackgroundService(context).setBackground(container, R.drawable.selector_bkg_list_job_application_item_off);
            title.setTextColor(Color.BLACK);
            processEndedTextView.setVisibility(View.VISIBLE);
        } else {
            new ChangeBackgroundService(context).setBackground(container, R.drawable.selector_bkg_list_job_application_item);
            processEndedTextView.setVisibility(View.GONE);
            title.setTextColor(container.getResources().getColor(R.color.colorTitle));
        }
    }

    private String getTitle(JobApplication data) {
        // A null or empty title shows the invalid-title text instead.
        String title = invalidTitle;

        if (data.title != null && data.title.length() > 0) {
            title = data.title;
        }

        return title;
    }

    private String getApplicationSubtitle(JobApplication data) {
        // Both company and location use the two-element format; exactly one uses the one-element
        // format; neither leaves the subtitle empty. For example, company "Acme" with no location
        // becomes the one-element text filled with "Acme".
        String information = "";

        if (hasCompanyName(data) && hasLocation(data)) {
            information = getSubtitleTwoElements(data);
        } else if (hasCompanyName(data) || hasLocation(data)) {
            information = getSubtitleOneElement(data);
        }

        return information;
    }

    private boolean hasLocation(JobApplication data) {
        return !StringUtils.isEmpty(data.location);
    }

    private boolean hasCompanyName(JobApplication data) {
        return !StringUtils.isEmpty(data.companyName);
    }

    private String getSubtitleOneElement(JobApplication data) {
        // Only reached when exactly one value is present; the company wins when it exists,
        // otherwise the location is used.
        return String.format(subtitleOneElement, hasCompanyName(data) ? data.companyName : data.location);
    }

    private String getSubtitleTwoElements(JobApplication data) {
        // Arguments go in company, then location order to match the two-element format string.
        return String.format(subtitleTwoElements, data.companyName, data.location);
    }
}
