package com.valvitor.syvitro.crosscutting.commons;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Subclasses look up their views in loadViews and fill them in buildData.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Use this method to retrieve all the views needed
     * @param itemView the item view of this holder
     */
    public abstract void loadViews(final View itemView);

    /**
     * Use this method in order to put information into ViewHolder
     */
    public abstract void buildData();
}
