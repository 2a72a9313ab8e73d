/*
 * Generic base for support-library fragments backed by a presentation model. onCreate runs the
 * setUpInstances hook after the platform step, onCreateView inflates the subclass layout and
 * passes it to loadViews, and the view helpers look up children by id, doing nothing before the
 * view exists or when the id is absent.
 */
package com.valvitor.syvitro.app.fragments;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

/**
 * This base fragment contains common functionality for all fragment in the app.
 * This functionality includes:
 * - setting visibility
 * - setting text
 */
public abstract class V4BaseFragment<PRESENTATION_MODEL extends IPresentationModel> extends Fragment implements IV4BaseFragment {

    protected IIntentExtrasService intentExtrasService;
    /**
     * Set by subclasses; the base class only holds it.
     */
    protected PRESENTATION_MODEL presentationModel;

    /**
     * Runtime subclass name, so a DetailFragment logs under "DetailFragment".
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, unlike BaseFragment, which sets up before it.
        setUpInstances();
    }

    /**
     * Override this method to initialize necessary instances on this fragment
     */
    public void setUpInstances() {

    }

    private App getApplication(){
        return (App) getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View mainView = inflater.inflate(getLayoutId(), container, false);
        loadViews(mainView);

        return mainView;
    }

    protected void loadViews(View mainView) {

    }

    /**
     * Read inside onCreateView, so anything it depends on must be ready by the end of onCreate.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public IIntentExtrasService getIntentExtraService() {
        return intentExtrasService;
    }

    @Override
    public void setIntentExtraService(IIntentExtrasService intentService) {
        this.intentExtrasService = intentService;
    }

    @Override
    public void setViewVisibility(final int id, final Boolean isVisible) {
        if (getView() != null) {
            final View view = getView().findViewById(id);
            if (view != null) {
                // false hides with GONE, so the view also gives up its layout space; a null
                // Boolean would fail on unboxing.
                view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void setText(int id, String text) {
        if (getView() != null) {
            try {
                // If the id names a view that is not a TextView, the cast throws and the error is
                // logged instead of propagating.
                TextView view = (TextView) getView().findViewById(id);
                if (view != null) view.setText(text);
            } catch (Exception e) {
                log.e(TAG, "setText String", e);
            }
        }
    }

    @Override
    public void setText(int id, Spanned text) {
        if (getView() != null) {
            try {
                TextView view = (TextView) getView().findViewById(id);
                // Spanned keeps its styling spans when set on the TextView.
                if (view != null) view.setText(text);
            } catch (Exception e) {
                log.e(TAG, "setText Spanned", e);
            }
        }
    }
}
