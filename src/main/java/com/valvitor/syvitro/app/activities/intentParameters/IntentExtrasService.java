/*
 * Carries navigation parameters between activities by copying a set of fields onto Android intent
 * extras and reading them back. A sender attaches a target intent with setIntent or withNewIntent,
 * fills the fields through the setters, then calls getIntentWithExtras, which runs one store step
 * per field and returns that same intent. A receiver calls setIntent with the intent it got and
 * then loadIntent, which runs the matching load steps to fill the fields again. Both directions
 * read and write the shared intent field, so an intent must be attached before either call. Some
 * store steps skip null or empty values while others always write, and load steps fall back to
 * defaults such as 0, false, true for pagination or the listing caller when an extra is absent.
 */
package com.valvitor.syvitro.app.activities.intentParameters;

import android.app.Activity;
import android.content.Intent;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.io.Serializable;
import java.util.Locale;

/**
 * Implements Serializable with the intent marked transient, so a serialized copy keeps the
 * parameter fields but comes back with a null intent and needs setIntent before any store or load.
 */
public class IntentExtrasService  implements IIntentExtrasService, Serializable {
	private static final String EXTRA_APPLY_ID = "apply_id";
	private static final String EXTRA_COMPANY_ID = "company_id";
	public static final String EXTRA_SEARCH_TEXT = "extra_search_text";
	public static final String EXTRA_SEARCH_LOCATION_ID = "extra_search_location_id";
	public static final String EXTRA_SEARCH_CITY_ID = "extra_search_city_id";
	public static final String EXTRA_SEARCH_CATEGORY_ID = "extra_search_category_id";
	public static final String EXTRA_SEARCH_SALARY_ID = "extra_search_salary_id";
	public static final String EXTRA_SEARCH_SEARCH_FROM = "extra_search_search_from";
	public static final String EXTRA_POSITION = "extra_position";
	public static final String EXTRA_POSITION_JOB_APPLICATION = "extra_position_job_application";
	public static final String EXTRA_IDS = "extra_job_offers_ids";
	public static final String EXTRA_ALERT_ID = "extra_alert_id";
	public static final String EXTRA_MATCH_ID = "extra_match_id";
	public static final String EXTRA_CALLED_FROM = "extra_called_from";
	public static final String EXTRA_WITH_PAGINATION = "extra_pagination_boolean";
	public static final String EXTRA_FORMATION_ID = "extra_intent_formation_id";
	public static final String EXTRA_JOB_EXPERIENCE_ID = "extra_intent_job_experience_id";
	public static final String EXTRA_NOTIFICATION_ID = "extra_notification_id_encrypted";
	public static final String EXTRA_UNIQUE_NOTIFICATION_ID = "extra_unique_notification_id";
	public static final String EXTRA_INTENT_CALLED_FROM_NOTIFICATION = "extra_intent_called_from_notification";
	public static final String EXTRA_IN_REGISTRATION_PROCESS = "in registration process";
    public static final String EXTRA_NOTIFICATION_TYPE_ID = "extra_notification_type_id";
	public static final String EXTRA_IDENTIFIER = "extra_identifier";
    public static final String EXTRA_APPLICATION_IDS = "extra_application_ids";
    public static final String EXTRA_SHOW_TABS_HEADER = "extra_show_tabs_header";
	public final static String EXTRA_JOB_OFFER = "job_offer_extra";
	public static final String EXTRA_INTENT_RELATED_OFFERS = "extra_intent_related_offers";
	public static final String EXTRA_INTENT_JOB_OFFER_ID = "extra_intent_job_offer_id";
	public static final String EXTRA_INTENT_JOB_OFFER_TITLE = "extra_intent_job_offer_title";
	public static final String EXTRA_INTENT_JOB_APPLICATION_ID = "extra_intent_job_application_id";
	public static final String EXTRA_CHAT_CONVERSATION_ID = "extra_chat_conversation_id";

	public static final String EXTRA_DISABLE_TRANSITION = "disable_transition";
	public static final String EXTRA_SHOW_RATE_POPUP_ON_NOTIFICATION_RECEIVED = "show_rate_popup_on_notification_received";
	public static final String EXTRA_SHOW_RATE_POPUP_ON_NOTIFICATION_OPENED = "show_rate_popup_on_notification_opened";


