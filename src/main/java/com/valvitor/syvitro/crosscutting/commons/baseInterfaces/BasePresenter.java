package com.valvitor.syvitro.crosscutting.commons.baseInterfaces;

/**
 * A presenter gets its view once the view exists and lets it go when the view is destroyed.
 */
public interface BasePresenter<V> {
    void onViewCreated(V view);

    void onDestroy();
}
