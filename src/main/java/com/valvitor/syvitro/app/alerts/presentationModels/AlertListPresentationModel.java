/*
 * Drives the alert listing for a logged-in candidate. It asks AlertService for pages of 20 alerts,
 * and results come back as events through the onEvent methods. The adapter and listItems in the
 * base class hold the shown alerts. Each row's popup menu can delete an alert or switch its
 * notifications between Never and Instantly. The row position is captured when the menu opens,
 * checked again before the request is sent, and carried in the request so the answering event can
 * update that row in place. User settings are loaded on resume and saved when the global alerts
 * switch changes.
 */
package com.valvitor.syvitro.app.alerts.presentationModels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IAlertListActivity;
import com.valvitor.syvitro.app.activities.IBaseListActivity;
import com.valvitor.syvitro.app.activities.MatchesListingActivity;
import com.valvitor.syvitro.app.alerts.adapters.AlertListAdapter;
import com.valvitor.syvitro.app.presentationmodels.PaginatedListingLoggedPresentationModel;
import com.valvitor.syvitro.app.services.OnClickMenuAction;
import com.valvitor.syvitro.app.services.PopupMenuBuilder;
import com.valvitor.syvitro.crosscutting.enums.AlertNotificationFrequency;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.alerts.services.AlertService;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.data.entities.request.parameters.AlertNotificationFrequencyParameters;
import com.valvitor.syvitro.domain.events.AlertListLoadedEvent;
import com.valvitor.syvitro.domain.events.NotificationFrequencyEvent;
import com.valvitor.syvitro.domain.events.RemoveAlertEvent;
import com.valvitor.syvitro.domain.services.IAlertService;
import com.valvitor.syvitro.domain.users.events.OnUserSettingsLoaded;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.valvitor.syvitro.domain.users.services.IUserService;
import com.valvitor.syvitro.domain.users.services.UserService;

public class AlertListPresentationModel extends PaginatedListingLoggedPresentationModel<AlertListAdapter> implements IAlertListPresentationModel {

    private final IAlertService alertService = new AlertService();
    private final IUserService userService = new UserService();
    /**
     * Starts as an empty object; setDisableNotificationsSwitchChecked saves it only once it is
     * valid, normally after OnUserSettingsLoaded replaces it.
     */
    public UserSettings userSettings = new UserSettings();

    public AlertListPresentationModel(Context context) {
        super(context);
    }

    @Override
    public void onResumedActivity() {
        super.onResumedActivity();
        if (isLogged()) {
            // Settings are fetched only for a logged-in user; the reply arrives as
            // OnUserSettingsLoaded.
            userService.getSettingsAsync(App.settingsService.getUserId());
        }
    }

    @Override
    protected void createAdapter() {
        // The view must be an Activity, because it is cast here to build the adapter.
        itemAdapter = new AlertListAdapter((Activity)view, R.layout.row_alert, listItems);
    }

    @Override
    protected void doLoadPageFromApi(int currentPage) {
        // The page size is fixed at 20; the page comes back as AlertListLoadedEvent and goes into
        // onLoadItemsPerPage.
        alertService.findByCandidateId(App.settingsService.getCandidateId(), currentPage, 20);
    }

    @Override
    protected void itemsAdded() {
    	((IBaseListActivity)view).showHeaderTotalResultsCounter();
    }

    @Override
    protected void itemRemoved(int position) {
    	super.updateList();
    }

    @Override
    public void setDisableNotificationsSwitchChecked(boolean checked) {
        // A toggle made before valid settings have loaded is ignored, not saved.
        if (userSettings != null && userSettings.isValid()) {
            userSettings.getNotificationSettings().setAlertsEnabled(checked);
            userService.saveSettingsAsync(userSettings);
        }
    }

    @Override
    public void goToAlertMatchesActivity(View view) {
        int position = getPositionOfClickedView(view);
        // A negative position means the clicked view could not be placed in the list, so nothing
        // opens.
        if (position < 0) {
            return;
        }

        Alert alert = itemAdapter.getItem(position);
        Intent intent = new Intent((Activity)this.view, MatchesListingActivity.class);
        intent.putExtra("extra_alert_id", alert.id);
        this.view.startActivity(intent);
    }


    @Override
    public void onPopupMenu(View clickedPopupView) {
        final int position = getPositionOfClickedView(clickedPopupView);

        // The menu resource depends on the alert's current frequency. The three actions are bound
        // to the position found now, and the handlers check it again when the menu is used.
        PopupMenu popup = new PopupMenuBuilder(getActivity(), clickedPopupView.findViewById(R.id.alert_list_menu_button), getMenuId(position))
                .withAction(R.id.delete, getMenuActionRemove(position))
                .withAction(R.id.disable_notifications, getMenuActionDisableNotification(position))
                .withAction(R.id.enable_notifications, getMenuActionEnableNotification(position)).build();

        popup.show();
    }

    private int getMenuId(int position) {
        Alert alert = itemAdapter.getItem(position);
        AlertNotificationFrequency alertNotificationFrequency = AlertNotificationFrequency.fromValue(alert.frequencyId);

        int menuId = R.menu.alert_list_item_menu_disable;
        // Never and NeverDefault get the enable menu; any other frequency, including a null from
        // fromValue, gets the disable menu.
        if (alertNotificationFrequency == AlertNotificationFrequency.NeverDefault || alertNotificationFrequency == AlertNotificationFrequency.Never) {
            menuId = R.menu.alert_list_item_menu_enable;
        }

        return menuId;
    }

