/*
 * Drives the paginated list of the logged-in candidate's job applications. Pages are requested
 * from the service twenty at a time and arrive through event handlers that feed the base class's
 * paging. Rows open the detail or report screen or a popup menu. Deleting a row runs confirm,
 * loading dialog, service call, then a deleted event that removes the row. The notification switch
 * mirrors the user settings and saves changes to them.
 */
package com.valvitor.syvitro.app.jobApplication.presentationModels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseListActivity;
import com.valvitor.syvitro.app.activities.IJobApplicationListingActivity;
import com.valvitor.syvitro.app.activities.JobApplicationReportActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.jobApplication.adapters.JobApplicationListingAdapter;
import com.valvitor.syvitro.app.presentationmodels.PaginatedListingLoggedPresentationModel;
import com.valvitor.syvitro.app.services.OnClickMenuAction;
import com.valvitor.syvitro.app.services.PopupMenuBuilder;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.jobApplication.events.JobApplicationDeletedEvent;
import com.valvitor.syvitro.domain.jobApplication.events.JobApplicationsLoadedEvent;
import com.valvitor.syvitro.domain.jobApplication.services.IJobApplicationService;
import com.valvitor.syvitro.domain.jobApplication.services.JobApplicationService;
import com.valvitor.syvitro.domain.users.events.OnUserSettingsLoaded;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.valvitor.syvitro.domain.users.services.IUserService;
import com.valvitor.syvitro.domain.users.services.UserService;

import java.util.ArrayList;
import java.util.List;

public class JobApplicationListingPresentationModel extends PaginatedListingLoggedPresentationModel<JobApplicationListingAdapter> implements IJobApplicationListingPresentationModel {

    private final IJobApplicationService jobApplicationService;
    private final IUserService userService;
    /**
     * Starts as a fresh UserSettings object and is replaced only by a valid OnUserSettingsLoaded
     * event.
     */
    private UserSettings userSettings;

    public JobApplicationListingPresentationModel(Context context) {
        super(context);
        jobApplicationService = new JobApplicationService();
        userService = new UserService();
        userSettings = new UserSettings();
    }

    @Override
    public void onResumedActivity() {
        super.onResumedActivity();
        // Settings are refetched on every resume while logged in. The result comes back through
        // the OnUserSettingsLoaded handler, which updates the switch.
        if (isLogged()) {
            userService.getSettingsAsync(App.settingsService.getUserId());
        }
    }

    @Override
    protected void createAdapter() {
        // The view must be an Activity, because the adapter is built with it cast directly.
        itemAdapter = new JobApplicationListingAdapter((Activity) view, R.layout.row_job_application, listItems);
    }

    @Override
    public void doLoadPageFromApi(int page) {
        // Page size is fixed at 20. Results arrive asynchronously as a JobApplicationsLoadedEvent.
        jobApplicationService.list(App.settingsService.getCandidateId(), 20, page);
    }

    @Override
    protected void itemsAdded() {
        ((IBaseListActivity)view).showHeaderTotalResultsCounter();
    }

    @Override
    protected void itemRemoved(int position) {
        // Rebuilds the list after a row is removed, so the remaining rows reflect the deletion.
        updateList();
    }

    @Override
    public void setDisableNotificationsSwitchChecked(boolean isChecked) {
        if (userSettings != null && userSettings.isValid()) {
            // This is a no-op until valid settings exist. Otherwise the flag is changed in place
            // and the whole settings object is saved asynchronously.
            userSettings.getNotificationSettings().setStatesEnabled(isChecked);
            userService.saveSettingsAsync(userSettings);
        }
    }

    @Override
    public void goToJobApplicationDetail(View view) {
        // The clicked view is mapped to its row index, which is also the adapter index.
        int position = getPositionOfClickedView(view);
        goToJobApplicationDetail(position);
    }

    private void goToJobApplicationDetail(int position) {
        JobApplication jobApplication = itemAdapter.getItem(position);
        // Rows whose adapter item is null are ignored.
        if (isValidJobApplication(jobApplication)) {
            view.startDetailActivity(buildIntentExtrasService(position));
        }
    }

    @Override
    public void goToJobApplicationReport(View view) {
        int position = getPositionOfClickedView(view);
        goToJobApplicationReport(position);
    }

    private void goToJobApplicationReport(int position) {
        JobApplication jobApplication = itemAdapter.getItem(position);
        if (isValidJobApplication(jobApplication)) {
            IntentExtrasService intentExtrasService = buildIntentExtrasService(position);
            // Reuses the detail extras but replaces the intent target with the report activity.
            intentExtrasService.setIntent(new Intent((Activity) view, JobApplicationReportActivity.class));
            view.startActivity(intentExtrasService.getIntentWithExtras());
        }
    }

