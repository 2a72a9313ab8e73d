/*
 * Pre-home contract that fills a list view, opens a chosen country's portal, reports whether a
 * portal is set, and redirects.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.widget.ListView;

import com.valvitor.syvitro.app.entities.Country;

public interface IBasePreHomePresentationModel extends IPresentationModel {

    void setAdapterOnListView(Context context, ListView listView);
    void openPortal(Country country);
    boolean hasPortal();
    void redirect();

}
