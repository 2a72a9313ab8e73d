/*
 * Base for list-style curriculum editors. The constructor builds a dialog service, an
 * intent-extras service and an empty element list. onBound then runs the subclass hooks in a fixed
 * order: list view, layout and progress bar, then loading elements. The progress bar and the list
 * are shown and hidden as a pair.
 */
package com.valvitor.syvitro.app.editor;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.layout.EmptyContentTextView;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;

import java.util.ArrayList;
import java.util.List;

public abstract class CurriculumListModuleEditor extends EventBusListener implements ICurriculumListModuleEditor {

    /**
     * Raw list that starts empty and is filled by subclasses, typically from getElements.
     */
    public List elements;
    public ListView listview;



    public IIntentExtrasService intentExtrasService;
    public EmptyContentTextView emptyContentTextView;
    public RelativeLayout relativeLayout;
    public ProgressBar progressBar;
    public ICustomDialogService customDialogService;
    public ICurriculumListModulePresentationModel listPresentationModel;

    /**
     * shouldRegisterBus is passed straight to EventBusListener, which decides whether this editor
     * listens for bus events from the start.
     */
    public CurriculumListModuleEditor(Context context, boolean shouldRegisterBus) {
        super(shouldRegisterBus);

        customDialogService = new CustomDialogService(context);

        intentExtrasService = new IntentExtrasService();

        elements = new ArrayList();
    }

    @Override
    public void setPresentationModel(ICurriculumListModulePresentationModel listPresentationModel) {
        this.listPresentationModel = listPresentationModel;
    }

    /**
     * Order matters here. initializeLayout must set relativeLayout before initializeProgressBar
     * looks the bar up inside it. getElements runs last, so showProgressBar and showListView find
     * listview and progressBar already assigned.
     */
    @Override
    public void onBound() {
        initializeListView();

        initializeLayout();

        initializeProgressBar();

        getElements();
    }

    /**
     * Requires relativeLayout to be non-null and to contain a view with id list_progressbar;
     * otherwise progressBar stays null or the call throws.
     */
    private void initializeProgressBar() {
        progressBar = (ProgressBar) relativeLayout.findViewById(R.id.list_progressbar);
    }

    /**
     * Exactly one of bar and list is visible at a time; GONE also removes the hidden view from
     * layout measurement.
     */
    protected void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
    }

    public void showListView() {
        progressBar.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
    }

    protected abstract void initializeLayout();

    protected abstract void initializeListView();

    protected abstract void getElements();


}