    @Override
    public void onPopupMenu(View view) {
        int position = getPositionOfClickedView(view);
        // The menu is anchored to the row's tag_menu_layout. Each action captures the row position
        // at the moment the menu was opened.
        PopupMenu popupMenu = new PopupMenuBuilder(getActivity(), view.findViewById(R.id.tag_menu_layout), R.menu.menu_job_application_list_competitors)
                .withAction(R.id.menu_delete, getMenuActionRemove(position))
                .withAction(R.id.menu_see_report_competitors, getMenuActionSeeReport(position))
                .withAction(R.id.menu_see_offer, getMenuActionGoToDetail(position))
                .build();
        popupMenu.show();
    }

    private OnClickMenuAction getMenuActionGoToDetail(final int position) {
        return new OnClickMenuAction() {
            @Override
            public void start() {
                JobApplicationListingPresentationModel.this.goToJobApplicationDetail(position);
            }
        };
    }

    private OnClickMenuAction getMenuActionSeeReport(final int position) {
        return new OnClickMenuAction() {
            @Override
            public void start() {
                JobApplicationListingPresentationModel.this.goToJobApplicationReport(position);
            }
        };
    }

    private OnClickMenuAction getMenuActionRemove(final int position) {
        return new OnClickMenuAction() {
            @Override
            public void start() {
                customDialogService.dismissAllDialogs();
                // Deletion is not immediate: open dialogs are closed, and the delete listener runs
                // only if the user confirms.
                String confirmationMessage = view.getString(R.string.confirm_delete_match);
                customDialogService.showConfirmationDialog(confirmationMessage, getDeleteClickListener(position), R.string.delete);
            }
        };
    }

    private View.OnClickListener getDeleteClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogService.dismissAllDialogs();
                // The loading dialog stays up until the JobApplicationDeletedEvent handler
                // dismisses it.
                customDialogService.showLoadingDialog();
                JobApplication jobApplication = itemAdapter.getItem(position);
                if (jobApplication != null) {
                    // The position is sent with the request so the deleted event can report which
                    // row to remove.
                    jobApplicationService.delete(position, App.settingsService.getCandidateId(), jobApplication.id);
                }
            }
        };
    }

    private boolean isValidJobApplication(JobApplication jobApplication) {
        return jobApplication != null;
    }

    @NonNull
    private IntentExtrasService buildIntentExtrasService(int position) {
        // The extras carry the listing ids and application ids with pagination enabled, so the
        // detail screen can page through the list starting at this position.
        List<String> listIds = listingIdParserService.getIds();
        IntentExtrasService intentExtrasService = new IntentExtrasService();
        intentExtrasService.setPosition(position);
        intentExtrasService.setJobApplicationPosition(position);
        intentExtrasService.setIds(listIds.toArray(new String[listIds.size()]));
        // The array is sized to listItems, which matches the list getApplicationIdList builds from
        // the same items.
        intentExtrasService.setApplicationIds(getApplicationIdList().toArray(new String[listItems.size()]));
        intentExtrasService.setPagination(true);
        intentExtrasService.setCalledFrom(JobDetailCalledFrom.JobApplicationListing);
        intentExtrasService.setShowTabsHeader(true);
        return intentExtrasService;
    }

    public List<String> getApplicationIdList() {
        List<String> applicationIds = new ArrayList<>();
        // listItems is cast unchecked. The ids keep list order, so index i matches row i.
        for (JobApplication jobApplication : (List<JobApplication>) listItems) {
            applicationIds.add(jobApplication.id);
        }
        return applicationIds;
    }

    public void onEvent(JobApplicationsLoadedEvent jobApplicationsLoadedEvent) {
        // Hands the page result to the base class, which appends items and advances paging.
        onLoadItemsPerPage(jobApplicationsLoadedEvent.getPaginatedListingResult());
    }

    public void onEvent(JobApplicationDeletedEvent jobApplicationDeletedEvent) {
        // Dismissed first in both branches, which closes the loading dialog shown on confirm.
        customDialogService.dismissAllDialogs();

        if (jobApplicationDeletedEvent != null && jobApplicationDeletedEvent.status) {
            // For example, a delete sent for row 3 removes row 3 here, which then triggers
            // itemRemoved.
            removeItemFromList(jobApplicationDeletedEvent.position);
        } else {
            view.showErrorDialog(view.getString(R.string.error_match_remove_generic));
        }
    }

    public void onEvent(OnUserSettingsLoaded onUserSettingsLoaded) {
        // Invalid loads are ignored, leaving the previous settings and the switch state unchanged.
        if (onUserSettingsLoaded.isValid()) {
            this.userSettings = onUserSettingsLoaded.settings;
            ((IJobApplicationListingActivity)view).setCheckedAlertNotifications(userSettings.getNotificationSettings().isStatesEnabled());
        }
    }

}
