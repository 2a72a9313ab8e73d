/*
 * Receives loaded portal configurations and copies them into the app-wide settings store. onEvent
 * accepts an event only when the event and its configuration are both non-null, hands it to the
 * update application service, and then calls setPortalConfiguration. When the portal id is
 * positive, that method writes each configuration field under a fixed key in the shared
 * App.settingsService and saves the nested configurations through ConfigurationService. It then
 * posts PortalConfigurationSavedEvent; when the portal id is not positive, it posts
 * PortalConfigurationLoadedErrorEvent instead. The saved event is posted only after every write,
 * so its listeners can read the new values from settings.
 */
package com.valvitor.syvitro.app.services.portalConfiguration;

import android.content.Context;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.services.IUpdateApplicationService;
import com.valvitor.syvitro.app.services.UpdateApplicationService;
import com.valvitor.syvitro.crosscutting.enums.CountryCode;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.data.entities.PortalConfiguration;
import com.valvitor.syvitro.domain.configurations.ConfigurationService;
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedErrorEvent;
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedEvent;
import com.valvitor.syvitro.domain.events.PortalConfigurationSavedEvent;

/**
 * This class contains all events manager of PortalConfigurationService
 */
public class PortalConfigurationEventListener extends EventBusListener implements IEventBusListener {
    /**
     * Created once in the constructor; it is given every accepted loaded event before any setting
     * is written.
     */
    private final IUpdateApplicationService updateApplicationService;
    /**
     * Built from the constructor's context and used only to persist the configuration's nested
     * configurations list.
     */
    private final ConfigurationService appConfigurationService;

    /**
     * Constructor
     */
    public PortalConfigurationEventListener(Context context){
        this.updateApplicationService = new UpdateApplicationService();
        this.appConfigurationService = new ConfigurationService(context);
    }

    /**
     * The PortalConfigurationLoadedEvent.
     *
     * When the event is triggered, it receive all Portal data to be stored in the app.
     * @param event
     */
    public void onEvent(PortalConfigurationLoadedEvent event) {
        // A null event, or an event without a configuration, is dropped silently: no settings are
        // touched and neither the saved nor the error event is posted.
        if (isEventCorrect(event)) {
            // Runs before setPortalConfiguration, so the update service is called while the
            // settings still hold whatever was stored before this event.
            this.updateApplicationService.portalConfigurationLoaded(event);
            PortalConfiguration portalConfiguration = event.getPortalConfiguration();
            setPortalConfiguration(portalConfiguration);
        }
    }

    /**
     * Returns true only when the event and its configuration are both non-null; either one being
     * null gives false.
     */
    private boolean isEventCorrect(PortalConfigurationLoadedEvent event){
        return event == null || event.getPortalConfiguration() == null ? false : true;
    }

