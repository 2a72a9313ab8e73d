/*
 * List adapter for job applications that leaves row handling to BaseListAdapter and hands it a new
 * JobApplicationListHolder, built with the adapter's context, whenever a holder is requested.
 */
package com.valvitor.syvitro.app.jobApplication.adapters;

import android.content.Context;

import com.syvitro.library.app.adapters.BaseListAdapter;
import com.valvitor.syvitro.data.entities.JobApplication;

import java.util.List;

public class JobApplicationListingAdapter extends BaseListAdapter<JobApplication,JobApplicationListHolder> {

    public JobApplicationListingAdapter(Context context, int resource, List<JobApplication> objects) {
        super(context, resource, objects);
    }

    @Override
    protected JobApplicationListHolder getHolder() {
        return new JobApplicationListHolder(getContext());
    }
}
