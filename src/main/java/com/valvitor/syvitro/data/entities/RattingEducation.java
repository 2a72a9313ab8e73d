/*
 * Education rating exchanged as JSON. Its five shorts use their own names as keys, and the box
 * text maps from "rCm". "Ratting" getters and setters give readable names to the short fields.
 * isEmpty and showRatingBox mirror RatingJobExperience, with formation-specific setting keys.
 */
package com.valvitor.syvitro.data.entities;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.App;

public class RattingEducation {
    /**
     * Private, but Gson still fills it from "rCm" through reflection.
     */
    @SerializedName("rCm")
    private String ratingBoxContent;

    // Field names are the serialized keys
    public short rF = 0;
    /**
     * Renaming any of these shorts changes its JSON key, because no annotation pins it.
     */
    public short rP = 0;
    public short rS = 0;
    public short rA = 0;
    public short rR = 0;

    public short getRattingFormation() {
        return rF;
    }

    public void setRattingFormation(short ratting) {
        this.rF = ratting;
    }

    public short getRattingProfessor() {
        return rP;
    }

    public void setRattingProfessor(short ratting) {
        this.rP = ratting;
    }

    public short getRattingSatisfaction() {
        return rS;
    }

    public void setRattingSatisfaction(short ratting) {
        this.rS = ratting;
    }

    public short getRattingGoodJob() {
        return rA;
    }

    public void setRattingGoodJob(short ratting) {
        this.rA = ratting;
    }

    public short getRattingRecommend() {
        return rR;
    }

    public void setRattingRecommend(short ratting) {
        this.rR = ratting;
    }

    public String getRatingBoxContent() {
        return ratingBoxContent;
    }

    public void setRatingBoxContent(String ratingBoxContent) {
        this.ratingBoxContent = ratingBoxContent;
    }

    /**
     * Uses the formation settings, not the experience ones. With the flag on and a stored minimum
     * of 4, a minRating of 4 shows the box.
     */
    public boolean showRatingBox(int minRating) {
        boolean isEnabled = App.settingsService.getStoredParamBoolean("new_is_enabled_show_formation_rating_box");
        int minStars = App.settingsService.getStoredParamInt("new_min_stars_show_formation_rating_box");

        return isEnabled && minRating >= minStars;
    }

    /**
     * rR (recommend) is not checked, so a record with only rR set counts as empty.
     */
    public boolean isEmpty() {

        return rF == 0 &&
                rP == 0 &&
                rS == 0 &&
                rA == 0;
    }
}