    /**
     * Fallback caller used when setCalledFrom receives null, which covers a missing called-from
     * extra and a null result from fromValue.
     */
    public static final JobDetailCalledFrom DEFAULT_CALLED_FROM = JobDetailCalledFrom.JobOfferListing;
	/**
	 * Value getPagination reports while pagination is still null, and the value loadIntent uses
	 * when the pagination extra is absent.
	 */
	public static final boolean DEFAULT_PAGINATION = true;
	/**
	 * Search parameters: only searchText is skipped when empty; the four ids and searchFrom are
	 * always written, so a receiver sees 0 and an empty string rather than a missing key when
	 * nothing was set.
	 */
	private String searchText = null;
	private int locationId = 0;
	private int cityId = 0;
	private int categoryId = 0;
	private int salaryId = 0;
	private String searchFrom = "";
	/**
	 * Boxed so that null means not set: the store steps for position, job application position and
	 * pagination write nothing in that case.
	 */
	private Integer position = null;
	private Integer jobApplicationPosition = null;
	/**
	 * Written only when it holds at least one element; loadIntent always overwrites it, so an
	 * absent extra reads back as null.
	 */
	private String[] ids = null;
	private Boolean pagination = null;
	private String matchId = null;
	private String jobExperienceId = null;
	private String formationId = null;
	private String alertId = null;
	/**
	 * Stays null until setCalledFrom or loadIntent runs; after either it is never null because
	 * setCalledFrom replaces null with DEFAULT_CALLED_FROM.
	 */
	private JobDetailCalledFrom calledFrom = null;
	private String notificationId = null;
	private String uniqueNotificationId = null;
	/**
	 * Always written by its store step, so a receiver sees an explicit false when the flag was
	 * never set.
	 */
	private boolean intentCalledFromNotification = false;
	/**
	 * Shared target of every store and load step; replaced as a whole by setIntent or
	 * withNewIntent.
	 */
	protected transient Intent intent;
	private boolean inRegistrationProcess = false;
	private boolean showTabsHeader = false;
    /**
     * Stored without a null check, so a null is put under its key; loadIntent reads it with
     * getIntExtra, which yields 0 for an absent or null value.
     */
    private Integer notificationTypeId;
	private Integer identifier;
    private String[] applicationIds;
	private String chatConversationId = null;
	private boolean disableTransition;
	private boolean isRateAppEnabledOnOpened;

	@Override
	public boolean isRateAppEnabledOnOpened() {
		return isRateAppEnabledOnOpened;
	}

	@Override
	public void setIsRateAppEnableOnOpened(boolean isRateAppEnableOnOpened) {
		this.isRateAppEnabledOnOpened = isRateAppEnableOnOpened;
	}

	/**
	 * Covers only ten of the fields; the search, chat, offer, company and URL values are not
	 * included.
	 */
	@Override
	public String toString() {
		return String.format(Locale.getDefault(),
							 "Position: %d, Ids: %s, AlertId: %s, MatchId: %s, FormationId: %s, JobExperienceId: %s, CalledFrom: %s, Pagination: %s, IntentLaunchedFromNotification: %s, NotificationId: %s",
							position,
							ids,
							alertId,
							matchId,
							formationId,
							jobExperienceId,
							calledFrom,
							pagination,
							intentCalledFromNotification,
							notificationId);
	}

	/**
	 * Fields start at their declared defaults and no intent is attached until setIntent or
	 * withNewIntent is called.
	 */
	public IntentExtrasService() {
	}

	/**
	 * Each store step calls putExtra on the attached intent, so the extras are added to that same
	 * object, replacing any earlier value under the same key, and that instance is returned. The
	 * steps use distinct keys, so their order does not change the result.
	 */
	@Override
	public Intent getIntentWithExtras() {
		storePositionOnIntent();
		storeJobApplicationPositionOnIntent();
		storeIdsOnIntent();
		storeAlertIdOnIntent();
		storeCalledFromOnIntent();
		storeMatchIdOnIntent();
		storeJobExperienceIdOnIntent();
		storeFormationIdOnIntent();
		storePaginationOnIntent();
		storeIntentLaunchedFromNotificationOnIntent();
		storeNotificationIdOnIntent();
		storeInRegistrationProcess();
		storeNotificationTypeId();
		storeShowTabsHeader();
		storeIdentifier();
		storeUniqueNotificationId();
        storeApplicationIds();
		storeChatConversationId();
		storeSearchParameters();
		storeDisableTransition();
		storeShowRateOnOpened();
		storeOfferSearch();
		storeCompanyId();
		storeOfferId();
		storeUrlToLoad();
		return intent;
	}

