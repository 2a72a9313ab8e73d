package com.valvitor.syvitro.app.presentationmodels;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseListActivity;
import com.valvitor.syvitro.app.activities.IMatchesListingActivity;
import com.valvitor.syvitro.app.activities.MatchesListingActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.alerts.adapters.AlertMatchesListingAdapter;
import com.valvitor.syvitro.app.services.OnClickMenuAction;
import com.valvitor.syvitro.app.services.PopupMenuBuilder;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.data.entities.Match;
import com.valvitor.syvitro.data.entities.SearchParamsMatches;
import com.valvitor.syvitro.data.entities.request.parameters.MatchesActionsCredentials;
import com.valvitor.syvitro.domain.events.MatchDiscardedEvent;
import com.valvitor.syvitro.domain.events.MatchesLoadedEvent;
import com.valvitor.syvitro.domain.events.MatchesLoadedFailureEvent;
import com.valvitor.syvitro.domain.services.IMatchesService;
import com.valvitor.syvitro.domain.services.MatchesService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the matches of one alert page by page and lets the user discard single matches.
 */
public class MatchesListingPresentationModel extends PaginatedListingLoggedPresentationModel implements IMatchesListingPresentationModel{

    /**
     * Service that takes care of remote calls.
     */
    private IMatchesService matchesService;

    /**
     * Matches with a discard request in flight, keyed by the position sent with the request.
     */
    private final Map<Integer, Match> pendingDiscards = new HashMap<Integer, Match>();

    /**
     * Initializes a new instance of {@link MatchesListingPresentationModel}
     *
     * @param context A reference to the Android system.
     */
    public MatchesListingPresentationModel(Context context) {
        super(context);
        matchesService = new MatchesService();
        // Registers on the bus right away, so load and discard events arrive even before the view
        // attaches.
        registerBus();
    }

    @Override
    protected void createAdapter() {
        itemAdapter = new AlertMatchesListingAdapter((Activity)view, R.layout.row_match, listItems);
    }

    @Override
    public void doLoadPageFromApi(int page) {
        SearchParamsMatches credentials = getListCredentials(page);
        matchesService.List(credentials);
    }

    private SearchParamsMatches getListCredentials(int page){
        SearchParamsMatches searchParamsMatches = new SearchParamsMatches()
                .withCandidateId(App.settingsService.getCandidateId())
                .withAlertId(getAlertId())
                .withPage(page)
                .withItemsPerPage(20);
        // Notification data is sent only when the screen was opened from a notification.
        if(isActivityLaunchedFromNotification()) {
            searchParamsMatches.setNotificationId(getNotificationId());
            searchParamsMatches.setLaunchedFromNotification(true);
        }

        return searchParamsMatches;
    }

    private String getNotificationId() {
        // Casts to the concrete activity, unlike getAlertId, which uses the interface.
        return ((MatchesListingActivity) view).getNotificationId();
    }

    private String getAlertId() {
        return ((IMatchesListingActivity)view).getAlertId();
    }

    /**
     * Method to handle click on a match
     * @param view Clicked view.
     */
    @Override
    public void onClickMatchItem(View view){
        try {
            int position = getPositionOfClickedView(view);
            // The bounds check ignores clicks on positions missing from the current list, for
            // example after an item was removed.
            if (listItems != null && listItems.size() > position && position >= 0) {
                Match match = (Match) listItems.get(position);
                List<String> listIds = listingIdParserService.getIds();

                IntentExtrasService intentExtrasService = new IntentExtrasService();
                intentExtrasService.setPosition(position);
                // The ids of the whole listing are passed so the detail screen can page through
                // neighbouring matches starting at the clicked position.
                intentExtrasService.setIds(listIds.toArray(new String[listIds.size()]));
                intentExtrasService.setCalledFrom(JobDetailCalledFrom.MatchesListing);
                intentExtrasService.setPagination(true);
                intentExtrasService.setMatchId(match.getListingId());
                intentExtrasService.setAlertId(match.alertId);
                this.view.startDetailActivity(intentExtrasService);
            }
        }
        catch (Exception e) {
            log.e(this.getClass().getSimpleName(),"onClickMatchItem",e);
        }
    }

