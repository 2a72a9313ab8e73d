/*
 * Base for platform fragments: it builds a dialog service and a touch-event dispatcher before the
 * platform onCreate runs, and asks that dialog service to dismiss all dialogs when the fragment
 * pauses, and subclasses extend setUpInstances to add their own objects.
 */
package com.valvitor.syvitro.app.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.actions.DispatchTouchEvents;
import com.valvitor.syvitro.app.services.actions.IDispatchTouchEvents;

public class BaseFragment extends Fragment implements IBaseFragment {

    protected ICustomDialogService customDialogService;
    protected IDispatchTouchEvents dispatchTouchEvents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; the activity is already attached at this point, so
        // getActivity() gives the context the dialog service needs.
        setUpInstances();
        super.onCreate(savedInstanceState);
    }

    protected void setUpInstances() {
        customDialogService = new CustomDialogService(getActivity());
        dispatchTouchEvents = new DispatchTouchEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        customDialogService.dismissAllDialogs();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    private App getApplication(){
        return (App) getActivity().getApplicationContext();
    }
}
