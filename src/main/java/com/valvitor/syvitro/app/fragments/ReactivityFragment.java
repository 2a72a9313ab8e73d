/*
 * Shows a React Native root view that the host passes in through instance() and forwards the
 * host's resume, pause and destroy to the given ReactInstanceManager. Both objects are kept only
 * in fields and never in the arguments Bundle. If the framework recreates this fragment through
 * its no-argument constructor, both are null, so onCreateView returns no view and each lifecycle
 * call is skipped.
 */
package com.valvitor.syvitro.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * Shows a React Native root view and forwards the host lifecycle to its instance manager.
 */
public class ReactivityFragment extends Fragment {

    private ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;

    /**
     * Set the fields directly rather than through setArguments, so the values do not survive the
     * fragment being recreated.
     */
    public static ReactivityFragment instance(ReactRootView reactRootView, ReactInstanceManager reactInstanceManager) {
        ReactivityFragment fragment = new ReactivityFragment();
        fragment.reactRootView = reactRootView;
        fragment.reactInstanceManager = reactInstanceManager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null after the fragment is recreated by the framework; a fragment with no view is valid.
        if (reactRootView == null) {
            return null;
        }
        // A view can have only one parent. A root view still attached to an earlier container
        // would make the fragment's container throw IllegalStateException when it is added again.
        if (reactRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) reactRootView.getParent()).removeView(reactRootView);
        }
        return reactRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            // The host activity has to implement DefaultHardwareBackBtnHandler, or this cast
            // throws ClassCastException. React uses it to give back presses to the host.
            reactInstanceManager.onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            // Pausing tells React that this host is no longer in the foreground.
            reactInstanceManager.onHostPause(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reactInstanceManager != null) {
            // Tells the manager this host activity is gone; it is the same manager that was passed
            // to instance().
            reactInstanceManager.onHostDestroy(getActivity());
        }
    }
}
