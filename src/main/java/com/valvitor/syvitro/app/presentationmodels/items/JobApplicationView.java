/*
 * Styles an already inflated job application row from its candidate process id. The constructor
 * stores the collaborators and looks up the row views only when a view is given; build then
 * switches the body background, title color and finished label between discarded and normal styles
 * and passes the id to the match status module.
 */
package com.valvitor.syvitro.app.presentationmodels.items;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.jobApplication.IMatchStatusesListingLayoutModule;
import com.valvitor.syvitro.app.services.ui.IChangeBackgroundService;
import com.valvitor.syvitro.crosscutting.enums.JobApplicationStatus;
import com.valvitor.syvitro.data.entities.JobApplication;

public class JobApplicationView {

    private int titleColor;
    private JobApplication jobApplication;
    private int titleDiscardedColor;
    private TextView offerTitle;
    private TextView discardedMatchProcessTitle;
    private IChangeBackgroundService changeBackgroundService;
    private RelativeLayout bodyLayout;
    private IMatchStatusesListingLayoutModule matchStatusListing;

    public JobApplicationView(View mainView,
                              JobApplication jobApplication,
                              IChangeBackgroundService changeBackgroundService,
                              IMatchStatusesListingLayoutModule matchStatusListing) {
        // With a null view nothing is stored, so bodyLayout stays null and build does nothing.
        if (mainView != null) {
            this.changeBackgroundService = changeBackgroundService;
            this.jobApplication = jobApplication;
            this.matchStatusListing = matchStatusListing;
            setPartialsView(mainView);
        }
    }

    private void setPartialsView(View view) {
        bodyLayout = (RelativeLayout) view.findViewById(R.id.application_list_item);
        offerTitle = (TextView) view.findViewById(R.id.offer_title);
        discardedMatchProcessTitle = (TextView) view.findViewById(R.id.text_view_finished_status);

        // Both title colors are fixed at construction and reused by every build.
        titleDiscardedColor = Color.BLACK;
        titleColor = view.getResources().getColor(R.color.colorTitle);
    }

    public void build() {
        // Also skips when the row has no application_list_item view.
        if (bodyLayout != null) {
            buildView();
            buildMatchStatusResume();
        }
    }

    private void buildView() {
        JobApplicationStatus jobApplicationStatus = JobApplicationStatus.fromValue(jobApplication.candidateProcessId);
        // Only DiscardedOrFinished gets the off style; every other status, including an id
        // fromValue cannot map, gets the normal style.
        if (jobApplicationStatus != null && jobApplicationStatus == JobApplicationStatus.DiscardedOrFinished) {
            discardedMatchProcessTitle.setVisibility(View.VISIBLE);
            changeBackgroundService.setBackground(bodyLayout, R.drawable.border_bottom_off);
            offerTitle.setTextColor(titleDiscardedColor);
        } else {
            discardedMatchProcessTitle.setVisibility(View.GONE);
            changeBackgroundService.setBackground(bodyLayout, R.drawable.border_bottom);
            offerTitle.setTextColor(titleColor);
        }
    }

    private void buildMatchStatusResume() {
        // The raw process id is passed on; the module decides which statuses to show.
        matchStatusListing.load(jobApplication.candidateProcessId);
    }
}
