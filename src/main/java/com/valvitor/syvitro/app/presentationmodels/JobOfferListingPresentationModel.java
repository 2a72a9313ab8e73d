/*
 * Drives a paginated job offer listing screen: it builds the row adapter, asks the shared search
 * service and the job offer service for pages, and takes results back asynchronously through
 * onEvent(JobOffersLoadedEvent), which feeds onLoadItemsPerPage and, through the base class,
 * addItems. The search service is a singleton shared with the adapter, so it holds the filters,
 * page, sort field and origin that each request reads. Sorting tabs, alert creation and row clicks
 * are handled here as well. Alert results also come back as events. The item position and ad
 * counters grow across pages and are reset together in clearElements.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.BaseActivity;
import com.valvitor.syvitro.app.activities.IJobOfferListActivity;
import com.valvitor.syvitro.app.activities.JobOfferListingActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.core.ads.resolvers.AdEnabledOnListingResolver;
import com.valvitor.syvitro.app.core.ads.resolvers.IAdEnabledOnListingResolver;
import com.valvitor.syvitro.app.events.OnSearchJobOffers;
import com.valvitor.syvitro.app.offer.resolvers.IOrderByResolver;
import com.valvitor.syvitro.app.offer.resolvers.OrderByResolver;
import com.valvitor.syvitro.app.search.JobOfferListingAdapter;
import com.valvitor.syvitro.app.search.entitiesORM.SeenOffers;
import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.app.search.services.OfferSearchService;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.utils.IValueFormatter;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;
import com.valvitor.syvitro.domain.alerts.services.AlertService;
import com.valvitor.syvitro.domain.configurations.JobListWithNewOffersConfiguration;
import com.valvitor.syvitro.domain.entities.JobOffer;
import com.valvitor.syvitro.data.entities.request.parameters.AlertCreationRequestParameters;
import com.valvitor.syvitro.domain.events.AlertCreatedEvent;
import com.valvitor.syvitro.domain.events.AlertMissingFilterErrorEvent;
import com.valvitor.syvitro.domain.events.JobOffersLoadedEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.IAlertService;
import com.valvitor.syvitro.domain.services.IJobOfferService;
import com.valvitor.syvitro.domain.services.JobOfferService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class JobOfferListingPresentationModel extends PaginatedListingPresentationModel<JobOfferListingAdapter> implements  IJobOfferListingPresentationModel {

    /**
     * Intent extra keys read in loadIntentData and onNewIntent.
     */
    public static final String INITIAL_SORT = "initial_sort";
    public static final String RESET_SEARCH = "reset_search";
    public static final String SEARCH_FROM = "search_from";
    public static final String TAG = "JobOfferListingPresentationModel";
    /**
     * Sort value used when the intent has no sort extra or carries 0.
     */
    private final int DEFAULT_ORDER_BY = 1;
    private final IJobOfferService jobOfferService;
    private final IAlertService alertService;
    /**
     * Process-wide instance, so filters and paging set elsewhere are the ones used by
     * doLoadPageFromApi.
     */
    private final IOfferSearchService searchService;
    private final JobListWithNewOffersConfiguration jobListWithNewOffersConfiguration;
    private final IAdEnabledOnListingResolver adEnabledOnListingResolver;
    private final IOrderByResolver orderByResolver;
    protected final IValueFormatter valueFormatter;
    protected final IActivityStarterService activityStarterService;
    /**
     * Text colours for the active and inactive sort tabs, read once from resources in the
     * constructor.
     */
    private int selectedTabColor;
    private int notSelectedTabColor;
    /**
     * Current sort choice: onOrderBy maps the relevancy, date and salary buttons to 1, 2 and 3,
     * and buildOrderByTab uses the same values.
     */
    private int orderBy;
    private String searchFrom;
    /**
     * Number of offers flagged to show an ad since the last clearElements; passed to the ad
     * resolver so placement can depend on ads already shown.
     */
    private int onScreenAds;
    /**
     * Running index given to offers across all loaded pages, so positions keep increasing from
     * page to page.
     */
    private int itemPosition;

    public JobOfferListingPresentationModel(Context context) {
        super(context);
        jobOfferService = new JobOfferService();
        alertService = new AlertService();
        searchService = OfferSearchService.getInstance();
        jobListWithNewOffersConfiguration = new JobListWithNewOffersConfiguration(context);
        adEnabledOnListingResolver = new AdEnabledOnListingResolver();
        orderByResolver = new OrderByResolver();
        activityStarterService = new ActivityStarterService();
        valueFormatter = new ValueFormatter();
        selectedTabColor = context.getResources().getColor(R.color.job_offer_tab_selected);
        notSelectedTabColor = context.getResources().getColor(R.color.detail_content_text_color);
        onScreenAds = 0;
        itemPosition = 0;
    }

    @Override
    public void onLoadedViews(){
        super.onLoadedViews();
        ((IJobOfferListActivity)view).bindExtendedFilters();
    }

    @Override
    protected void createAdapter(){
        // Uses the same search service instance so the adapter sees the current search state. The
        // row layout depends on the new-offers configuration.
        itemAdapter = new JobOfferListingAdapter((Activity)view, getRowJobOfferLayoutId(), listItems, searchService);
    }

    private int getRowJobOfferLayoutId(){
        return (jobListWithNewOffersConfiguration.hasNewVersion())
                ? R.layout.v2_row_job_offer
                : R.layout.row_job_offer;
    }

    @Override
    public void setInitialOrderBy(int initialOrderBy){
        // A value of 0 counts as unset and becomes DEFAULT_ORDER_BY; any other value is kept as it
        // is, without a range check.
        orderBy = initialOrderBy == 0
                    ? DEFAULT_ORDER_BY
                    : initialOrderBy;
    }

    @Override
    public void reloadSearch(){
        super.reloadSearch();
    }

    @Override
    public void setAdView(View adView){
        if(itemAdapter != null)
            itemAdapter.setAdView(adView);
    }

    @Override
    protected void totalItemsModified(){
        // Called when the total count changes; the view must be a JobOfferListingActivity.
        String title = getTitle();
        ((JobOfferListingActivity)view).setTitle(title);
    }

    private String getTitle(){
        // Zero or a negative total gives an empty title instead of a "0 jobs" style header.
        if(totalItems <= 0)
            return "";

        return String.format(view.getString(R.string.text_header_jobs_listing_activity), valueFormatter.getInt(totalItems));
    }

    @Override
    public void loadIntentData(Intent intentParams){
        super.loadIntentData(intentParams);

        // A missing extra gives DEFAULT_ORDER_BY, and an explicit 0 is mapped to it by
        // setInitialOrderBy.
        setInitialOrderBy(intentParams.getIntExtra(INITIAL_SORT, DEFAULT_ORDER_BY));
        // May be null when the extra is absent; it is pushed to the search service on every page
        // load.
        searchFrom = intentParams.getStringExtra(SEARCH_FROM);
    }

    @Override
    public void setActivityLoadedFromNotification(IIntentExtrasService intentExtrasService){
        super.setActivityLoadedFromNotification(intentExtrasService);
        // Restores the search parameters from the notification extras into the shared search
        // service before any page is loaded.
        searchService.loadFromIntent(intentExtrasService);
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);

        // With the reset flag the search is reloaded; without it the list is only cleared. In both
        // cases the fragment is then hidden.
        boolean resetSearch = intent.getBooleanExtra(RESET_SEARCH, false);

        if(resetSearch)
            reloadSearch();
        else
            clearElements();

        ((IJobOfferListActivity)view).tryHideFragment();
    }

    @Override
    protected void itemRemoved(int itemRemovingPosition){

    }

    @Override
    public boolean createAlert(){
        // Returns true in both branches. With no stored user id the login screen is opened and no
        // request is sent. Otherwise a loading dialog is shown, and the alert outcome arrives
        // later through onEvent(AlertCreatedEvent) or onEvent(AlertMissingFilterErrorEvent), both
        // of which dismiss the dialog.
        String userId = App.settingsService.getUserId();

        if (userId == null || userId.length() <= 0) {
            view.startLoginActivityAndReturnOnASuccessfullyLogin();
            return true;
        }

        customDialogService.showLoadingDialog();

        AlertCreationRequestParameters alertCreationRequestParameters = getAlertCreationRequest(userId);
        alertService.create(alertCreationRequestParameters);

        return true;
    }

    private AlertCreationRequestParameters getAlertCreationRequest(String userId){
        // Copies only categories, locations, cities, salaries and the query from the current
        // search; page and sort are not sent with the alert.
        com.valvitor.syvitro.domain.entities.ISearchParams search = searchService.getSearchParams();
        com.valvitor.syvitro.data.entities.SearchParams searchParams = new com.valvitor.syvitro.data.entities.SearchParams();
        searchParams.setCategoryIds(search.getCategoryIds());
        searchParams.setLocationIds(search.getLocationIds());
        searchParams.setCityIds(search.getCityIds());
        searchParams.setSalaryIds(search.getSalaryIds());
        searchParams.setQuery(search.getQuery());
        AlertCreationRequestParameters alertCreationRequestParameters = new AlertCreationRequestParameters(searchParams);

        // Contact details are read from stored settings; any of them may be null if never stored.
        alertCreationRequestParameters.userId = userId;
        alertCreationRequestParameters.candidateId = App.settingsService.getCandidateId();
        alertCreationRequestParameters.userContactName = App.settingsService.getStoredParamString("com.valvitor.syvitro.SETTING_USER_CONTACT_NAME");
        alertCreationRequestParameters.email = App.settingsService.getStoredParamString("com.readarbor.syvitro.SETTING_LOGIN_EMAIL");

        return alertCreationRequestParameters;
    }

    @Override
    public void onAlertCreatedEvent(AlertCreatedEvent alertCreatedEvent){
        // Dismissed first so the dialog closes whatever the outcome. The outcomes are checked in
        // order: created, already existing, then a generic error.
        customDialogService.dismissLoadingDialog();

        if(alertCreatedEvent.isCreated()){
            showAlertCreatedConfirmationDialog();
        } else if(alertCreatedEvent.alreadyExists()){
            showAlertAlreadyExistsConfirmationDialog();
        } else {
            BaseActivity baseActivity = ((BaseActivity) view);
            baseActivity.showErrorDialog(baseActivity.getString(R.string.error_creating_alert));
        }
    }

    private void showAlertCreatedConfirmationDialog(){
        String message =  view.getString(R.string.message_alert_creation_successfully);
        customDialogService.showNewAlertDialog(message);
    }

    protected void showAlertAlreadyExistsConfirmationDialog(){
        String message = view.getString(R.string.error_alert_creation_already_exists);
        customDialogService.showErrorDialog(message);
    }

    @Override
    public void onAlertMissingFiltersEvent(AlertMissingFilterErrorEvent alertMissingFilterErrorEvent){
        // Sent when the search has too few filters to build an alert; the loading dialog from
        // createAlert is closed and a fixed message is shown.
        String errorMessage = view.getString(R.string.error_alert_creation_filters_needed_to_create_alerts);
        customDialogService.dismissLoadingDialog();
        customDialogService.showErrorDialog(errorMessage);
    }

    @Override
    protected void itemsAdded(){
    }

    @Override
    protected void addItems(List newItems){
        // Each offer gets the running itemPosition, and the counter is increased before the ad
        // check. For a first page of 20 offers, positions 0 to 19 are stored while the resolver
        // sees 1 to 20 with totalRowsAdded 20. Each offer the resolver accepts is flagged to show
        // an ad and raises onScreenAds. All others are explicitly set to false.
        int i = 0;
        for(Object itemJobOffer : newItems){
            ((JobOffer)itemJobOffer).position = itemPosition;
            itemPosition++;
            if(mustAdAddOnLastJobOffer(itemPosition, newItems.size())){
                ((JobOffer)itemJobOffer).showAd(true);

                log.i("MY_ADS", "JobOfferListingPM::addItems", "Ad on Job: " + ((JobOffer)itemJobOffer).title);

                onScreenAds++;
            } else {
                ((JobOffer)itemJobOffer).showAd(false);
            }
            i++;
        }
        // Flags are set before the base class stores the items, so the adapter reads them when
        // updateList refreshes the rows.
        super.addItems(newItems);
        updateList();
    }

    private boolean mustAdAddOnLastJobOffer(int position, int totalRowsAdded){
        // The placement rule lives entirely in the resolver; this method only passes the fixed
        // first argument and the current counters.
        return adEnabledOnListingResolver.resolve(1, position, totalRowsAdded, onScreenAds);
    }

    @Override
    public void onClickRow(int positionClicked){

        // The ids of the whole loaded listing go to the detail screen together with the clicked
        // position, so it can move between offers. Tracking runs before the activity starts
        // because it reads the clicked item from the adapter.
        List<String> listIds = listingIdParserService.getIds();

        IntentExtrasService intentExtrasService = new IntentExtrasService();
        intentExtrasService.setCalledFrom(JobDetailCalledFrom.JobOfferListing);
        intentExtrasService.setIds(listIds.toArray(new String[listIds.size()]));
        intentExtrasService.setPosition(positionClicked);

        ((IJobOfferListActivity)view).tryHideFragment();

        sendClickTracking(positionClicked);

        view.startDetailActivity(intentExtrasService);
    }

    private void sendClickTracking(int positionClicked){
        // An urgent offer wins over a highlighted one; otherwise the normal click event is used.
        // The offer is labelled new only when it is flagged as new and its id is not yet stored in
        // SeenOffers.
        JobOffer clickedOffer = itemAdapter.getItem(positionClicked);
        TrackingEventData eventData = TrackingEventData.ClickOfferNormal;
        String isNewOfferLabel = "Oferta no nueva";

        if(clickedOffer.isUrgent > 0)
            eventData = TrackingEventData.ClickOfferUrgent;
        else if(clickedOffer.isHighlighted > 0)
            eventData = TrackingEventData.ClickOfferHighlighted;

        if(clickedOffer.isNewJob && !SeenOffers.exists(clickedOffer.id)) {
            isNewOfferLabel = "Oferta nueva";
        }
        eventData.setLabel(isNewOfferLabel);
        view.sendEventTrack(eventData);
    }

    @Override
    protected void doLoadPageFromApi(int page){
        if(page > 0)
            searchService.setPage(page);

        searchService.setSortField(orderByResolver.resolve(orderBy));
        searchService.setSearchFrom(searchFrom);
        jobOfferService.List(searchService.getSearchParams());
    }

    @Override
    public void onLoadItemsPerPage(PaginatedListResult listItems){
        // The base class handles the items first. Then the server date of the result drives the
        // new-offer search notice and the pruning of seen offers. The tabs are rebuilt on every
        // page so they match orderBy.
        super.onLoadItemsPerPage(listItems);

        if(searchService != null && listItems != null) {
            searchService.sendNewOfferSearch(listItems.getDate());
            if(listItems.getDate() != null) {
                removeOldSeenOffers(listItems.getDate());
            }
        }
        buildOrderByTab(orderBy);
    }

    /**
     * The cutoff is the server date minus the configured hours. With the 24-hour fallback, used
     * when reading the setting throws, a server date of 12:00 gives a cutoff of 12:00 the day
     * before. Seen offers older than the cutoff are removed.
     */
    private void removeOldSeenOffers(Date serverDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(serverDate);
        int hoursToDelete = 24;
        try{
            hoursToDelete = App.settingsService.getStoredParamInt("HOURS_TO_DELETE_NEW_OFFERS");
        } catch (Exception ex){
            log.i("JobOfferListingPresentationModel", "removeOldSeenOffers", ex.getMessage());
        }
        cal.add(Calendar.HOUR_OF_DAY, -hoursToDelete);
        SeenOffers.removeOldOffers(cal.getTime());
    }

    @Override
    public void onOrderBy(View clickedView){
        // An unknown view id returns without changing anything. A reload, with its loading dialog,
        // happens only when the choice really changes, so tapping the active tab does nothing.
        int viewId = clickedView.getId();
        int lastOrderBy = orderBy;

        switch (viewId){
            case R.id.sort_by_relevancy: {
                orderBy = 1;
                break;
            }
            case R.id.sort_by_date:{
                orderBy = 2;
                break;
            }
            case R.id.sort_by_salary:{
                orderBy = 3;
                break;
            }
            default: return;
        }

        if(lastOrderBy != orderBy){
            buildOrderByTab(orderBy);
            customDialogService.showLoadingDialog();
            reloadSearch();
        }
    }

    /**
     * Values outside 1 to 3 leave the tabs untouched. Each case colours one text and sets one
     * active icon, and resets the other two.
     */
    public void buildOrderByTab(int idClicked){
        switch (idClicked){
            case 1:
                enableTextOnTabs(R.id.relevance_filter_text);
                disableTextOnTabs(R.id.calendar_filter_text);
                disableTextOnTabs(R.id.salary_filter_text);

                setImageSource(R.id.relevance_filter, R.drawable.relevance_filter_active);
                setImageSource(R.id.calendar_filter, R.drawable.calendar_filter);
                setImageSource(R.id.salary_filter, R.drawable.salary_filter);
                break;
            case 2:
                disableTextOnTabs(R.id.relevance_filter_text);
                enableTextOnTabs(R.id.calendar_filter_text);
                disableTextOnTabs(R.id.salary_filter_text);

                setImageSource(R.id.relevance_filter, R.drawable.relevance_filter);
                setImageSource(R.id.calendar_filter, R.drawable.calendar_filter_active);
                setImageSource(R.id.salary_filter, R.drawable.salary_filter);
                break;
            case 3:
                disableTextOnTabs(R.id.relevance_filter_text);
                disableTextOnTabs(R.id.calendar_filter_text);
                enableTextOnTabs(R.id.salary_filter_text);

                setImageSource(R.id.relevance_filter, R.drawable.relevance_filter);
                setImageSource(R.id.calendar_filter, R.drawable.calendar_filter);
                setImageSource(R.id.salary_filter, R.drawable.salary_filter_active);
                break;
        }
    }

    private void disableTextOnTabs(int idTextView){
        // Tabs missing from the current layout are skipped.
        TextView textView = (TextView) view.findViewById(idTextView);

        if(textView != null)
            textView.setTextColor(notSelectedTabColor);
    }

    private void enableTextOnTabs(int idTextView){
        TextView textView = (TextView) view.findViewById(idTextView);

        if(textView != null)
            textView.setTextColor(selectedTabColor);
    }

    private void setImageSource(int idImageView, int idImageDrawable){
        ImageView imageView = (ImageView) view.findViewById(idImageView);

        if(imageView != null && view != null && view.getResources() != null) {
            // The theme-aware getDrawable overload is only available from API 21, so older devices
            // use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                imageView.setImageDrawable(view.getResources().getDrawable(idImageDrawable, view.getApplicationContext().getTheme()));
            else
                imageView.setImageDrawable(view.getResources().getDrawable(idImageDrawable));
        }
    }

    @Override
    public void clearElements(){
        super.clearElements();
        itemPosition = 0;
        onScreenAds = 0;
    }

    /**
     * Event entry points. Each forwards to the matching handler, and a null load event is ignored.
     */
    public void onEvent(JobOffersLoadedEvent event){
        if(event != null)
            onLoadItemsPerPage(event.getJobOffers());
    }

    public void onEvent(AlertCreatedEvent alertCreatedEvent) {
        onAlertCreatedEvent(alertCreatedEvent);
    }

    public void onEvent(AlertMissingFilterErrorEvent alertMissingFilterErrorEvent) {
        onAlertMissingFiltersEvent(alertMissingFilterErrorEvent);
    }

    public void onEvent(OnSearchJobOffers event) {
        ((JobOfferListingActivity) view).tryHideFragment();
        reloadSearch();
    }

    @Override
    public IOfferSearchService getOfferSearchService() {
        return searchService;
    }
}
