/*
 * Binds Alert entities to list rows, creating an AlertListHolder for each row. The holder takes
 * the adapter's context so it can read its placeholder strings.
 */
package com.valvitor.syvitro.app.alerts.adapters;

import android.content.Context;

import com.syvitro.library.app.adapters.BaseListAdapter;
import com.valvitor.syvitro.data.entities.Alert;

import java.util.List;

public class AlertListAdapter extends BaseListAdapter<Alert, AlertListHolder> {
    public AlertListAdapter(Context context, int resource, List<Alert> objects) {
        super(context, resource, objects);
    }

    @Override
    protected AlertListHolder getHolder(){
        // Each call makes a new holder that reads its localized fallback texts from the context.
        return new AlertListHolder(getContext());
    }
}
