/*
 * Adapts a list of Country items to single-text rows for the portal choice screen. ArrayAdapter
 * fills each row's text from the item's toString. getView then adds the flag on the left and a
 * click listener that passes the country to the presentation model's openPortal.
 */
package com.valvitor.syvitro.app.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvitor.syvitro.app.entities.Country;
import com.valvitor.syvitro.app.presentationmodels.IBasePreHomePresentationModel;

/**
 * Country list of the portal choice: each row shows the flag and the name, a tap opens that portal.
 */
public class PortalAdapter extends ArrayAdapter<Country> {

    private final IBasePreHomePresentationModel presentationModel;

    public PortalAdapter(Context context, IBasePreHomePresentationModel presentationModel) {
        // simple_list_item_1 is a single TextView, which is why the cast in getView holds.
        super(context, android.R.layout.simple_list_item_1);
        this.presentationModel = presentationModel;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        Country country = getItem(position);
        // The flag is a drawable resource id drawn on the left; the zeros leave the top, right and
        // bottom empty.
        row.setCompoundDrawablesWithIntrinsicBounds(country.getIconDrawable(), 0, 0, 0);
        // The listener is set on every bind because recycled rows would otherwise keep the
        // previous country's listener.
        row.setOnClickListener(v -> presentationModel.openPortal(country));
        return row;
    }
}
