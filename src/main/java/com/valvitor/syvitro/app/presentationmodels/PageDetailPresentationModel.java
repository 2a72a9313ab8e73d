/*
 * Drives a paged job detail view. An IdsLoadedEvent either appends the new ids to the view or
 * marks pagination as finished. A report request records the current position, adds the
 * application id if that offer was already applied to, and opens the report screen. loadIntentData
 * must run before onClickGoToReport, because it sets the intentExtrasService that the report path
 * reads and writes.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvitro.library.crosscutting.utils.NumberUtils;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.app.activities.IDetailActivity;
import com.valvitor.syvitro.app.activities.JobApplicationReportActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.jobApplication.services.IJobApplicationService;
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.events.IdsLoadedEvent;
import com.valvitor.syvitro.domain.services.IJobOfferService;
import com.valvitor.syvitro.domain.services.JobOfferService;

import java.util.List;

public class PageDetailPresentationModel extends BasePresentationModel implements IPageDetailPresentationModel {

    protected final IJobOfferService jobOfferService;
    protected final IJobApplicationService jobApplicationService;
    protected IIntentExtrasService intentExtrasService;

    public PageDetailPresentationModel(Context context) {
        super(context);
        this.jobApplicationService = new JobApplicationService();
        this.jobOfferService  = new JobOfferService();
    }

    @Override
    public void loadIntentData(Intent detailIntent) {
        super.loadIntentData(detailIntent);
        intentExtrasService = view.getIntentExtrasService();
    }

    /**
     * Handles each page of ids; a null or empty list means no further pages, so the view stops
     * asking for more.
     */
    public void onEvent(IdsLoadedEvent response) {
        List<String> ids = response.getIds();
        if (isNullOrEmptyList(ids)){
            ((IDetailActivity) view).setLimitPaginationReached();
        }
        else {
            ((IDetailActivity) view).addMoreIds(ids);
        }
    }

    private boolean isNullOrEmptyList(List<String> ids) {
        return ids == null || ids.size() == 0;
    }

    @Override
    public void onClickGoToReport() {
        Integer position = ((IDetailActivity)view).getCurrentItem();
        // A current item that fails the non-negative check skips the whole report path, so nothing
        // is written to the extras.
        if (NumberUtils.isGreaterOrEqualThanZero(position)) {
            intentExtrasService.setPosition(position);
            intentExtrasService.setIntent(new Intent((Activity) view, JobApplicationReportActivity.class));
            // Runs before goToReport so any application id is already set on the extras when the
            // intent is handed over.
            checkJobOfferApplied(position);
            ((IDetailActivity)view).goToReport(intentExtrasService.getIntent());
        }
    }

    private void checkJobOfferApplied(int position) {
        String jobOfferId = getJobId(position);
        if(!StringUtils.isEmpty(jobOfferId) && jobApplicationService.isJobOfferIdApplied(jobOfferId)){
            JobApplication jobApplication = jobApplicationService.get(jobOfferId);
            // The array holds exactly one id, which is why the application position below is 0.
            intentExtrasService.setApplicationIds(new String[]{jobApplication.id});
            intentExtrasService.setJobApplicationPosition(0);
        }
    }

    /**
     * Returns null when no ids were passed or the position is past the end, e.g. position 3 with 3
     * ids.
     */
    private String getJobId(int position) {
        return intentExtrasService.getIds() != null && intentExtrasService.getIds().length > position ? intentExtrasService.getIds()[position] : null;
    }
}
