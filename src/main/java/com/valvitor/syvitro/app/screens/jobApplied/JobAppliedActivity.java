/*
 * Shows the outcome of a job application. The activity reads the offer id, application id, title
 * and optional related offers from its launching intent, builds a JobAppliedViewModel through a
 * factory and asks it to load the applied offer. Each LiveData the view model exposes is copied
 * into the data binding, with snackbars for failures and for alert creation. When the offer
 * arrives it becomes the activity result as contact data. Tapping a related offer opens the detail
 * screen and closes this one.
 */
package com.valvitor.syvitro.app.screens.jobApplied;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.BaseActivity;
import com.valvitor.syvitro.app.alerts.services.AlertService;
import com.valvitor.syvitro.app.entities.DetailPaginationData;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.services.ListingIdParserService;
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseContactData;
import com.valvitor.syvitro.crosscutting.customViews.relatedOffers.RelatedOffersView;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.crosscutting.utils.ContactUtils;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.databinding.ActivityJobAppliedBinding;
import com.valvitor.syvitro.domain.RestClient;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class JobAppliedActivity extends BaseActivity<IPresentationModel> implements BaseContactData, RelatedOffersView.RelatedOffersClickListener {
    private JobAppliedViewModel viewModel;
    private ActivityJobAppliedBinding dataBinding;
    private String extraOfferId;
    private String extraApplyId;
    private String extraOfferTitle;
    private ArrayList<JobOffer> extraRelatedOffers;
    /**
     * Result intent holding the loaded offer, null until the offer LiveData emits; onBackPressed
     * sends it again so pressing back keeps the offer in the result.
     */
    private Intent contactDataResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_job_applied, null, false);
        setContentView(dataBinding.getRoot());
        // Runs after setContentView because it looks up the back button in the inflated layout.
        setBackButton();
        Toolbar toolbar = findViewById(R.id.toolbar_job_applied);
        setupToolBar(toolbar," ",R.drawable.ic_ico_toolbar_back, false);
        // The factory gets an alert service built over the app-wide settings service, the shared
        // REST client and this activity; ViewModelProviders returns the same view model to this
        // activity across configuration changes.
        ViewModelFactoryProvider.JobApplied vmFactory = new ViewModelFactoryProvider.JobApplied(new AlertService((SettingsService) App.settingsService),
                RestClient.getInstance(this), this);
        viewModel = ViewModelProviders.of(this, vmFactory).get(JobAppliedViewModel.class);
        dataBinding.setJobAppliedViewModel(viewModel);
        dataBinding.setView(this);
        // Extras must be read before the related offers, title and load call below use them; any
        // extra the intent lacks leaves its field null.
        getExtras();
        // Related offers are passed to the view model only when the intent carries them.
        if (extraRelatedOffers != null) {
            viewModel.setRelatedOffers(extraRelatedOffers, this, dataBinding);
        }
        dataBinding.setTitle(extraOfferTitle);
        // Observers are attached before the load request at the end of onCreate, so every update
        // it produces is mirrored into the binding.
        beginObserve();
        setupRecyclers();
        // A bare RESULT_OK is set first, so the caller sees success even if the offer never loads;
        // setContactDataResult later replaces it with an intent carrying the offer.
        setResult(RESULT_OK);
        viewModel.getOfferApplied(extraOfferId, extraApplyId);
    }

    /**
     * Changes the back button text to the back-to-list string only when the stored boolean setting
     * is on; otherwise the layout's own text stays.
     */
    private void setBackButton() {
        TextView backButton = findViewById(R.id.back_button);
        boolean isActive = App.settingsService.getStoredParamBoolean("new_close_detail_back_from_Match");
        if (isActive) backButton.setText(R.string.back_to_list);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onPause();
    }

    @Override
    public void onNetWorkChange(boolean state) {

    }

    /**
     * Opens the offer detail screen for the tapped related offer, passing an empty search, a true
     * flag, the listing ids, pagination data and the sort order. It then finishes this activity,
     * so going back from the detail screen does not return here.
     */
    @Override
    public void onRelatedOfferClick(@Nullable JobOffer jobOffer, int layoutPosition, @Nullable ListingIdParserService listingIdParserService, @Nullable String orderBy, int totalCount) {
        // Page is derived from the list position in steps of 20, e.g. position 45 gives page 3;
        // positions 0 to 19 give page 1.
        Integer page = layoutPosition / 20 + 1;
        OfferSearch searchData = new OfferSearch();
        Intent detailsActivityIntent = new Intent(this, OfferDetailActivity.class);
        detailsActivityIntent.putExtra("extra1", searchData);
        detailsActivityIntent.putExtra("extra4", true);
        assert listingIdParserService != null;
        // The ids are copied into a new ArrayList for putStringArrayListExtra, which requires a
        // non-null parser service.
        ArrayList<String> listIds = new ArrayList<>(listingIdParserService.listIds);
        detailsActivityIntent.putStringArrayListExtra("extra2", listIds);
        // Pagination carries the derived page, the raw position and the total; for example,
        // position 45 of 120 gives page 3, position 45 and total 120.
        DetailPaginationData paginationData = new DetailPaginationData(
                page,
                layoutPosition,
                totalCount);
        detailsActivityIntent.putExtra("extra3", paginationData);
        detailsActivityIntent.putExtra("extra5", orderBy);
        startActivity(detailsActivityIntent);
        finish();
    }

    /**
     * A null applied offer or a null CV-sent value counts as a failure and shows an error
     * snackbar. Each job offer update also refreshes the activity result.
     */
    private void beginObserve() {
        viewModel.getOfferAppliedLiveData().observe(this, offerApplied -> {
            dataBinding.setJobOfferApplied(offerApplied);
            if (offerApplied == null) showErrorSnackBar(R.string.error_code_unexpected);
        });
        MutableLiveData<Boolean> cvValidated = viewModel.getCvValidated();
        cvValidated.observe(this, validated -> dataBinding.setCvValidated(validated));
        viewModel.getJobOfferLiveData().observe(this, jobOffer -> {
            dataBinding.setOffer(jobOffer);
            setContactDataResult(jobOffer);
        });
        viewModel.getCvSent().observe(this, cvSent -> {
            dataBinding.setCvSent(cvSent);
            if (cvSent == null) showErrorSnackBar(R.string.error_sending_Cv);
        });
        MutableLiveData<Boolean> loading = viewModel.getLoading();
        loading.observe(this, load -> dataBinding.setLoading(load));
        MutableLiveData<Boolean> showCreateAlert = viewModel.getShowCreateAlert();
        showCreateAlert.observe(this, createAlert -> dataBinding.setShowCreateAlertDialog(createAlert));
        // Every alert-creation update both sets the binding flag and shows a success or error
        // snackbar chosen by that flag.
        viewModel.getAlertCreated().observe(this, alertCreated -> {
            dataBinding.setAlertCreated(alertCreated);
            showAlertCreatedSnackBar(alertCreated);
        });
    }

    /**
     * Connects the vertical CV list and the horizontal related-offers list to adapters owned by
     * the view model. Fixed size tells each RecyclerView that adapter changes do not alter its own
     * size, and nested scrolling is turned off on both.
     */
    private void setupRecyclers() {
        View view = dataBinding.getRoot();
        RecyclerView recyclerView = view.findViewById(R.id.job_applied_cvs_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager verticalManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(verticalManager);
        recyclerView.setAdapter(viewModel.getAdapter());
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView recyclerRelatedOffers = view.findViewById(R.id.recycler_related_offers);
        recyclerRelatedOffers.setHasFixedSize(true);
        LinearLayoutManager horizontalManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerRelatedOffers.setLayoutManager(horizontalManager);
        recyclerRelatedOffers.setAdapter(viewModel.getMRelatedOffersRecyclerAdapter());
        recyclerRelatedOffers.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // Pressing back also reports RESULT_OK, keeping any contact data result already set.
        this.setResult(RESULT_OK, contactDataResult);
        super.onBackPressed();
    }

    /**
     * Routes a contact tap by the clicked view's id to the maps, email or phone helper with the
     * given text; any other id is ignored.
     */
    @Override
    public void contactClicked(@NonNull View contactView, @NonNull String data) {
        switch (contactView.getId()) {
            case R.id.layout_contact_info_address:
                ContactUtils.goToMaps(this, data);
                break;
            case R.id.layout_contact_info_email:
                ContactUtils.sendEmail(this, data);
                break;
            case R.id.layout_contact_info_phone:
                ContactUtils.doPhoneCall(this, data);
                break;
        }
    }

    private void getExtras() {
        Intent intent = getIntent();
        extraOfferId = intent.getStringExtra("extra_intent_job_offer_id");
        extraApplyId = intent.getStringExtra("extra_intent_job_application_id");
        extraOfferTitle = intent.getStringExtra("extra_intent_job_offer_title");
        extraRelatedOffers = intent.getParcelableArrayListExtra("extra_intent_related_offers");
    }

    /**
     * True shows the alert-created message; false falls back to the generic unexpected-error
     * message.
     */
    private void showAlertCreatedSnackBar(Boolean alertCreated) {
        if (alertCreated) {
            Snackbar.make(dataBinding.getRoot(), R.string.message_alert_creation_successfully, Snackbar.LENGTH_LONG).show();
        } else {
            showErrorSnackBar(R.string.error_code_unexpected);
        }
    }

    private void showErrorSnackBar(int string) {
        Snackbar.make(dataBinding.getRoot(), string, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Wraps the offer under the contact_data key and sets it as the result at once. It also stores
     * the intent so a back press sends the same result.
     */
    private void setContactDataResult(JobOffer data) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("contact_data",data);
        contactDataResult = returnIntent;
        setResult(RESULT_OK, returnIntent);
    }
}
