/*
 * Contract for reading and writing typed extras carried by an Intent, covering notification, job
 * offer, search, chat and profile values. Some setters return the service so calls can be chained,
 * while others return void. withNewIntent takes the calling activity and a target class and
 * returns the service, and getIntentWithExtras hands back an Intent.
 */
package com.valvitor.syvitro.app.activities.intentParameters;

import android.app.Activity;
import android.content.Intent;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;

public interface IIntentExtrasService {
    Intent getIntent();
    void setIntent(Intent intent);
    /**
     * Returns the service, so it can be chained.
     */
    IIntentExtrasService setIsInRegistrationService(boolean isInRegistrationService);
    boolean isInRegistrationService();

    boolean getIntentCalledFromNotification();
    boolean isRateAppEnabledOnOpened();
    boolean getPagination();
    JobDetailCalledFrom getCalledFrom();
    Integer getPosition();
    Integer getJobApplicationPosition();
    String[] getIds();
    String[] getApplicationIds();
    String getMatchId();
    String getOfferId();
    String getUrlToGo();
    String getAlertId();
    String getSearchText();
    String getSearchFrom();
    int getCityId();
    int getCategoryId();
    int getLocationId();
    int getSalaryId();
    String getUniqueNotificationId();
    int getNotificationTypeId();
    String getNotificationId();
    OfferSearch getOfferSearch();
    String getChatConversationId();
    int getIdentifier();
    String getJobExperienceId();
    String getFormationId();
    boolean getDisableTransition();
    boolean getShowTabsHeader();
    void setIntentCalledFromNotification(boolean intentCalledFromNotification);
    void setIsRateAppEnableOnOpened(boolean enabled);
    /**
     * Takes a boxed Boolean, while getPagination returns a primitive boolean.
     */
    void setPagination(Boolean pagination);
    void setCalledFrom(JobDetailCalledFrom calledFrom);
    void setIds(String[] ids);
    void setApplicationIds(String[] ids);
    /**
     * Positions are set and read as Integer, so they can be null, unlike the int getters for city,
     * category, location and salary.
     */
    void setPosition(Integer position);
    void setJobApplicationPosition(Integer position);
    void setOfferId(String offerId);
    void setMatchId(String matchId);
    void setAlertId(String alertId);
    void setNotificationId(String notificationId);
    void setOfferSearch(OfferSearch offerSearch);
    void setChatConversationId(String chatConversationId);
    void setJobExperienceId(String jobExperienceId);
    void setFormationId(String formationId);
    /**
     * Takes an Integer, while getIdentifier returns an int.
     */
    IIntentExtrasService setIdentifier(Integer id);
    IIntentExtrasService setDisableTransition(boolean disable);
    void loadIntent();
    IIntentExtrasService setUniqueNotificationId(String uniqueNotificationId);
    /**
     * Takes an Integer, while getNotificationTypeId returns an int.
     */
    IIntentExtrasService setNotificationTypeId(Integer notificationTypeId);
    IIntentExtrasService setShowTabsHeader(boolean showTabsHeader);
    Intent getIntentWithExtras();
    /**
     * The Class parameter is the raw type.
     */
    IIntentExtrasService withNewIntent(Activity localContext, Class context);
}