	private void storeChatConversationId() {
		// Written only when non-null; on the receiving side loadChatVariables leaves the field
		// untouched when this key is missing.
		if (chatConversationId != null) {
			intent.putExtra(EXTRA_CHAT_CONVERSATION_ID, chatConversationId);
		}
	}

	private void storePositionOnIntent() {
		if (position != null) {
			// Unboxed to int so the receiver can read it with getIntExtra.
			intent.putExtra(EXTRA_POSITION, position.intValue());
		}
	}

	private void storeJobApplicationPositionOnIntent() {
		if (jobApplicationPosition != null) {
			intent.putExtra(EXTRA_POSITION_JOB_APPLICATION, jobApplicationPosition.intValue());
		}
	}

	private void storeIdsOnIntent() {
		// An empty array is treated like null and not written.
		if (ids != null && ids.length > 0) {
			intent.putExtra(EXTRA_IDS, ids);
		}
	}

	private void storeAlertIdOnIntent() {
		// Null and empty strings, as judged by ValidationParams.isEmptyString, are skipped; the
		// same rule guards the match, job experience and formation ids below.
		if (!ValidationParams.isEmptyString(alertId)) {
			intent.putExtra(EXTRA_ALERT_ID, alertId);
		}
	}

	private void storeMatchIdOnIntent() {
		if (!ValidationParams.isEmptyString(matchId)) {
			intent.putExtra(EXTRA_MATCH_ID, matchId);
		}
	}

	private void storeJobExperienceIdOnIntent() {
		if (!ValidationParams.isEmptyString(jobExperienceId)) {
			intent.putExtra(EXTRA_JOB_EXPERIENCE_ID, jobExperienceId);
		}
	}

	private void storeFormationIdOnIntent() {
		if (!ValidationParams.isEmptyString(formationId)) {
			intent.putExtra(EXTRA_FORMATION_ID, formationId);
		}
	}

	private void storeCalledFromOnIntent() {
		if (calledFrom != null) {
			// Stored as the enum's int value, which loadCalledFrom turns back into a constant with
			// fromValue.
			intent.putExtra(EXTRA_CALLED_FROM, calledFrom.getValue());
		}
	}

	private void storePaginationOnIntent() {
		if (pagination != null) {
			intent.putExtra(EXTRA_WITH_PAGINATION, pagination.booleanValue());
		}
	}

	private void storeIntentLaunchedFromNotificationOnIntent() {
		intent.putExtra(EXTRA_INTENT_CALLED_FROM_NOTIFICATION, intentCalledFromNotification);
	}

	private void storeNotificationIdOnIntent() {
		if (notificationId != null) {
			intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
		}
	}

	private void storeInRegistrationProcess() {
		intent.putExtra(EXTRA_IN_REGISTRATION_PROCESS, inRegistrationProcess);
	}

    /**
     * From here on several store steps write without a null check, so a null Integer, String or
     * array is put under its key instead of being left out.
     */
    private void storeNotificationTypeId() {
        intent.putExtra(EXTRA_NOTIFICATION_TYPE_ID, notificationTypeId);
    }

	private void storeShowTabsHeader() {
		intent.putExtra(EXTRA_SHOW_TABS_HEADER, showTabsHeader);
	}

	private void storeIdentifier() {
		intent.putExtra(EXTRA_IDENTIFIER, identifier);
	}

	private void storeUniqueNotificationId() {
		intent.putExtra(EXTRA_UNIQUE_NOTIFICATION_ID, uniqueNotificationId);
	}

	private void storeShowRateOnOpened() {
		intent.putExtra(EXTRA_SHOW_RATE_POPUP_ON_NOTIFICATION_OPENED, isRateAppEnabledOnOpened);
	}

	private void storeApplicationIds() {
		intent.putExtra(EXTRA_APPLICATION_IDS, applicationIds);
	}

	private void storeSearchParameters() {
		// StringUtils.isEmpty decides whether the text is sent; when it is not, the receiver reads
		// the text back as null.
		if (!StringUtils.isEmpty(searchText)) {
			intent.putExtra(IntentExtrasService.EXTRA_SEARCH_TEXT, searchText);
		}
		intent.putExtra(IntentExtrasService.EXTRA_SEARCH_LOCATION_ID, locationId);
		intent.putExtra(IntentExtrasService.EXTRA_SEARCH_CITY_ID, cityId);
		intent.putExtra(IntentExtrasService.EXTRA_SEARCH_CATEGORY_ID, categoryId);
		intent.putExtra(IntentExtrasService.EXTRA_SEARCH_SALARY_ID, salaryId);
		intent.putExtra(IntentExtrasService.EXTRA_SEARCH_SEARCH_FROM, searchFrom);

	}


