/*
 * Builds a row for a job the user has applied to, shown among search results. Configuration runs
 * from the base constructor: it copies the job offer id, turns the candidate process id into a
 * status text, color and background, and formats the application date as day and month. Binding
 * then writes the title, background, status and "applied on" date into the row. Status 5, the one
 * given the ended text, also greys the title and sets the title and status to normal weight.
 */
package com.valvitor.syvitro.app.layout.flowList.tagElement;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.services.ui.ChangeBackgroundService;
import com.valvitor.syvitro.app.utils.DateParser;
import com.valvitor.syvitro.data.entities.JobApplication;

public class TagJobApplicationFromSearch extends BaseTagElement<JobApplication> {

    private String jobOfferId;
    private int candidateStatus;
    private int statusColor;
    private String statusText;
    private int backgroundDrawable;
    private String appliedOnTemplate;
    private String appliedDate;
    private int finishedColor;

    protected TagJobApplicationFromSearch(JobApplication data, Context context, boolean isClickEnabled) {
        super(data, context, isClickEnabled);
        // These two fields are assigned after super returns, so they are not available during
        // configureTag; they are only read when content is bound.
        this.appliedOnTemplate = context.getResources().getString(R.string.already_applied_on_search);
        this.finishedColor = ContextCompat.getColor(context, R.color.gray_title);
    }

    public static TagJobApplicationFromSearch get(JobApplication data, Context context) {
        return new TagJobApplicationFromSearch(data, context, true);
    }

    @Override
    public void initializeTagContent(View view) {
        super.initializeTagContent(view);
        setBackground(view);
        setStatusOnView(view);
        setDateOnView(view);
    }

    @Override
    protected void setTitleOnView(View view) {
        super.setTitleOnView(view);

        // Only the ended status changes the title; other statuses keep the layout's own color and
        // typeface.
        if (this.candidateStatus == 5) {
            TextView title = (TextView) view.findViewById(R.id.tag_title);
            if (title != null) {
                title.setTextColor(this.finishedColor);
                title.setTypeface(null, Typeface.NORMAL);
            }
        }
    }


    private void setBackground(View view) {
        RelativeLayout rowLayout = (RelativeLayout) view.findViewById(R.id.row_layout);
        // backgroundDrawable was chosen in loadStatus from whether the application is discarded.
        new ChangeBackgroundService(view.getContext()).setBackground(rowLayout, backgroundDrawable);
    }

    private void setDateOnView(View view) {
        TextView date = (TextView)view.findViewById(R.id.tag_date);
        // The date view is optional; rows without it are left unchanged.
        if (date != null) {
            // appliedDate fills the template's placeholder with the day-and-month string built by
            // DateParser.
            date.setText(String.format(this.appliedOnTemplate, this.appliedDate));
        }
    }

    private void setStatusOnView(View view) {
        TextView status = (TextView)view.findViewById(R.id.status_text);
        if (status != null) {
            status.setText(this.statusText);
            status.setTextColor(this.statusColor);
            if (this.candidateStatus == 5) {
                status.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    protected void configureTag(Context context, JobApplication data) {
        super.configureTag(context, data);
        this.jobOfferId = data.jobOfferId;
        this.loadStatus(context, data);
        this.loadAppliedDate(context, data);
    }

    @Override
    public void loadTitle(Context context, JobApplication data) {
        this.title = data.title;
    }

    @Override
    public int getTagLayoutId() {
        return R.layout.row_job_application_from_search;
    }

    private void loadAppliedDate(Context context, JobApplication data) {
        this.appliedDate = new DateParser(context).getDayAndMonth(data.applicationDate);
    }

    private void loadStatus(Context context, JobApplication data) {
        // The raw process id is kept so the view-binding methods can test for the ended status
        // later.
        this.candidateStatus = data.candidateProcessId;
        if (data.isDiscarded()) {
            this.backgroundDrawable = R.drawable.border_bottom_off;
        } else {
            this.backgroundDrawable = R.drawable.border_bottom;
        }

        // Ids 2 to 5 map to seen, in progress, finalist and ended; any other value is shown as
        // applied.
        switch (data.candidateProcessId) {
            case 2:
                this.statusColor = ContextCompat.getColor(context, R.color.match_status_element_background_seen);
                this.statusText = context.getString(R.string.job_application_status_seen);
                break;
            case 3:
                this.statusColor = ContextCompat.getColor(context, R.color.match_status_element_background_in_progress);
                this.statusText = context.getString(R.string.job_application_status_in_progress);
                break;
            case 4:
                this.statusColor = ContextCompat.getColor(context, R.color.match_status_element_background_finalist);
                this.statusText = context.getString(R.string.job_application_status_finalist);
                break;
            case 5:
                this.statusColor = ContextCompat.getColor(context, R.color.gray_title);
                this.statusText = context.getString(R.string.job_application_status_ended);
                break;
            default:
                this.statusColor = ContextCompat.getColor(context, R.color.match_status_element_background_applied);
                this.statusText = context.getString(R.string.job_application_status_applied);
                break;
        }
    }

    /**
     * Exposes the offer id copied at construction, separate from the tag id used for equality.
     */
    public String getJobOfferId() {
        return jobOfferId;
    }

}
