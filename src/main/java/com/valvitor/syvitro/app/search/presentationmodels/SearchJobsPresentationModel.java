/*
 * Drives the job search home screen. The constructor builds its helpers from the host activity and
 * puts the shared offer search service into Basic mode. loadData then starts several independent
 * loads: the location spinner, recent searches, the logged-in user's job applications and the
 * total offer count. Their results come back through the bus as onEvent callbacks, so registerBus
 * must run before loadData for those callbacks to be delivered. search() copies the typed text and
 * the chosen location into the search service, zeroes the other filters and opens the listing.
 * Tapping a job application tag opens its detail screen with paging over every loaded application.
 */
package com.valvitor.syvitro.app.search.presentationmodels;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.DetailActivity;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.ISearchActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;
import com.valvitor.syvitro.app.core.suggest.ISuggestInitializer;
import com.valvitor.syvitro.app.core.suggest.SuggestInitializer;
import com.valvitor.syvitro.app.layout.LocationSpinner;
import com.valvitor.syvitro.app.layout.flowList.TagView;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagJobApplicationFromSearch;
import com.valvitor.syvitro.app.presentationmodels.BasePresentationModel;
import com.valvitor.syvitro.app.presentationmodels.IRegisterBoxPresentationModel;
import com.valvitor.syvitro.app.search.IRecentSearchesLoader;
import com.valvitor.syvitro.app.search.RecentSearchesLoader;
import com.valvitor.syvitro.app.search.events.RecentSearchDeleted;
import com.valvitor.syvitro.app.search.events.RecentSearchesUpdatedEvent;
import com.valvitor.syvitro.app.search.resolvers.IInputFromLabelResolver;
import com.valvitor.syvitro.app.search.resolvers.InputFromLabelResolver;
import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.app.search.services.OfferSearchService;
import com.valvitor.syvitro.app.search.services.RecentSearchesService;
import com.valvitor.syvitro.app.services.IListingIdParserService;
import com.valvitor.syvitro.app.services.ListingIdParserService;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;
import com.valvitor.syvitro.crosscutting.enums.OfferSearchEnum;
import com.valvitor.syvitro.crosscutting.utils.IValueFormatter;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.annotations.NotificationType;
import com.valvitor.syvitro.domain.events.TotalJobsLoadedErrorEvent;
import com.valvitor.syvitro.domain.events.TotalJobsLoadedEvent;
import com.valvitor.syvitro.domain.jobApplication.events.JobApplicationsLoadedEvent;
import com.valvitor.syvitro.domain.jobApplication.services.IJobApplicationService;
import com.valvitor.syvitro.domain.jobApplication.services.JobApplicationService;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.IJobOfferService;
import com.valvitor.syvitro.domain.services.JobOfferService;

import java.util.ArrayList;
import java.util.List;

