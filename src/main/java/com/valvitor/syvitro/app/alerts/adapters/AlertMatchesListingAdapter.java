/*
 * Lists Match rows and hands each row's binding to an AlertMatchListHolder. getHolder creates that
 * holder with the adapter's context, and the base adapter decides when holders are made.
 */
package com.valvitor.syvitro.app.alerts.adapters;

import android.content.Context;

import com.syvitro.library.app.adapters.BaseListAdapter;
import com.valvitor.syvitro.data.entities.Match;

import java.util.List;

public class AlertMatchesListingAdapter extends BaseListAdapter<Match, AlertMatchListHolder> {
    public AlertMatchesListingAdapter(Context context, int resource, List<Match> objects) {
        super(context, resource, objects);
    }

    @Override
    protected AlertMatchListHolder getHolder() {
        return new AlertMatchListHolder(getContext());
    }
}
