/*
 * Contract for filling a status list view: initialize with a root view first, then load.
 */
package com.valvitor.syvitro.app.jobApplication;

import android.content.Context;
import android.view.View;

public interface IMatchStatusesListingLayoutModule {

    void initialize(Context context, View layoutRoot);

    void load(int matchCurrentProcessStatusId);
}