	/**
	 * Written onto the intent by storeUrlToLoad and read back from it by loadIntent.
	 */
	private String url;
	/**
	 * Gson writes and reads this field under the name offerId rather than the field name.
	 */
	@SerializedName("offerId")
	private String mOfferId;
	private String companyId;

	/**
	 * Sent and read as a parcelable extra under EXTRA_OFFER_SEARCH.
	 */
	private OfferSearch mOfferSearch;
	private static final String EXTRA_URL = "url_to_load";
	private static final String EXTRA_OFFER_ID = "offer_id";
	public static final String EXTRA_OFFER_SEARCH = "offer_search";

	private void loadOfferSearch() {
		// Yields null when the extra is absent, so a load clears any earlier offer search.
		mOfferSearch = intent.getParcelableExtra(EXTRA_OFFER_SEARCH);
	}

	private void storeOfferSearch() {
		intent.putExtra(EXTRA_OFFER_SEARCH, mOfferSearch);
	}

	private void storeCompanyId() {
		intent.putExtra(EXTRA_COMPANY_ID, companyId);
	}

	private void storeOfferId() {
		intent.putExtra(EXTRA_OFFER_ID, mOfferId);
	}

	private void storeUrlToLoad() {
		intent.putExtra(EXTRA_URL, url);
	}

	private void loadUrlToLoad() {
		url = intent.getStringExtra(EXTRA_URL);
	}

	/**
	 * Reads back every search value; the ids become 0 and the strings null when absent, so
	 * searchFrom can be null here even though the field starts as an empty string.
	 */
	private void loadSearchParameters() {
		searchText = intent.getStringExtra(IntentExtrasService.EXTRA_SEARCH_TEXT);
		locationId = intent.getIntExtra(IntentExtrasService.EXTRA_SEARCH_LOCATION_ID, 0);
		cityId = intent.getIntExtra(IntentExtrasService.EXTRA_SEARCH_CITY_ID, 0);
		categoryId = intent.getIntExtra(IntentExtrasService.EXTRA_SEARCH_CATEGORY_ID, 0);
		salaryId = intent.getIntExtra(IntentExtrasService.EXTRA_SEARCH_SALARY_ID, 0);
		searchFrom = intent.getStringExtra(IntentExtrasService.EXTRA_SEARCH_SEARCH_FROM);
	}

	@Override
	public String getSearchText() {
		return searchText;
	}

	@Override
	public int getLocationId() {
		return locationId;
	}

	@Override
	public int getCityId() {
		return cityId;
	}

	@Override
	public int getCategoryId() {
		return categoryId;
	}

	@Override
	public int getSalaryId() {
		return salaryId;
	}

	@Override
	public String getSearchFrom() {
		return searchFrom;
	}

	@Override
	public String getUrlToGo() {
		return url;
	}

    @Override
	public void loadIntent() {
		loadPosition();
		loadJobApplicationPosition();
		loadIds();
		loadAlertId();
		loadCalledFrom();
		loadMatchId();
		loadFormationId();
		loadJobExperienceId();
		loadPagination();
        loadIntentLaunchedFromNotification();
		loadNotificationId();
		loadIsInRegistrationProcess();
        loadNotificationTypeId();
	    loadShowTabsHeader();
	    loadIdentifier();
	    loadUniqueNotificationId();
        loadApplicationIds();
		loadChatVariables();
		loadSearchParameters();
		loadDisableTransition();
		loadShowRatePopupOnOpen();
		loadOfferSearch();
		loadCompanyId();
		loadOfferId();
		loadUrlToLoad();
	}

	private void loadChatVariables() {
		if (hasExtra(EXTRA_CHAT_CONVERSATION_ID)) {
			setChatConversationId(intent.getStringExtra(EXTRA_CHAT_CONVERSATION_ID));
		}
	}

	@Override
	public void setChatConversationId(String chatConversationId) {
		this.chatConversationId = chatConversationId;
	}

	/**
	 * True only when an intent is attached and it carries the key; callers use it so an absent
	 * extra leaves the field unchanged.
	 */
	private boolean hasExtra(String extraKey) {
		return intent != null
			   &&
			   intent.hasExtra(extraKey);
	}

