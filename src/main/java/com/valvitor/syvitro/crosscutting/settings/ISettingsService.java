/*
 * Declares the app's settings contract on top of the base settings service. It has getters for
 * hosts, URLs, identifiers and feature flags, setters for user, mail verification and onboarding
 * state, and reset operations for portal and user settings.
 */
package com.valvitor.syvitro.crosscutting.settings;

import com.syvitro.library.crosscutting.settings.IBaseSettingsService;

import java.util.Date;

public interface ISettingsService extends IBaseSettingsService {

    String getAdwordsConversionId();

    String getApiHttpHost();

    String getAuthToken();

    String getBlogUrl();

    String getCandidateHttpHost();

    String getCandidateId();

    String getCommercialCommunications();

    String getCurriculumId();

    String getDeviceTokenId();

    /**
     * Legal check values are keyed by checker name and written back through setLegalCheckValue
     * with the same name.
     */
    boolean getLegalCheckValue(String checkerName);

    int getPortalId();

    String getPremiumDetailUrl();

    String getPremiumPromoURL();

    int getProduct();

    boolean getShouldSendAnalyticsCampaign();

    /**
     * Dates are looked up by parameter id, so the same id used when storing is needed to read them
     * back.
     */
    Date getStoredParamDate(String paramId);

    String getSuggestHost();

    String getUserId();

    boolean getUserMailVerified();

    Date getUserMailVerifyRetryAfter();

    String getWebFileUploadUrl();

    String getWebHttpHost();

    boolean isAdsNewPreloadActive();

    boolean isCvUploadEnabled();

    boolean isOnBoardingEnabled();

    boolean isOnBoardingSkillsTestEnabled();

    boolean isOnboardingVisualized();

    boolean isPremiumEnabled();

    boolean isPremiumQvmpEnabled();

    boolean isQvmpEnabled();

    boolean isQvmpHighlighted();

    boolean isRealTimeAdsSystemActiveOnDetail();

    boolean isReapplyFromMatchesEnabled();

    boolean isReapplyFromSearchEnabled();

    boolean isSkillsTestEnabled();

    boolean isSkillsTestHighlighted();

    boolean isSuggestedAtHomeEnabled();

    void removeKey(String key);

    void resetPortalSettings();

    void resetUserSettings();

    void setLegalCheckValue(String checkerName, boolean value);

    /**
     * Takes no argument, unlike the other setters, so it can only mark onboarding in one
     * direction.
     */
    void setOnboardingVisualized();

    void setShouldOnboardAfterSignup(boolean shouldOnBoardAfterSignup);

    void setShouldSendAnalyticsCampaign(boolean shouldSend);

    /**
     * The throttle is given in minutes, while the retry deadline itself is held as a Date through
     * setUserMailVerifyRetryAfter.
     */
    void setThrottleMailVerificationMins(int minutes);

    void setUserMailVerified(boolean isVerified);

    void setUserMailVerifyRetryAfter(Date retryAfter);

    boolean shouldOnboardAfterSignup();

    /**
     * Pairs with getCurriculumId for reading the stored value back.
     */
    void storeCurriculumId(String curriculumId);

}