    /**
     * Called when the app receive the portal configuration by endpoint.
     * @param portalConfiguration
     */
    protected void setPortalConfiguration(PortalConfiguration portalConfiguration) {
        // The portal id decides between storing and rejecting. For example, portalId 0 or -1
        // writes nothing and ends in PortalConfigurationLoadedErrorEvent, while portalId 5 stores
        // every field and ends in PortalConfigurationSavedEvent. Callers must pass a non-null
        // configuration, because it is dereferenced here before any check.
        if (portalConfiguration.portalId > 0) {
            // The country code is derived from the portal id alone, through
            // CountryCode.getCountryCode, rather than read from a configuration field.
            storeCountryCode(CountryCode.getCountryCode(portalConfiguration.portalId));
            // The API host goes through storeApiHTTPHost, so a blank value is replaced rather than
            // stored as is.
            storeApiHTTPHost(portalConfiguration.apiHttpHostName);
            App.settingsService.storeParam("new_com.readarbor.syvitro.SETTING_PORTAL_ID", portalConfiguration.portalId);
            App.settingsService.storeParam("new_.SETTING_BRAND_ID", portalConfiguration.brandId);
            App.settingsService.storeParam("new_com.readarbor.syvitro.SETTING_PORTAL", portalConfiguration.name);
            App.settingsService.storeParam("new_com.readarbor.syvitro.SETTING_HTTPHOST", portalConfiguration.httpHostName);
            App.settingsService.storeParam("com.readarbor.syvitro.SETTING_CANDIDATE_HTTPHOST", portalConfiguration.candidateHttpHostName);
            App.settingsService.storeParam("new_com.readarbor.syvitro.SETTING_GA_TRACKING_ID", portalConfiguration.gaTrackingId);
            App.settingsService.storeParam("new_admob_job_offer_listing", portalConfiguration.adSenseJobOfferListing);
            App.settingsService.storeParam("new_interval_popup_to_create_alert_when_cancelled_on_apply", portalConfiguration.alipcc);
            App.settingsService.storeParam("new_interval_between_track_user_activity", portalConfiguration.trusr);
            App.settingsService.storeParam("new_ad_interval_on_job_offer_list", portalConfiguration.adijo);
            App.settingsService.storeParam("new_minimum_jobs_to_show_ad_on_list", portalConfiguration.admjs);
            App.settingsService.storeParam("new_maximum_of_ads_in_job_offer_list", portalConfiguration.admax);
            App.settingsService.storeParam("has_ads_enabled", portalConfiguration.adActiveJl);
            App.settingsService.storeParam("is_chat_active", portalConfiguration.cActive);
            App.settingsService.storeParam("new_tracking_active_attach_cv", portalConfiguration.taat);
            App.settingsService.storeParam("new_job_applies_in_home_active", portalConfiguration.ha);
            App.settingsService.storeParam("new_tracking_active_resume_applies_on_home", portalConfiguration.taha);
            // This key comes from the SettingsService constant, not from a literal, so readers
            // that use the same constant stay in step with this write.
            App.settingsService.storeParam(SettingsService.IS_TRACKING_ACTIVE_LOGIN_REGISTER, portalConfiguration.talr);
            App.settingsService.storeParam("new_is_register_login_home_page_active", portalConfiguration.ilra);
            App.settingsService.storeParam("IS_RATE_EXPERIENCES_ACTIVE", portalConfiguration.irea);
            App.settingsService.storeParam("IS_RATE_EDUCATIONS_ACTIVE", portalConfiguration.irfa);
            App.settingsService.storeParam("MIN_ID_STUDY_TO_SHOW_SPECIALIZATION", portalConfiguration.istss);
            App.settingsService.storeParam("min_id_to_show_rating", portalConfiguration.minIdToShowRating);
            App.settingsService.storeParam("new_HOURS_TO_DELETE_NEW_OFFERS", portalConfiguration.noh);
            App.settingsService.storeParam("new_CV_FILE_MB_LIMIT", portalConfiguration.cvl);
            App.settingsService.storeParam("new_CV_FILE_MB_LIMIT_VISIBLE", portalConfiguration.cvlv);
            App.settingsService.storeParam("new_companies_suggest_host", portalConfiguration.suggestionCompanyHost);
            App.settingsService.storeParam("new_is_enterprises_suggest_enabled", portalConfiguration.isCompaniesSuggestEnabled);

            //Configuracion Google Adwords
            App.settingsService.storeParam("new_adwords_conversion_id", portalConfiguration.adwordsConversionId);
            App.settingsService.storeParam("new_adwords_conversion_label_cv", portalConfiguration.adwordsConversionLabelCv);
            App.settingsService.storeParam("new_adwords_conversion_label_cv_finished", portalConfiguration.adwordsConversionLabelCvFinished);
            App.settingsService.storeParam("new_adwords_conversion_label_apply", portalConfiguration.adwordsConversionLabelApply);

            App.settingsService.storeParam("new_is_last_conection_activity_enabled", portalConfiguration.lostConnectionActive);
            //Configuracion Google Play new Rating App
            App.settingsService.storeParam("new_is_rating_enabled", portalConfiguration.ratingAppEnabled);
            App.settingsService.storeParam("new_rating_app_popup_delay", portalConfiguration.ratingAppPopupDelayInHours);
            App.settingsService.storeParam("stars_to_go_google_play", portalConfiguration.ratingAppMinStarsToGooglePlay);

            App.settingsService.storeParam("new_recent_visible_elements", portalConfiguration.recentVisibleElements);
            App.settingsService.storeParam("new_recent_elements_stack", portalConfiguration.recentElementsStack);
            App.settingsService.storeParam("new_tracking_recent_position", portalConfiguration.trackingRecentSearchActive);
            App.settingsService.storeParam("new_min_recents_to_minimize_search_area_at_home", portalConfiguration.minRecentToMinimizeSearchAreaAtHome);
            App.settingsService.storeParam("new_min_stars_show_formation_rating_box", portalConfiguration.minFormationShowRatingBox);
            App.settingsService.storeParam("new_min_stars_show_experience_rating_box", portalConfiguration.minExperienceShowRatingBox);
            App.settingsService.storeParam("new_is_enabled_show_formation_rating_box", portalConfiguration.isFormationRatingBoxEnabled);
            App.settingsService.storeParam("new_is_enabled_show_exp_rating_box", portalConfiguration.isExperienceRatingBoxEnabled);
            // The nested configurations are saved part-way through the setting writes. If the list
            // is null, nothing is saved, and whatever ConfigurationService holds from before is
            // left in place.
            saveAppConfiguration(portalConfiguration);
            App.settingsService.storeParam("new_follow_enabled", portalConfiguration.isCompanyFollowingEnabled);
            App.settingsService.storeParam("new_follow_enabled_home", portalConfiguration.isFollowInHomeActive);
            App.settingsService.storeParam("new_num_follows_home", portalConfiguration.numberFollowsInHome);
            App.settingsService.storeParam("new_company_ratings_enabled", portalConfiguration.isCompanyRatingsEnabled);
            App.settingsService.storeParam("new_company_browser_suggestion_url", portalConfiguration.companyBrowserSuggestionUrl);
            App.settingsService.storeParam("new_max_upload_pictures", portalConfiguration.maxUploadCompanyPictures);
            App.settingsService.storeParam("new_compuadvisor_enabled", portalConfiguration.isCompuAdvisorEnabled);
            App.settingsService.storeParam("new_compuadvisor_sector_filter_enabled", portalConfiguration.showFilterSectorAdvisor);
            App.settingsService.storeParam("new_wbe_hit_home", portalConfiguration.homeWebHitUrl);
            App.settingsService.storeParam("new_wbe_hit_job_list", portalConfiguration.jobListWebHitUrl);
            App.settingsService.storeParam("new_wbe_hit_detail", portalConfiguration.jobDetailWebHitUrl);
            App.settingsService.storeParam("web_hit_enabled", portalConfiguration.isWebHitEnabled);
            App.settingsService.storeParam("new_ENABLE_POLICY_GDPR", portalConfiguration.enablePolicyGDPR);
            App.settingsService.storeParam("new_ENABLE_INFO_GDPR", portalConfiguration.enableInfoGDPR);
            App.settingsService.storeParam("new_LEGAL_NOTICE_URL ", portalConfiguration.legalNoticeUrl);
            App.settingsService.storeParam("new_PRIVACY_POLICY_URL", portalConfiguration.privacyPolicyUrl);
            App.settingsService.storeParam("new_filter_button_is_floatting_action_button", portalConfiguration.fabButton);
            App.settingsService.storeParam("new_MUST_RENEW_LEGAL", portalConfiguration.mustRenewLegalConditions);
            App.settingsService.storeParam("new_close_detail_back_from_Match", portalConfiguration.closeDetailOnMatchBack);
            App.settingsService.storeParam("new_cv_upload_enabled", portalConfiguration.cvUploadEnabled);
            App.settingsService.storeParam("new_who_has_seen_my_cv_enabled", portalConfiguration.cvVisualizationsEnabled);
            App.settingsService.storeParam("new_hqvmp", portalConfiguration.hqvmp);
            App.settingsService.storeParam("sug_home", portalConfiguration.sug_home);
            App.settingsService.storeParam("new_ads_preload_system", portalConfiguration.realtimeAdsOnDetail);
            App.settingsService.storeParam("competences_test_enabled", portalConfiguration.competencesTestEnabled);
            App.settingsService.storeParam("competences_test_highlighted", portalConfiguration.competencesTestHighlighted);
            // The configuration hash is stored together with the fields it came with, so it
            // reflects the values written in this pass.
            App.settingsService.storeParam("portal_config_hash", portalConfiguration.hash);
            App.settingsService.storeParam("is_onboarding_enabled", portalConfiguration.onboardingEnabled);
            App.settingsService.storeParam("is_onboarding_skills_test_enabled", portalConfiguration.onboardingSkillsTestEnabled);
            App.settingsService.storeParam("has_to_TEACH_to_paginate", portalConfiguration.hasToShowPaginationAnimation);
            App.settingsService.storeParam("new_premium_who_has_seen_my_cv_enabled", portalConfiguration.premiumCvVisualizationsEnabled);
            App.settingsService.storeParam("premium_enabled", portalConfiguration.premiumEnabled);
            App.settingsService.storeParam("url_to_go_to_detail", portalConfiguration.premiumDetail);
            App.settingsService.storeParam("url_to_go_landing", portalConfiguration.premiumPromo);
            // Unlike the URLs below, this key is always written. A missing value becomes an empty
            // string and the key is never removed.
            setCommercialCommunications(portalConfiguration);

            App.settingsService.storeParam("applies_reapply", portalConfiguration.reapplyFromMatches);
            App.settingsService.storeParam("search_reapply", portalConfiguration.reapplyFromSearch);

            App.settingsService.storeParam("ads_preload_system_mode", portalConfiguration.adsListPreloadSystem);

            // A null upload URL removes the key instead of leaving it untouched. This way a URL
            // stored for a previous portal does not outlive a configuration that has none.
            if (portalConfiguration.webFileUploadUrl != null) {
                App.settingsService.storeParam("com.valvitor.syvitro.WEB_FILE_UPLOAD_URL", portalConfiguration.webFileUploadUrl);
            } else {
                App.settingsService.removeKey("com.valvitor.syvitro.WEB_FILE_UPLOAD_URL");
            }

            // Handled the same way as the upload URL: a null blog URL removes any previously
            // stored one.
            if (portalConfiguration.blogUrl != null) {
                App.settingsService.storeParam("com.valvitor.syvitro.WEB_BLOG_URL", portalConfiguration.blogUrl);
            } else {
                App.settingsService.removeKey("com.valvitor.syvitro.WEB_BLOG_URL");
            }

            // Posted only after every write, including the nested configurations, so any listener
            // that reads settings on this event sees the complete new set.
            eventBus.post(new PortalConfigurationSavedEvent());
        } else {
            // Reached only for a non-positive portal id; a null event or configuration never gets
            // here.
            eventBus.post(new PortalConfigurationLoadedErrorEvent());
        }
    }