	private void loadPosition() {
		if (hasExtra(EXTRA_POSITION)) {
			// Reached only when the key exists, so a missing extra leaves position as it was
			// instead of setting -1.
			setPosition(intent.getIntExtra(EXTRA_POSITION, -1));
		}
	}

	private void loadJobApplicationPosition() {
		if (hasExtra(EXTRA_POSITION_JOB_APPLICATION)) {
			setJobApplicationPosition(intent.getIntExtra(EXTRA_POSITION_JOB_APPLICATION, -1));
		}
	}

	private void loadIds() {
		setIds(intent.getStringArrayExtra(EXTRA_IDS));
	}

	private void loadAlertId() {
		setAlertId(intent.getStringExtra(EXTRA_ALERT_ID));
	}

	private void loadMatchId() {
		setMatchId(intent.getStringExtra(EXTRA_MATCH_ID));
	}

	private void loadFormationId() {
		setFormationId(intent.getStringExtra(EXTRA_FORMATION_ID));
	}

	private void loadJobExperienceId() {
		setJobExperienceId(intent.getStringExtra(EXTRA_JOB_EXPERIENCE_ID));
	}

	private void loadCalledFrom() {
		// A missing extra falls back to the listing caller's int value; setCalledFrom then
		// replaces a null from fromValue with the same default, so calledFrom is non-null
		// afterwards.
		setCalledFrom(JobDetailCalledFrom.fromValue(intent.getIntExtra(EXTRA_CALLED_FROM, DEFAULT_CALLED_FROM.getValue())));
	}

	private void loadPagination() {
		// A missing extra gives DEFAULT_PAGINATION, true, and the boxed field is non-null after
		// this step.
		setPagination(intent.getBooleanExtra(EXTRA_WITH_PAGINATION, DEFAULT_PAGINATION));
	}

	private void loadIntentLaunchedFromNotification() {
		setIntentCalledFromNotification(intent.getBooleanExtra(EXTRA_INTENT_CALLED_FROM_NOTIFICATION, false));
	}

	private void loadNotificationId() {
		setNotificationId(intent.getStringExtra(EXTRA_NOTIFICATION_ID));
	}

	private void loadIsInRegistrationProcess() {
		setIsInRegistrationService(intent.getBooleanExtra(EXTRA_IN_REGISTRATION_PROCESS, false));
	}

    private void loadNotificationTypeId() {
        setNotificationTypeId(intent.getIntExtra(EXTRA_NOTIFICATION_TYPE_ID, 0));
    }

	private void loadIdentifier() {
		setIdentifier(intent.getIntExtra(EXTRA_IDENTIFIER, 0));
	}

    private void loadUniqueNotificationId() {
        setUniqueNotificationId(intent.getStringExtra(EXTRA_UNIQUE_NOTIFICATION_ID));
    }

    private void loadApplicationIds() {
        setApplicationIds(intent.getStringArrayExtra(EXTRA_APPLICATION_IDS));
    }

	private void loadShowTabsHeader() {
		setShowTabsHeader(intent.getBooleanExtra(EXTRA_SHOW_TABS_HEADER, false));
	}

	private void loadShowRatePopupOnOpen() {
		// Assigns the field directly; false when the extra is absent.
		isRateAppEnabledOnOpened = intent.getBooleanExtra(EXTRA_SHOW_RATE_POPUP_ON_NOTIFICATION_OPENED, false);
	}

	private void loadCompanyId() {
		companyId= intent.getStringExtra(EXTRA_COMPANY_ID);
	}

	private void loadOfferId() {
		mOfferId = intent.getStringExtra(EXTRA_OFFER_ID);
	}

	@Override
	public IntentExtrasService withNewIntent(Activity activity, Class classToLaunch) {
		Intent intent = new Intent(activity, classToLaunch);
		setIntent(intent);
		return this;
	}

	@Override
	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	@Override
	public Intent getIntent() {
		return intent;
	}

	@Override
	public Integer getPosition() {
		return position;
	}

	@Override
	public Integer getJobApplicationPosition() {
		return jobApplicationPosition;
	}

	@Override
	public void setPosition(Integer position) {
		this.position = position;
	}

	@Override
	public void setJobApplicationPosition(Integer jobApplicationPosition) {
		this.jobApplicationPosition = jobApplicationPosition;
	}

	@Override
	public String[] getIds() {
		return ids;
	}