public class SearchJobsPresentationModel extends BasePresentationModel
		implements
			ISearchJobsPresentationModel,
			IRegisterBoxPresentationModel {

	/**
	 * Origin tag passed along when the listing is opened from the search button.
	 */
	private static final String SEARCH_FROM = "buttonSearch";
	private final ISuggestInitializer suggestInitializer;
	private final IListingIdParserService listingIdParserService;
	private final LocationSpinner locationSpinner;
	private final IOfferSearchService searchService;
	private final RecentSearchesService recentSearchesService = new RecentSearchesService();
	private final IRecentSearchesLoader recentSearchesLoader;
	private final IJobOfferService jobOfferService;
	private final IJobApplicationService jobApplicationService = new JobApplicationService();

	/**
	 * Last known total of offers. Zero means unknown, which makes loadData request the total
	 * again.
	 */
	private int totalOffers;
	private final IInputFromLabelResolver inputFromLabelResolver;
	private final IValueFormatter valueFormatter = new ValueFormatter();

	public SearchJobsPresentationModel(IBaseActivity activity) {

		// The activity must be an Activity as well as an IBaseActivity, because every helper below
		// is built from the cast.
		super((Activity) activity);
		recentSearchesLoader = new RecentSearchesLoader((Activity) activity);
		suggestInitializer = new SuggestInitializer((Activity) activity);
		jobOfferService = new JobOfferService();
		inputFromLabelResolver = new InputFromLabelResolver();
		listingIdParserService = new ListingIdParserService();
		locationSpinner = new LocationSpinner((Activity) activity);
		// The spinner is bound to the activity's root content view.
		locationSpinner.setView(activity.findViewById(android.R.id.content));
		totalOffers = 0;

		searchService = OfferSearchService.getInstance();
		// The service is put into Basic mode before any text or filters are written to it in
		// fillSearchService.
		searchService.initialize(OfferSearchEnum.Basic);
	}

	@Override
	public void injectView(IBaseActivity view) {
		super.injectView(view);
		((ISearchActivity) view).setClaim(view.getString(R.string.loading));
	}

	@Override
	public void registerBus() {
		// Each helper registers along with this model, and unregisterBus mirrors the same set, so
		// every helper listens only while this model does.
		super.registerBus();
		inputFromLabelResolver.registerBus();
		locationSpinner.registerBus();
		recentSearchesLoader.registerBus();
	}

	@Override
	public void unregisterBus() {
		super.unregisterBus();
		inputFromLabelResolver.unregisterBus();
		locationSpinner.unregisterBus();
		recentSearchesLoader.unregisterBus();
	}

	@Override
	public void loadData() {
		locationSpinner.loadSelectedId();
		locationSpinner.loadData();		
		setBoxVisibility();
		// The loader is bound to the recent searches tag container before loadRecentSearches asks
		// it to load its module.
		recentSearchesLoader.init(view, R.id.recent_searches_tags, ItemClickedType.RecentSearches);				
		loadJobApplications();		
		loadRecentSearches();
		recentSearchesService.getAsyncFromDomain();		
		// The total is fetched only when none is known. For example, after a TotalJobsLoadedEvent
		// of 1200, reloading skips the request; after a failure the total is 0 again and a reload
		// retries.
		if (totalOffers <= 0) {
			jobOfferService.getTotal();
		}
	}

	private void loadJobApplications() {
		// The applications block needs both the configuration flag and a logged-in user; in every
		// other case it is hidden. Results arrive as JobApplicationsLoadedEvent.
		boolean isConfigurationEnabled = ConfigurationEnabled.isEnabled(Configuration.JOB_APPLIES_RESUME_IN_HOME);
		if (isConfigurationEnabled) {
			if (isLogged()) {
				jobApplicationService.listFromSearch();
				App.track("Resumen applies home", "Cargando");
			}
			
			else {
				setJobApplicationsVisibility(false);
				App.track("Resumen applies home", "No cargamos", "No logado");
			}
		}
		else {
			setJobApplicationsVisibility(false);
		}

	}

	public void onEvent(JobApplicationsLoadedEvent event) {
		loadApplicationView(event.getPaginatedListingResult());
	}

	/**
	 * Builds one tag per loaded application. A null or empty list hides the whole block.
	 */
	private void loadApplicationView(PaginatedListResult<JobApplication> paginatedListingResult) {
		List<TagJobApplicationFromSearch> tags = new ArrayList<TagJobApplicationFromSearch>();
		List<JobApplication> elements = paginatedListingResult.getItems();
		List<JobApplication> elementsIds = paginatedListingResult.getItems();
		// Keeping the ids here lets buildIntentExtrasService later hand the full list to the
		// detail screen.
		listingIdParserService.storeIdsInternallyFrom((List) elementsIds);
		if (elements != null && elements.size() > 0) {
			setJobApplicationsVisibility(true);
			for (JobApplication element : elements) {
				TagJobApplicationFromSearch tag = TagJobApplicationFromSearch.get(element, (Activity) view);
				tags.add(tag);
			}
			((ISearchActivity) view).getFlowList().setTags(tags);
		}
		else {
			setJobApplicationsVisibility(false);			
		}

	}

	private void setJobApplicationsVisibility(boolean isVisible) {
		view.setViewVisibility(R.id.job_applications_layout, isVisible);
	}

	@Override
	public void loadRecentSearches() {			
		recentSearchesLoader.loadModule();
	}

	@Override
	public void buildJobPositionsSuggest() {
		// Key 1 identifies the position suggest field; getText(1) and resetSuggestedEntries(1) use
		// the same key. The field is prefilled with the service's current search text.
		suggestInitializer.withKeyValue(0,
				searchService.getSearchText(), 1)
				.initialize(((ISearchActivity) view).getPositionSuggestView(),
						1);
	}

	@Override
	public void search() {
		// The service is filled first so the listing uses what is on screen now.
		fillSearchService();
		goToJobOfferListing();
	}

	

	@Override
	public void goToJobApplicationDetail(View view) {
		// Nothing opens when the tag has no id, the tag is not found, or it carries no job offer
		// id.
		String id = ((TagView) view).getTagId();
		if (!StringUtils.isEmpty(id)) {
			TagJobApplicationFromSearch element = (TagJobApplicationFromSearch) ((ISearchActivity) this.view)
					.getFlowList().getTagWithId(id);
			if (element != null && !StringUtils.isEmpty(element.getJobOfferId())) {
				IntentExtrasService intentExtrasService = buildIntentExtrasService(element
						.getPosition());
				intentExtrasService.setIntent(new Intent((Activity) this.view,
						DetailActivity.class));
				this.view.startActivity(intentExtrasService
						.getIntentWithExtras());
			}
		}

	}

	/**
	 * Builds the detail screen extras from the tag's position plus every stored id, with
	 * pagination on. For example, with three applications, tapping position 1 opens the second one
	 * and lets the user page to the other two.
	 */
	private IntentExtrasService buildIntentExtrasService(int position) {
		List<String> listIds = listingIdParserService.getIds();
		IntentExtrasService intentExtrasService = new IntentExtrasService();
		intentExtrasService.setPosition(position);
		intentExtrasService.setIds(listIds.toArray(new String[listIds.size()]));
		intentExtrasService.setPagination(true);
		intentExtrasService.setCalledFrom(JobDetailCalledFrom.JobApplicationListing);
		intentExtrasService.setShowTabsHeader(true);
		return intentExtrasService;
	}

	/**
	 * City, category and salary are zeroed so that filters left over in the service from an
	 * earlier search do not narrow this basic one.
	 */
	private void fillSearchService() {
		String text = suggestInitializer.getText(1);
		int locationId = locationSpinner.getSelectedId();
		searchService.setSearchText(text);
		searchService.setLocationId(locationId);
		searchService.setCityId(0);
		searchService.setCategoryId(0);
		searchService.setSalaryId(0);
	}

	protected void goToJobOfferListing() {
		// Suggested entries for key 1 are cleared before the listing is opened.
		suggestInitializer.resetSuggestedEntries(1);
		searchService.goToJobOfferListing((Activity) view, 1, SEARCH_FROM);
	}

	@Override
	public void refreshData() {
		buildJobPositionsSuggest();

	}

	@Override
	public void changeClaimOfJobsOffersTotal(int total) {
		// Storing the total stops loadData from fetching it again. The count is formatted with the
		// stored portal setting into the claim resource, which is then parsed as HTML.
		totalOffers = total;
		String claim = String.format(
				view.getString(R.string.text_claim_search_activity_find_jobs),
				valueFormatter.getInt(total),
				App.settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_PORTAL"));

		((ISearchActivity) view).setClaim(Html.fromHtml(claim));

	}

	@Override
	public void changeClaimOfJobsOffersTotalFailed() {
		// Resetting to zero makes the next loadData request the total again.
		totalOffers = 0;
		((ISearchActivity) view).setClaim("");
	}

	/**
	 * The register box is hidden for logged-in users and shown otherwise. Layouts without the box
	 * are left alone.
	 */
	private void setBoxVisibility() {
		View templateRegisterBox = view
				.findViewById(R.id.layout_register_for_free);
		if (templateRegisterBox != null) {
			if (isLogged()) {
				templateRegisterBox.setVisibility(View.GONE);
			} else {
				templateRegisterBox.setVisibility(View.VISIBLE);
			}
		}
	}

	public void onEvent(TotalJobsLoadedEvent totalJobsLoadedEvent) {
		changeClaimOfJobsOffersTotal(totalJobsLoadedEvent.getTotal());
	}

	public void onEvent(final TotalJobsLoadedErrorEvent event) {
		changeClaimOfJobsOffersTotalFailed();
	}

	/**
	 * Both a deleted search and an updated list reload the recent searches module.
	 */
	public void onEvent(RecentSearchDeleted recentSearchDeleted) {
		loadRecentSearches();
	}

	public void onEvent(RecentSearchesUpdatedEvent recentSearchesUpdatedEvent) {		
		loadRecentSearches();
	}

	@Override
	public void setActivityLoadedFromNotification(
			IIntentExtrasService intentExtrasService) {
		// The base handling runs first. For an update notification, the store app's page is
		// opened, and when no activity can handle that link a web page is opened instead.
		super.setActivityLoadedFromNotification(intentExtrasService);
		// Notification type 5 asks the user to update the app from the store
		if(intentExtrasService.getNotificationTypeId()== NotificationType.UpdateApp){			
			try {
				this.view.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.valvitor.syvitro")));
			} catch (ActivityNotFoundException anfe) {
				this.view.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.valvitor.syvitro")));
			}
		}
		
	}

}
