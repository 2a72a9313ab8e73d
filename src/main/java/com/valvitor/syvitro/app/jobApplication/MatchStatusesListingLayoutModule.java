/*
 * Colours a fixed four-step match status list according to the match's current process status.
 * initialize must run first: it finds the module view, caches Resources and colours, and fixes the
 * step order Reading, Recruiting, Contacting, Ended. load walks that list, builds a
 * MatchStatusLayoutModuleItem per step, finds the step's RelativeLayout and sets its label, its
 * bullet through MatchListBulletResolver, and its line colour. Only properties of existing views
 * change, so load can run again for a new status.
 */
package com.valvitor.syvitro.app.jobApplication;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.applicationProgress.MatchStatusLayoutModuleItem;
import com.valvitor.syvitro.crosscutting.enums.MatchProcessStatusEnum;

import java.util.ArrayList;

public class MatchStatusesListingLayoutModule implements IMatchStatusesListingLayoutModule {

    /**
     * Holds only drawable ids set in its constructor, so the same instance serves every step.
     */
    private final IMatchListBulletResolver matchListBulletResolver = new MatchListBulletResolver();

    View matchStatusesLayoutModuleView;
    private ArrayList<MatchProcessStatusEnum> matchProcessStatusesToRender;

    private Resources resources;

    private int previousStatusesTextColor;
    private int nextStatusesTextColor;
    private int discardedMatchTextColor;
    private int normalMatchLineColor;

    @Override
    public void initialize(Context context, View layoutRoot) {
        this.matchStatusesLayoutModuleView = layoutRoot.findViewById(R.id.match_statuses_layout_module);
        this.resources = context.getResources();

        initializeMatchProcessStatusesToRender();

        this.previousStatusesTextColor = this.resources.getColor(
                R.color.match_status_element_text_old);
        this.nextStatusesTextColor = this.resources.getColor(
                R.color.match_status_element_text_disabled);
        this.discardedMatchTextColor = this.resources.getColor(
                R.color.match_status_discarded_text);
        this.normalMatchLineColor = this.resources.getColor(
                R.color.match_status_normal_line);
    }

    @Override
    public void load(int matchCurrentProcessStatusId) {
        // Each step depends only on its own id and the current id, so steps are independent.
        for (MatchProcessStatusEnum matchProcessStatus: this.matchProcessStatusesToRender) {
            addLayoutModuleItem(matchProcessStatus, matchCurrentProcessStatusId);
        }
    }

    private void initializeMatchProcessStatusesToRender() {
        // A new list on each initialize, so a second call does not duplicate steps; Discarded is
        // not rendered as a step of its own but changes colours in the label and line setters.
        this.matchProcessStatusesToRender = new ArrayList<>();
        this.matchProcessStatusesToRender.add(MatchProcessStatusEnum.Reading);
        this.matchProcessStatusesToRender.add(MatchProcessStatusEnum.Recruiting);
        this.matchProcessStatusesToRender.add(MatchProcessStatusEnum.Contacting);
        this.matchProcessStatusesToRender.add(MatchProcessStatusEnum.Ended);
    }

    private void addLayoutModuleItem(
            MatchProcessStatusEnum matchProcessStatusEnum,
            int matchCurrentProcessStatusId) {

        // Despite the caller's name, no view is added: the item only describes ids and colours of
        // a step already in the layout.
        MatchStatusLayoutModuleItem matchStatusesLayoutModuleItem =
                getMatchStatusLayoutItem(matchProcessStatusEnum);

        // Null comes from the default switch branch; isValid is the item's own check, and failing
        // either skips the step entirely.
        if (matchStatusesLayoutModuleItem != null && matchStatusesLayoutModuleItem.isValid()) {
            setupLayoutModuleItemView(
                    matchStatusesLayoutModuleItem,
                    matchProcessStatusEnum.getValue(),
                    matchCurrentProcessStatusId);
        }
    }

