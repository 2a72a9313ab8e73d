/*
 * Holds what one status cell of the match summary shows: the cell's view id, a color, a title and
 * a candidate count, with a check for whether the cell can be drawn.
 */
package com.valvitor.syvitro.app.layout.applicationProgress;

import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class MatchStatusLayoutModuleItem {
    private int totalCandidates;

    private String name;

    private int viewId;
    private int lineId;

    private int backgroundColor;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setViewId(int viewId){
        this.viewId = viewId;
    }

    public void seLineId(int lineId){
        this.lineId = lineId;
    }

    public int getLineId(){
        return this.lineId;
    }

    public int getViewId(){
        return this.viewId;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setTotalAppliedCandidates(int totalAppliedCandidates){
        totalCandidates = totalAppliedCandidates;
    }

    /**
     * An item counts as valid only with a positive view id and a non-empty name; lineId, color and
     * the count are not checked.
     */
    public boolean isValid() {
        return viewId > 0 && !ValidationParams.isEmptyString(name);
    }

    public String getTitle(){
        return this.name;
    }
    public String getSubTitle(){
        // A negative count renders as an empty string, while zero shows as "0", so zero still
        // displays a number.
        return totalCandidates >= 0 ? String.valueOf(totalCandidates) : "";
    }
}
