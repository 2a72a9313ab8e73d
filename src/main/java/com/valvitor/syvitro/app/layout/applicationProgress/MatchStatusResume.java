/*
 * Fills the match status summary. For each status id in a count map, it builds an item with that
 * status's cell view id, color and plural title, then writes the count and title into the cell.
 * initialize must run before load, since load uses the layout and resources it stores. The report
 * type only chooses the plural form of the titles.
 */
package com.valvitor.syvitro.app.layout.applicationProgress;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.enums.MatchProcessStatusEnum;
import com.valvitor.syvitro.crosscutting.enums.MatchReportType;
import com.valvitor.syvitro.data.entities.ApplicationStatus;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class MatchStatusResume implements IMatchStatusResume {
    /**
     * Static, so it is shared by all instances and rebuilt from scratch on every initialize call.
     */
    private static ArrayList<MatchProcessStatusEnum> STATUS_TO_SHOW;
    View matchStatusResumeLayout;
    private Resources resources;

    @Override
    public void initialize(Context context, View parentLayout) {
        // Cells are later looked up inside this module view, not in the whole parent, by
        // updateView.
        matchStatusResumeLayout = parentLayout.findViewById(R.id.match_statuses_layout_module);
        resources = context.getResources();

        STATUS_TO_SHOW = new ArrayList<>();
        STATUS_TO_SHOW.add(MatchProcessStatusEnum.Recruiting);
        STATUS_TO_SHOW.add(MatchProcessStatusEnum.Reading);
        STATUS_TO_SHOW.add(MatchProcessStatusEnum.Contacting);
        STATUS_TO_SHOW.add(MatchProcessStatusEnum.Ended);
    }


    @Override
    public void load(MatchReportType matchReportType, Map<Integer, Integer> totalCandidateAppliedByStatus,ApplicationStatus applicationStatus) throws Exception {
        // Keys are handled in the map's iteration order. An empty map throws before any cell is
        // touched, and an unknown status id throws partway, leaving cells from earlier keys
        // already updated. A null count value fails when it is unboxed into the int parameter.
        for (int key : getTotalCandidateKeys(totalCandidateAppliedByStatus))
            addMatchStatus(matchReportType, key, totalCandidateAppliedByStatus.get(key));
    }

    private void addMatchStatus(MatchReportType matchReportType, int key, int candidatesAppliedWithId) throws Exception {
        MatchProcessStatusEnum matchProcessStatusEnum = getMatchProcessOfferStatusEnum(key);
        MatchStatusLayoutModuleItem matchStatusLayoutModuleItem =
                getProgressLayout(matchReportType,matchProcessStatusEnum );

        // Statuses with no cell, or items that fail isValid, are skipped quietly rather than
        // stopping the load.
        if (matchStatusLayoutModuleItem == null || !matchStatusLayoutModuleItem.isValid())
            return;

        matchStatusLayoutModuleItem.setTotalAppliedCandidates(candidatesAppliedWithId);
        updateView(matchStatusLayoutModuleItem);
    }

    @NonNull
    private Set<Integer> getTotalCandidateKeys(Map<Integer, Integer> totalCandidateAppliedByStatus) throws Exception {
        Set<Integer> keys = totalCandidateAppliedByStatus.keySet();

        // A set's size is never negative, so this only rejects an empty map.
        if (keys.size() <= 0)
            throw new Exception("Unable to load candidate progress bar because it don't have candidate");
        return keys;
    }

    @NonNull
    private MatchProcessStatusEnum getMatchProcessOfferStatusEnum(int key) throws Exception {
        MatchProcessStatusEnum matchProcessStatusEnum = MatchProcessStatusEnum.fromValue(key);
        // A status id that fromValue cannot map stops the whole load with an exception.
        if (matchProcessStatusEnum == null)
            throw new Exception("Unable to load candidate progress bar");
        return matchProcessStatusEnum;
    }

    private MatchStatusLayoutModuleItem getProgressLayout(MatchReportType matchReportType, MatchProcessStatusEnum matchProcessStatusEnum) throws Exception {
        MatchStatusLayoutModuleItem matchStatusLayoutModuleItem = new MatchStatusLayoutModuleItem();
        // The defaults are the Recruiting values, so the Recruiting case only breaks and keeps
        // them.
        int textResourceId = R.plurals.text_my_application_status_applied;
        int viewId = R.id.recruiting;
        int colorResource = R.color.match_status_element_background_applied;

        switch (matchProcessStatusEnum) {
            case Recruiting:
                break;
            case Reading:
                textResourceId = R.plurals.text_my_application_status_has_been_seen;
                viewId = R.id.reading;
                colorResource = R.color.match_status_element_background_seen;
                break;

            case Contacting:
                textResourceId = R.plurals.text_my_application_status_in_progress;
                viewId = R.id.contacting;
                colorResource = R.color.match_status_element_background_in_progress;
                break;
            case Ended:
                textResourceId = R.plurals.text_my_application_status_finalist;
                viewId = R.id.ended;
                colorResource = R.color.match_status_element_background_finalist;
                break;
            default:
                // Any other status has no cell in the layout, so returning null makes
                // addMatchStatus skip it.
                return null;
        }

        matchStatusLayoutModuleItem.setViewId(viewId);
        // Resolves the color resource to an ARGB int once here, so processText can apply it
        // directly.
        matchStatusLayoutModuleItem.setBackgroundColor(resources.getColor(colorResource));
        matchStatusLayoutModuleItem.setName(getTitle(matchReportType,textResourceId));

        return matchStatusLayoutModuleItem;
    }

    private String getTitle(MatchReportType matchReportType,int textResourceId){
        // The quantity chooses the plural form. It is 1 for candidacy and any other report type,
        // and 2 only for the competitors report; for example, Reading with CompetitorsReport gives
        // the English "other" form of the seen text.
        int quantity = 1;
        if(matchReportType == MatchReportType.CompetitorsReport){
            quantity = 2;
        }
        return resources.getQuantityString(textResourceId,quantity);
    }

    private void updateView(MatchStatusLayoutModuleItem matchStatusLayoutModuleItem) {
        // The cell is looked up by the item's view id, and a cell missing from this layout is
        // skipped without error.
        RelativeLayout layout = (RelativeLayout) matchStatusResumeLayout.findViewById(matchStatusLayoutModuleItem.getViewId());
        if (layout != null)
            processText(layout, matchStatusLayoutModuleItem);
    }

    private void processText(View view, MatchStatusLayoutModuleItem matchStatusLayoutModuleItem) {
        // The item's color is applied as the count's text color, not as a background.
        int numberColor = matchStatusLayoutModuleItem.getBackgroundColor();
        TextView subtitleTextView = (TextView) view.findViewById(R.id.subtitle);
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        // Only the count text is colored; the title keeps the layout's own color.
        processViewColor(subtitleTextView, numberColor);
        processTextView(subtitleTextView, matchStatusLayoutModuleItem.getSubTitle());
        processTextView(titleTextView, matchStatusLayoutModuleItem.getTitle());
    }

    /**
     * The null checks let a cell's layout lack either the title or the subtitle view.
     */
    private void processViewColor(TextView view, int color) {
        if (view != null)
            view.setTextColor(color);
    }

    private void processTextView(TextView view, String textValue) {
        if (view != null)
            view.setText(textValue);
    }
}