    private OnClickMenuAction getMenuActionRemove(final int position) {
        return new OnClickMenuAction() {
            @Override
            public void start() {
                removeAlertRequest(position);
            }
        };
    }

    private void removeAlertRequest(int alertPosition) {
        if (!isPositionClickedValid(alertPosition)) {
            return;
        }

        Alert alert = itemAdapter.getItem(alertPosition);
        customDialogService.showLoadingDialog();
        // The position goes along with the id so that RemoveAlertEvent can report which row to
        // drop.
        alertService.delete(App.settingsService.getCandidateId(), alertPosition, alert.id);
    }

    private OnClickMenuAction getMenuActionDisableNotification(final int position) {
        return new OnClickMenuAction() {
            @Override
            public void start() {
                changeAlertNotificationFrequency(position, AlertNotificationFrequency.Never);
            }
        };
    }

    private OnClickMenuAction getMenuActionEnableNotification(final int position) {
        return new OnClickMenuAction() {
            @Override
            public void start() {
                changeAlertNotificationFrequency(position, AlertNotificationFrequency.Instantly);
            }
        };
    }

    private void changeAlertNotificationFrequency(int alertPosition, AlertNotificationFrequency alertNotificationFrequency) {
        if (!isPositionClickedValid(alertPosition)) {
            return;
        }

        Alert alert = itemAdapter.getItem(alertPosition);
        // The loading dialog stays up until the NotificationFrequencyEvent handler dismisses it.
        customDialogService.showLoadingDialog();

        AlertNotificationFrequencyParameters parameters = new AlertNotificationFrequencyParameters();
        parameters.candidateId = App.settingsService.getCandidateId();
        parameters.alertId = alert.id;
        parameters.alertTitle = alert.title;
        parameters.frequencyString = alertNotificationFrequency.getFrequency();
        parameters.frequencyId = alertNotificationFrequency.getValue();
        // The position and frequencyId travel with the request, so a successful reply can update
        // the row locally without reloading the list.
        parameters.position = alertPosition;

        alertService.notificationFrequency(parameters);
    }

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent reloads the listing from the first page.
		loadPage(1);
	}

    public void onEvent(OnUserSettingsLoaded event) {
        if (event.isValid()) {
            this.userSettings = event.settings;
            ((IAlertListActivity)this.view).setCheckedAlertNotifications(userSettings.getNotificationSettings().isAlertsEnabled());
        }
    }

    public void onEvent(AlertListLoadedEvent event) {
        onLoadItemsPerPage(event.getPaginatedListingResult());
    }

    public void onEvent(RemoveAlertEvent event) {
        if (event.isRemoved()) {
        	// On success the row at the position sent with the delete request is removed, and
        	// itemRemoved then refreshes the list.
        	removeItemFromList(event.getPosition());
        }
        else {
            ((IAlertListActivity)view).showRemoveErrorDialog();
        }
    }

    public void onEvent(NotificationFrequencyEvent event) {
        // The dialog is dismissed before any branch, so a null or failed reply still clears the
        // loading state.
        customDialogService.dismissLoadingDialog();

        if (event == null) {
            showNotificationModifiedErrorWithoutAlertTitle();
        }
        else if (event.isCorrect()) {
            showNotificationModifiedCorrectly(event.getAlertTitle());
            // Updates the cached row. For example, after a disable succeeds the alert's
            // frequencyId becomes Never's value, and getMenuId then offers the enable menu next
            // time.
            changeNotificationFrequencyOnAlert(event.getAlertParameters());
        }
        else {
            showNotificationModifiedError(event.getAlertTitle());
        }
    }

    private String getFrequencyString(AlertNotificationFrequencyParameters parameters) {
        String response = "";
        if (parameters != null && ValidationParams.isEmptyString(parameters.frequencyString)) {
            response = parameters.frequencyString;
        }
        return response;
    }

    private void changeNotificationFrequencyOnAlert(AlertNotificationFrequencyParameters alertNotificationFrequencyParameters) {
        // Checked again because the list may have changed while the request was running.
        if (!isPositionClickedValid(alertNotificationFrequencyParameters.position)) {
            return;
        }

        Alert alert = (Alert) listItems.get(alertNotificationFrequencyParameters.position);
        alert.frequencyId = alertNotificationFrequencyParameters.frequencyId;
    }

    private void showNotificationModifiedCorrectly(String alertTitle) {
        // The alert title is put into the localized success template with String.format.
        customDialogService.showInformationDialog(String.format(view.getResources().getString(R.string.message_alert_notification_changed_successfully), alertTitle));
    }

    private void showNotificationModifiedError(String alertTitle) {
        customDialogService.showErrorDialog(String.format(view.getResources().getString(R.string.message_alert_notification_changed_failed), alertTitle));
    }

    private void showNotificationModifiedErrorWithoutAlertTitle() {
        customDialogService.showErrorDialog(view.getResources().getString(R.string.message_alert_notification_changed_failed_without_alert_title));
    }
}