    /**
     * Always writes the commercial communications key, storing an empty string when the
     * configuration's value is null and the given value otherwise.
     */
    private void setCommercialCommunications(PortalConfiguration portalConfiguration) {
        if (portalConfiguration.comercial_communications == null ) {
            App.settingsService.storeParam("com.valvitor.syvitro.COMMERCIAL_COMMUNICATIONS", "");
        } else {
            App.settingsService.storeParam("com.valvitor.syvitro.COMMERCIAL_COMMUNICATIONS", portalConfiguration.comercial_communications);

        }
    }

    /**
     * Writes the derived country code under its own key; it is called first in
     * setPortalConfiguration.
     */
    private void storeCountryCode(String countryCode) {
        App.settingsService.storeParam("new_com.valvitor.syvitro.COUNTRY_CODE", countryCode);
    }

    /**
     * Null and empty strings both count as no host. For example, "" stores
     * SettingsService.getHardCodedHost(), while a non-empty value is stored unchanged.
     */
    private void storeApiHTTPHost(String httpHost) {
        // Falls back to the hard-coded host when the portal configuration gives no API host.
        String newApiHTTPHost = httpHost != null && !httpHost.isEmpty()? httpHost : SettingsService.getHardCodedHost();
        App.settingsService.storeParam("new_com.valvitor.syvitro.SETTING_API_HTTPHOST", newApiHTTPHost);
    }

    /**
     * Delegates to ConfigurationService.save only when the configurations list is non-null; a null
     * list saves nothing.
     */
    private void saveAppConfiguration(PortalConfiguration portalConfiguration){
        if(portalConfiguration.configurations != null){
            this.appConfigurationService.save(portalConfiguration.configurations);
        }
    }
}
