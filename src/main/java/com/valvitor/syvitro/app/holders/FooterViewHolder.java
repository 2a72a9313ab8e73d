/*
 * Footer row holder with no views to look up and no data to bind; it only wraps the item view.
 */
package com.valvitor.syvitro.app.holders;

import android.view.View;

import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;

public class FooterViewHolder extends BaseViewHolder {

    public FooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void loadViews(View view) {
    }

    @Override
    public void buildData() {
    }
}
