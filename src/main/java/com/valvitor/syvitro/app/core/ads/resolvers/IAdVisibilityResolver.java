package com.valvitor.syvitro.app.core.ads.resolvers;

import android.view.ViewGroup;

public interface IAdVisibilityResolver {
    /**
     * Indicates if the Ad loaded in the given ViewGroup, and shows or hides the ViewGroup accordingly
     * @param containerID : the ViewGroup that contains the AdView.
     * @return true if Ad loaded correctly, otherwise false.
     */
    boolean isAdLoaded(ViewGroup containerID);

    /**
     * Register in the resolver the status of the Ad loaded in a given container
     * @param container : the container which hosts the ad.
     * @param state : the state of the Ad. false -> failed, true -> successful
     */
    void loadAdd(ViewGroup container, boolean state);
}
