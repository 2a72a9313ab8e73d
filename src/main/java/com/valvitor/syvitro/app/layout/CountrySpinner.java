/*
 * Supplies only the loading and error labels. It binds no views and leaves selectedId at its
 * default 0, so updateContent has no spinner or text field to fill.
 */
package com.valvitor.syvitro.app.layout;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.R;

public class CountrySpinner extends BaseSpinnerAdapter implements IBaseSpinnerAdapter {

    public CountrySpinner(Context context) {
        super(context);
        errorLoading = context.getString(R.string.spinner_error_loading_dictionary);
        loadingValue = context.getString(R.string.loading);
        updateContent();
    }

    @Override
    protected void loadViews(View view) {

    }

    @Override
    public void loadSelectedId() {

    }
}
