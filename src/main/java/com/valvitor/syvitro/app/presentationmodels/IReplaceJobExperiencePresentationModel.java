package com.valvitor.syvitro.app.presentationmodels;

import com.valvitor.syvitro.domain.events.ReplaceJobExperienceEvent;

/**
 * Contract for the job experience form; onJobExperienceReplaced receives the result of the save.
 */
public interface IReplaceJobExperiencePresentationModel extends IPresentationModel {

    void onJobExperienceReplaced(ReplaceJobExperienceEvent event);

    void onClickSave();

    void removeErrorMessages();

    void setDoRecommend();

    void setDoNotRecommend();

    void doSaveAction();

    boolean isRatingEnabled();

    void setRating(int signedRating, short ratingTypeId);
}