    /**
     * Method to handle click on the popup menu
     * @param view Clicked view.
     */
    @Override
    public void onPopupMenu(View view) {
        // Position is captured when the menu opens; the delete action uses it later even if the
        // list has changed meanwhile.
        final int position = getPositionOfClickedView(view);
        PopupMenu popupMenu;
        popupMenu = new PopupMenuBuilder(getActivity(), view.findViewById(R.id.match_list_menu_button), R.menu.match_list_item_menu)
                .withAction(R.id.delete, new OnClickMenuAction() {
                    @Override
                    public void start() {
                        discardMatch(position);
                    }
                })
                .build();
        popupMenu.show();

    }

    /**
     * If the matches list was correctly loaded, the items should be added.
     * @param matchesLoadedEvent Event that has the logic to add the matches to the listing.
     */
    public void onEvent(MatchesLoadedEvent matchesLoadedEvent) {
        // A null event shows the empty background instead of adding items.
        if (matchesLoadedEvent!=null)
        {
            onLoadItemsPerPage(matchesLoadedEvent.getMatches());
        }
        else
        {
            ((IBaseListActivity)view).showEmptyBackground();
        }
    }

    public void onEvent(MatchesLoadedFailureEvent matchesLoadedFailureEvent) {
        customDialogService.showErrorDialog(view.getResources().getString(R.string.error_message_when_trying_list_matches));
        // The error dialog is shown before hideDialogs runs.
        hideDialogs();
        ((IBaseListActivity)view).showEmptyBackground();
    }

    /**
     * Method to handle the discard match button action.
     * @param matchPosition Position of the match to discard.
     */
    private void discardMatch(int matchPosition){
        // Positions past the end are ignored; negative positions are not checked here.
        if(listItems.size() > matchPosition) {
            Match match = (Match) listItems.get(matchPosition);
            // The position travels with the request so the discard event can tell which match was
            // discarded.
            pendingDiscards.put(matchPosition, match);
            MatchesActionsCredentials matchesActionsCredentials = getDiscardCredentials(match, matchPosition);
            customDialogService.showLoadingDialog();
            matchesService.discardMatch(matchesActionsCredentials);
        }
    }

    /**
     * Method that removes an item from the listing when a discard match is completed
     * @param matchDiscardedEvent Has the logic to remove the item from the adapter.
     */
    public void onEvent(MatchDiscardedEvent matchDiscardedEvent){
        // The loading dialog is dismissed first, so it closes whether the discard succeeded or
        // not.
        customDialogService.dismissLoadingDialog();
        if (matchDiscardedEvent != null){
            if (matchDiscardedEvent.getStatus()){
                // Looks up the match sent for the returned position and removes it at its current
                // index.
                Match match = pendingDiscards.remove(matchDiscardedEvent.getPosition());
                int position = match != null ? listItems.indexOf(match) : -1;
                if (position >= 0) {
                    removeItemFromList(position);
                }
            }
            else{
                pendingDiscards.remove(matchDiscardedEvent.getPosition());
                customDialogService.showErrorDialog(view.getResources().getString(R.string.error_message_when_trying_discard_match));
            }
        }
    }

    /**
     * Method that updates the listing when an item was removed.
     *
     * @param position Position in the Adapter where the item was removed
     */
    @Override
    protected void addItems(List items) {
        // The v3 matches call answers offers; the legacy rows show them as matches of this alert.
        for (Object item : items) {
            JobOffer offer = (JobOffer) item;
            Match match = new Match(offer.id);
            match.jobId = offer.id;
            match.jobTitle = offer.title;
            match.companyName = offer.company;
            match.jobLocation = offer.location;
            match.jobUpdatedDate = offer.updatedDate;
            match.alertId = getAlertId();
            listItems.add(match);
        }
    }

    @Override
    protected void itemRemoved(int position) {
        // A removal only refreshes the list; nothing else is updated.
        updateList();
    }

    @Override
    protected void itemsAdded() {
        // nothing to do
    }

    private MatchesActionsCredentials getDiscardCredentials(Match match, int matchPosition) {
        return new MatchesActionsCredentials()
                .withAlertId(match.alertId)
                .withJobId(match.jobId)
                .withPosition(matchPosition)
                .withCandidateId(App.settingsService.getCandidateId());
    }
}
