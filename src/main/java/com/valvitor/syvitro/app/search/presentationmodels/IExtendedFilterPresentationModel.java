package com.valvitor.syvitro.app.search.presentationmodels;

import android.view.View;

import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

/**
 * Exposed actions available to callers
 * Takes care of search event generation and coordination
 * */

public interface IExtendedFilterPresentationModel extends IPresentationModel {
    /**
     * Must be called before search, which reads the spinners and text box set up here.
     */
    void setView(View view);
    void search();
    void loadData();
    void reloadIntent(IIntentExtrasService intentExtrasService);
}