    private MatchStatusLayoutModuleItem getMatchStatusLayoutItem(
            MatchProcessStatusEnum matchProcessStatusEnum) {

        // Each step maps to a title plural, a container view id, a colour used for the
        // current-step label, and its line view id. Titles come from job application status
        // strings, e.g. Recruiting shows the applied title and Ended the finalist title.
        int matchStatusLineId;
        int matchStatusViewId;
        int backgroundId;
        int matchStatusTitleId;
        MatchStatusLayoutModuleItem matchStatusLayoutModuleItem = new MatchStatusLayoutModuleItem();

        switch (matchProcessStatusEnum) {
            case Recruiting:
                matchStatusTitleId = R.plurals.text_my_application_status_applied;
                matchStatusViewId = R.id.recruiting;
                backgroundId = R.color.match_status_element_background_applied;
                matchStatusLineId = R.id.recruiting_line;
                break;
            case Contacting:
                matchStatusTitleId = R.plurals.text_my_application_status_in_progress;
                matchStatusViewId = R.id.contacting;
                backgroundId = R.color.match_status_element_background_in_progress;
                matchStatusLineId = R.id.contacting_line;
                break;
            case Ended:
                matchStatusTitleId = R.plurals.text_my_application_status_finalist;
                matchStatusViewId = R.id.ended;
                backgroundId = R.color.match_status_element_background_finalist;
                matchStatusLineId = R.id.ended_line;
                break;
            case Reading:
                matchStatusTitleId = R.plurals.text_my_application_status_has_been_seen;
                matchStatusViewId = R.id.reading;
                backgroundId = R.color.match_status_element_background_seen;
                matchStatusLineId = R.id.reading_line;
                break;
            // Any status not listed, such as Discarded, yields no item; load never reaches this
            // with its four fixed steps.
            default:
                return null;
        }

        matchStatusLayoutModuleItem.seLineId(matchStatusLineId);
        matchStatusLayoutModuleItem.setViewId(matchStatusViewId);
        // The colour is resolved now, so the item carries a colour value, not a resource id.
        matchStatusLayoutModuleItem.setBackgroundColor(this.resources.getColor(backgroundId));
        matchStatusLayoutModuleItem.setName(getTitle(matchStatusTitleId));

        return matchStatusLayoutModuleItem;
    }

    private String getTitle(int id) {
        // Quantity 1 selects the singular form of each plural title.
        return this.resources.getQuantityString(id, 1);
    }

    private void setupLayoutModuleItemView(
            MatchStatusLayoutModuleItem matchStatusesLayoutModuleItem,
            int matchItemStatusId,
            int matchCurrentProcessStatusId) {

        // Looked up inside the module view, not the whole layout root, so the step ids only need
        // to be unique within the module.
        RelativeLayout activityMatchStatusesView = (RelativeLayout)this.matchStatusesLayoutModuleView
                .findViewById(matchStatusesLayoutModuleItem.getViewId());

        if (activityMatchStatusesView != null) {
            setupLayoutModuleItemStatusLabel(
                    activityMatchStatusesView,
                    matchStatusesLayoutModuleItem,
                    matchItemStatusId,
                    matchCurrentProcessStatusId);

            // The resolver reads these same numbers as JobApplicationStatus values, so the chosen
            // bullet depends on how that enum's values line up with MatchProcessStatusEnum's.
            setupLayoutModuleItemStatusIcon(
                    activityMatchStatusesView,
                    matchItemStatusId,
                    matchCurrentProcessStatusId);

            setupLayoutModuleItemStatusLine(
                    activityMatchStatusesView,
                    matchStatusesLayoutModuleItem,
                    matchCurrentProcessStatusId);
        }
    }

    private void setupLayoutModuleItemStatusLabel(
            View activityMatchStatusesView,
            MatchStatusLayoutModuleItem matchStatusesLayoutModuleItem,
            int matchItemStatusId,
            int matchCurrentProcessStatusId) {

        int statusLabelTextColor;

        // When the match is discarded, every label takes the discarded colour whatever its step.
        // Otherwise item 2 with current 3 uses the previous colour, 3 with 3 the step's own
        // background colour, and 4 with 3 the next colour.
        if (matchCurrentProcessStatusId == MatchProcessStatusEnum.Discarded.getValue()) {
            statusLabelTextColor = this.discardedMatchTextColor;
        } else if (matchItemStatusId == matchCurrentProcessStatusId) {
            statusLabelTextColor = matchStatusesLayoutModuleItem.getBackgroundColor();
        } else if (matchItemStatusId < matchCurrentProcessStatusId) {
            statusLabelTextColor = this.previousStatusesTextColor;
        } else {
            statusLabelTextColor = this.nextStatusesTextColor;
        }

        TextView nameView = (TextView)activityMatchStatusesView.findViewById(R.id.title);

        if (nameView != null) {
            nameView.setTextColor(statusLabelTextColor);
            nameView.setText(matchStatusesLayoutModuleItem.getTitle());
        }
    }

    private void setupLayoutModuleItemStatusIcon(
            View activityMatchStatusesView,
            int matchItemStatusId,
            int matchCurrentProcessStatusId) {

        this.matchListBulletResolver.buildIcon(
                activityMatchStatusesView,
                matchItemStatusId,
                matchCurrentProcessStatusId);
    }

    private void setupLayoutModuleItemStatusLine(
            View activityMatchStatusesView,
            MatchStatusLayoutModuleItem matchStatusesLayoutModuleItem,
            int matchCurrentProcessStatusId) {

        View matchStatusLine = activityMatchStatusesView.findViewById(
                matchStatusesLayoutModuleItem.getLineId());

        // The line colour ignores the step's position: only a discarded match changes it, reusing
        // the discarded text colour, and every other status gives each line the normal colour.
        if (matchCurrentProcessStatusId == MatchProcessStatusEnum.Discarded.getValue()) {
            matchStatusLine.setBackgroundColor(this.discardedMatchTextColor);
        } else {
            matchStatusLine.setBackgroundColor(this.normalMatchLineColor);
        }
    }
}
