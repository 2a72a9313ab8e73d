/*
 * Contract for a detail fragment: it can show an empty state, handle the share menu action, be
 * notified when it is on screen, and use the base fragment's view helpers.
 */
package com.valvitor.syvitro.app.fragments;

import android.view.View;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.data.entities.JobOffer;

public interface IDetailFragment extends IV4BaseFragment, ILoggable {

    void setEmptyView();

    View getView();

    void setFragmentOnScreen();

    void onClickMenuShare();
}
