/*
 * Builds one row view for a filter in a match report. It hands the filter to the resolver,
 * inflates the row layout into itself, and fills the title, status icon and subtitle. The
 * constructor must call setFilter before initialize, because each setup step reads texts from the
 * resolver that setFilter prepared.
 */
package com.valvitor.syvitro.app.layout.applicationProgress;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.Filter;

public class MatchFilterCandidacyReport extends RelativeLayout {
    private ILiteralFilterResolver literalFilterResolver;
    private Filter filter;
    public MatchFilterCandidacyReport(Filter filter, ILiteralFilterResolver literalFilterResolver, Context context) {
        super(context);
        this.filter = filter;
        this.literalFilterResolver = literalFilterResolver;
        this.literalFilterResolver.setFilter(filter);
        initialize();
    }

    private void initialize() {
        // Inflating with this view as root attaches the row's children to it, so the findViewById
        // calls in the setup methods can find them.
        inflate(getContext(), R.layout.row_job_application_filter_candidacy_report, this);
        setUpTitle();
        setUpImageStatus();
        setUpSubTitle();
    }

    private void setUpTitle() {
        TextView titleView = (TextView)findViewById(R.id.application_report_filter_title);
        titleView.setText(this.literalFilterResolver.getCandidacyTitle());
    }

    private void setUpImageStatus() {
        ImageView imageView = (ImageView)findViewById(R.id.application_report_filter_status);
        // The icon background reflects the filter entity's own accomplished flag, not anything
        // computed by the resolver.
        if(this.filter.getIsFilterAccomplished()){
            imageView.setBackgroundResource(R.drawable.match_filter_accomplished);
        }
        else{
            imageView.setBackgroundResource(R.drawable.match_filter_non_accomplished);
        }
    }

    private void setUpSubTitle() {
        TextView titleView = (TextView)findViewById(R.id.application_report_filter_subtitle);
        titleView.setText(this.literalFilterResolver.getMatchPercentageAccomplished());
        // The subtitle text is always set, but for candidacy reports it is hidden with GONE so it
        // takes no space; for other report types it stays visible.
        if(this.literalFilterResolver.isReportTypeCandidacy()){
            titleView.setVisibility(GONE);
        }
    }
}