	@Override
	public void setIds(String[] ids) {
		this.ids = ids;
	}

	@Override
	public boolean getPagination() {
		// Example: before any setPagination or loadIntent the field is null and this returns true;
		// after setPagination(false) it returns false.
		return pagination == null ? DEFAULT_PAGINATION : pagination;
	}

	@Override
	public void setPagination(Boolean pagination) {
		this.pagination = pagination;
	}

	@Override
	public String getMatchId() {
		return matchId;
	}

	@Override
	public String getJobExperienceId() {
		return jobExperienceId;
	}

	@Override
	public String getFormationId() {
		return formationId;
	}

	@Override
	public void setMatchId(String matchId) {
		this.matchId = matchId;
	}

	@Override
	public void setFormationId(String formationId) {
		this.formationId = formationId;
	}

	@Override
	public void setJobExperienceId(String jobExperienceId) {
		this.jobExperienceId = jobExperienceId;
	}

	@Override
	public String getAlertId() {
		return alertId;
	}

	@Override
	public void setAlertId(String alertId) {
		this.alertId = alertId;
	}

	@Override
	public JobDetailCalledFrom getCalledFrom() {
		return calledFrom;
	}

	@Override
	public void setCalledFrom(JobDetailCalledFrom calledFrom) {
		this.calledFrom = calledFrom == null ? DEFAULT_CALLED_FROM : calledFrom;
	}

	@Override
	public String getNotificationId() {
		return notificationId;
	}

	@Override
	public void setNotificationId(String notificationId) {
		this.notificationId = notificationId;
	}

	@Override
	public void setIntentCalledFromNotification(boolean isCreatedFromNotification) {
		this.intentCalledFromNotification = isCreatedFromNotification;
	}

	@Override
	public boolean getIntentCalledFromNotification() {
		return intentCalledFromNotification;
	}

    @Override
	public IIntentExtrasService setIsInRegistrationService(boolean isInRegistrationProcess) {
		this.inRegistrationProcess = isInRegistrationProcess;
		return this;
	}

    @Override
	public boolean isInRegistrationService() {
		return this.inRegistrationProcess;
	}

	@Override
	public IIntentExtrasService setNotificationTypeId(Integer notificationTypeId) {
		this.notificationTypeId = notificationTypeId;
		return this;
	}

	@Override
	public IIntentExtrasService setUniqueNotificationId(String uniqueNotificationId) {
		this.uniqueNotificationId = uniqueNotificationId;
		return this;
	}

	@Override
	public String getUniqueNotificationId() {
		return this.uniqueNotificationId;
	}

	@Override
	public IIntentExtrasService setIdentifier(Integer identifier) {
		this.identifier = identifier;
		return this;
	}

	@Override
	public IIntentExtrasService setShowTabsHeader(boolean showTabsHeader) {
		this.showTabsHeader = showTabsHeader;
		return this;
	}

    @Override
	public int getNotificationTypeId() {
		return this.notificationTypeId;
	}

	@Override
	public int getIdentifier() {
		return identifier;
	}

	@Override
	public boolean getShowTabsHeader() {
		return this.showTabsHeader;
	}

    @Override
	public void setApplicationIds(String[] applicationIds) {
		this.applicationIds = applicationIds;
	}

    @Override
	public String[] getApplicationIds() {
		return this.applicationIds;
	}

	@Override
	public String getChatConversationId() {
		return chatConversationId;
	}

	@Override
	public boolean getDisableTransition() {
		return this.disableTransition;
	}

	/**
	 * Always written, so the receiver reads false when no transition setting was made.
	 */
	private void storeDisableTransition() {
		this.intent.putExtra(EXTRA_DISABLE_TRANSITION, this.disableTransition);
	}

	/**
	 * Missing extra gives false, clearing any earlier setting.
	 */
	private void loadDisableTransition() {
		this.disableTransition = this.intent.getBooleanExtra(EXTRA_DISABLE_TRANSITION, false);
	}

	@Override
	public IIntentExtrasService setDisableTransition(boolean disableTransition) {
		this.disableTransition = disableTransition;
		return this;
	}

	@Override
	public OfferSearch getOfferSearch() {
		return mOfferSearch;
	}

	@Override
	public void setOfferSearch(OfferSearch offerSearch) {
		mOfferSearch = offerSearch;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	@Override
	public String getOfferId() {
		return mOfferId;
	}

	@Override
	public void setOfferId(String mOfferId) {
		this.mOfferId = mOfferId;
	}

}
