package com.valvitor.syvitro.app.fragments;

import android.os.Bundle;
import android.text.Spanned;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;

public interface IV4BaseFragment extends ILoggable {

    /**
     * Sets the text of a TextView by its id.
     * @param viewId object TextView id
     * @param text the value to be set on the TextView
     */
    void setText(int viewId, String text);

    /**
     * Same as the String overload but keeps the spans of styled text.
     */
    void setText(int viewId, Spanned text);

    /**
     * Sets the visibility of a view by its id.
     * @param viewId the view id
     * @param visible whether the view should be shown
     */
    void setViewVisibility(int viewId, Boolean visible);

    Bundle getArguments();

    /**
     * Lets the fragment read its launch parameters through a shared extras service instead of
     * parsing the arguments bundle itself.
     */
    void setIntentExtraService(IIntentExtrasService service);

    IIntentExtrasService getIntentExtraService();

}
