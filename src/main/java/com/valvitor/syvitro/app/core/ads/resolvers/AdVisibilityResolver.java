/*
 * Records, per container, whether its ad loaded, and shows or hides that container to match when
 * asked, through one lazily created instance. loadAdd stores the outcome for a container and
 * isAdLoaded reads it back, setting the container's visibility as a side effect before returning.
 * A container that was never recorded counts as not loaded, so querying it hides it.
 */
package com.valvitor.syvitro.app.core.ads.resolvers;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public class AdVisibilityResolver implements IAdVisibilityResolver {
    // Instance of the Singleton
    private static AdVisibilityResolver instance = null;

    /**
     * Keyed weakly by the ViewGroup instance itself, so entries stay until overwritten or until
     * their containers are no longer referenced elsewhere.
     */
    private WeakHashMap<ViewGroup, Boolean> loadedAds = new WeakHashMap<>();

    /**
     * Singleton constructor.
     */
    protected AdVisibilityResolver() {

    }

    /**
     * Get the service instance
     */
    public static AdVisibilityResolver getInstance() {
        if(instance == null) {
            instance = new AdVisibilityResolver();
        }
        return instance;
    }

    public boolean isAdLoaded(ViewGroup container) {
        // The containsKey check comes first so an unregistered container short-circuits to false
        // instead of unboxing a null Boolean from get.
        boolean isAdLoaded = loadedAds.containsKey(container) && loadedAds.get(container);
        // Visibility follows the stored flag on every query, so callers hide or reveal the
        // container just by asking.
        setContainerVisibility(container, isAdLoaded);
        Log.i("AdManager", "AdVisibilityResolver::isAdLoaded. Returning: " + (loadedAds.containsKey(container) && loadedAds.get(container)));
        return isAdLoaded;
    }

    public synchronized void loadAdd(ViewGroup container, boolean isAdLoad) {
        Log.i("AdManager", "AdVisibilityResolver::loadAdd. isAdLoaded: " + isAdLoad + ", container: " + container);
        // A null container is not stored, so it never gets an entry.
        if (container != null){
            Log.i("AdManager", "AdVisibilityResolver::loadAdd. containerID: " + container.getId());
            loadedAds.put(container, isAdLoad);
        }
    }

    private void setContainerVisibility(ViewGroup container, boolean isAdLoaded){
        if (container != null) {
            // GONE rather than INVISIBLE, so a container without a loaded ad takes no space in the
            // layout.
            container.setVisibility(isAdLoaded ? View.VISIBLE : View.GONE);
        }
    }
}
