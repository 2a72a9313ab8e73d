/*
 * Shows one job offer as a page of the detail pager. Setup gets the presentation model from a
 * resolver; onCreate then gives it a JobOffer carrying the id from the arguments, starts the API
 * detail request and injects the host view. Lifecycle callbacks drive the model's bus
 * registration, visibility and teardown.
 */
package com.valvitor.syvitro.app.fragments;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IDetailActivity;
import com.valvitor.syvitro.app.offer.presentationModel.IJobDetailPresentationModel;
import com.valvitor.syvitro.app.offer.propertyBuilder.IOfferLayoutBuilder;
import com.valvitor.syvitro.app.offer.propertyBuilder.OfferLayoutBuilder;
import com.valvitor.syvitro.app.services.IJobDetailPresentationModelResolver;
import com.valvitor.syvitro.app.services.JobDetailPresentationModelResolver;
import com.valvitor.syvitro.domain.entities.JobOffer;

public class DetailFragment extends V4BaseFragment<IJobDetailPresentationModel> implements IDetailFragment {


    /**
     * Argument key under which DetailPagerAdapter stores the offer id; getJobOfferId reads it back
     * in onCreate.
     */
    public static final String EXTRA_DETAIL_ID = "com.readarbor.syvitro.DetailFragment.ID";

    public static final String TAG = "Detalle";
    public static final String CLASS = "Fragment";

    public IJobDetailPresentationModelResolver jobDetailPresentationModelResolver;
    /**
     * Host view set by DetailPagerAdapter before the fragment is added; it is passed to the
     * presentation model in onCreate.
     */
    public IDetailActivity view;

    private IOfferLayoutBuilder offerLayoutBuilder;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // super.onCreate runs setUpInstances, so the resolver exists before setPresentationModel
        // uses it.
        super.onCreate(savedInstanceState);
        setPresentationModel();
    }

    @Override
    public void setUpInstances() {
        super.setUpInstances();
        offerLayoutBuilder = new OfferLayoutBuilder(getActivity());
        jobDetailPresentationModelResolver = new JobDetailPresentationModelResolver(getActivity());
        jobDetailPresentationModelResolver.setDetailFragment(this);
        presentationModel = jobDetailPresentationModelResolver.getPresentationModel();
        log.i(TAG, CLASS, "setUpInstances", "");
    }

    @Override
    public void onResume() {
        // The bus is registered before the model resumes and unregistered in onPause, so the model
        // receives bus events between resume and pause.
        presentationModel.registerBus();
        presentationModel.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        presentationModel.unregisterBus();
        presentationModel.setInvisible();
        super.onPause();
    }

    private void setPresentationModel() {
        final JobOffer jobOffer = new JobOffer();
        // The model is given an offer whose only field set here is the id from the arguments,
        // before the detail request starts.
        jobOffer.id = getJobOfferId();
        jobDetailPresentationModelResolver.setDetailFragment(this);
        presentationModel = jobDetailPresentationModelResolver.getPresentationModel();
        presentationModel.setJobOffer(jobOffer);
        presentationModel.getJobOfferDetailFromApi();
        presentationModel.injectView(view);
    }

    private String getJobOfferId() {
        // Needs the arguments bundle set by the creator, as DetailPagerAdapter does; a missing key
        // gives a null id.
        return getArguments().getString(EXTRA_DETAIL_ID);
    }

    @Override
    @LayoutRes
    protected int getLayoutId() {
        // offerLayoutBuilder is created in setUpInstances during onCreate, which runs before
        // onCreateView asks for the layout.
        return offerLayoutBuilder.getLayout();
    }

    @Override
    protected void loadViews(final View mainView) {
        initializeTabsHeader(mainView);
        initializeButtonApply(mainView);
    }

    private void initializeTabsHeader(final View mainView) {
        final View tabView = mainView.findViewById(R.id.tab_header);
        // Layouts without a tab header or apply button are allowed; each lookup is null-checked
        // and simply skipped.
        if (tabView != null) {
            if (mustShowTabsHeader()) {
                tabView.setVisibility(View.VISIBLE);
            } else {
                tabView.setVisibility(View.GONE);
            }
        }
    }

    private void initializeButtonApply(final View mainView) {
        final View buttonApply = mainView.findViewById(R.id.button_apply);
        if (buttonApply != null) {
            buttonApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (presentationModel != null) {
                        presentationModel.applyForAJobOffer();
                    }
                }
            });
        }
    }

    public boolean mustShowTabsHeader() {
        // Without an intent extras service the header stays hidden.
        return intentExtrasService != null && intentExtrasService.getShowTabsHeader();
    }

    @Override
    public void setFragmentOnScreen() {
        // The pager names its page before the fragment is created; it names it again once added.
        if (presentationModel != null) presentationModel.setVisible();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rendering waits until the view hierarchy exists, so the model can write into it.
        presentationModel.renderView();
    }

    @Override
    public void setEmptyView() {
        if (getView() != null) {
            // Replaces everything inside relative_fragment_id with the empty-detail layout; if the
            // view is already gone it only logs.
            final RelativeLayout rl = (RelativeLayout) getView().findViewById(R.id.relative_fragment_id);
            rl.removeAllViews();
            rl.addView(View.inflate(getView().getContext(), R.layout.empty_job_detail, null));
        } else {
            log.i(TAG, CLASS, "setEmptyView", "Null view");
        }
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // destroy runs on both onDestroyView and onDestroy, so setInvisible and destroy can reach
        // the model more than once for one fragment.
        destroy();
        super.onDestroyView();
    }

    private void destroy() {
        if (presentationModel != null) {
            presentationModel.setInvisible();
            presentationModel.destroy();
        }
    }

    @Override
    public void onClickMenuShare() {
        log.i(TAG, CLASS, "onClickMenuShare");
        if (presentationModel != null) {
            presentationModel.shareJobOffer();
        } else {
            log.i(TAG, CLASS, "onClickMenuShare", "Presentation model is null...");
        }
    }
}
