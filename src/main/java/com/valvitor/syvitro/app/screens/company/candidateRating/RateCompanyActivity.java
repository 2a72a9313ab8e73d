/*
 * Screen where a candidate rates a company. onCreate reads the master id, company id and company
 * name from the intent and inflates the bound layout. It then wires the rating bars and the
 * position watcher, and starts fetching any existing rating. The fetch observer stores the result,
 * or an empty RatingCompanyData on error, in mData, and populateData fills the form from it.
 * Rating bars, recommend buttons, dropdowns, date pickers and the position field then write user
 * choices into mData. On submit, updateModel copies typed text and account ids in,
 * CandidateRatingValidator checks the model, and only a valid model is sent.
 */
package com.valvitor.syvitro.app.screens.company.candidateRating;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.BaseActivity;
import com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar;
import com.valvitor.syvitro.crosscutting.customViews.DatePickerDialog;
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.AutoCompleteAdapter;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.data.entities.RatingCompanyData;
import com.valvitor.syvitro.data.entities.Suggestion;
import com.valvitor.syvitro.databinding.ActivityRateCompanyBinding;
import com.valvitor.syvitro.domain.RestClient;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observer;

public class RateCompanyActivity extends BaseActivity implements DropDownDialog.OnItemSelectedListener {

    /**
     * Keys for the intent extras; without extras the ids stay "" and the company name stays null.
     */
    public static final String EXTRA_MASTER_ID = "master_id";
    public static final String EXTRA_COMPANY_ID = "company_id";
    public static final String EXTRA_COMPANY_NAME = "company_name";

    private String mMasterId = "";
    private String mCompanyName;
    private String mCompanyId = "";
    private ActivityRateCompanyBinding mBinding;

    @Override
    protected int getLayoutId() {
        // onCreate inflates the layout itself through DataBindingUtil.setContentView.
        return 0;
    }

    private CustomRatingBar mRatingBarCompany;
    private CustomRatingBar mRatingBarEnvironment;
    private CustomRatingBar mRatingBarOpportunities;
    private CustomRatingBar mRatingBarSalary;
    private CustomRatingBar mRatingCeo;
    /**
     * Single model that every listener edits and that is sent on submit.
     */
    private RatingCompanyData mData;
    /**
     * Position as loaded, kept apart because typing and autocomplete replace mData.position with
     * new pairs; updateModel writes it to mData.oldPosition.
     */
    private KeyValuePair<String> mOldPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        // Must precede initViews, whose findViewById calls need the inflated layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_rate_company);

        if (mIntent != null && mIntent.getExtras() != null) {

            mMasterId = mIntent.getExtras().getString(EXTRA_MASTER_ID);
            mCompanyId = mIntent.getExtras().getString(EXTRA_COMPANY_ID);
            mCompanyName = mIntent.getExtras().getString(EXTRA_COMPANY_NAME);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Title is the rate_to string, a space, then the company name.
            setupToolBar(toolbar, getString(R.string.rate_to) + " " + mCompanyName, R.drawable.ic_ico_toolbar_back, false);
        }

        mBinding.ratingsLayout.findViewById(R.id.layout_rates).setVisibility(View.VISIBLE);
        mBinding.setActivity(this);

        // Views and listeners are set up before the fetch so populateData finds the rating bars
        // ready.
        initViews();
        obtainData();
    }

    private void initViews() {
        mRatingBarCompany = (CustomRatingBar) findViewById(R.id.rating_company);
        mRatingBarEnvironment = (CustomRatingBar) findViewById(R.id.rating_environment);
        mRatingBarSalary = (CustomRatingBar) findViewById(R.id.rating_salary);
        mRatingBarOpportunities = (CustomRatingBar) findViewById(R.id.rating_oportunities);
        mRatingCeo = (CustomRatingBar) findViewById(R.id.rating_ceo);
        mRatingBarCompany.setOnRatingChangeListener(onRatingChangeListener);
        mRatingBarEnvironment.setOnRatingChangeListener(onRatingChangeListener);
        mRatingBarSalary.setOnRatingChangeListener(onRatingChangeListener);
        mRatingBarOpportunities.setOnRatingChangeListener(onRatingChangeListener);
        mRatingCeo.setOnRatingChangeListener(onRatingChangeListener);
        // Attached before mData exists; the watcher itself skips updates while mData is null.
        addTextWatcherToPositionAutocomplete(true);
    }

    private void initSpinners() {
        // Preselects the stored key, or 0 when the industry or its key is null; the category
        // spinner follows the same rule.
        mBinding.rateCSpinnerInd.loadDictionary(Dictionary.Industry, mData.industry != null && mData.industry.getKey() != null ? mData.industry.getKey() : 0);
        mBinding.rateCSpinnerCat.loadDictionary(Dictionary.Category, mData.category != null && mData.category.getKey() != null ? mData.category.getKey() : 0);

        mBinding.rateCSpinnerInd.setOnItemSelectedListener(this);
        mBinding.rateCSpinnerCat.setOnItemSelectedListener(this);
    }

    public void animateRatings() {
        mRatingBarOpportunities.animateViews();
        mRatingBarSalary.animateViews();
        mRatingBarEnvironment.animateViews();
        mRatingBarCompany.animateViews();
        mRatingCeo.animateViews();
    }

    private void obtainData() {
        showLoading(true);
        // getRatingObserver receives the result and drives populateData.
        new GetCandidateCompanyRatingInteractor().getRating(RestClient.getInstance(this), mMasterId, mCompanyId, getRatingObserver);
    }

    private void showLoading(boolean show) {
        mBinding.rateCPgb.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * mData stays null until this observer fires; the click handlers assume it is set.
     */
    private Observer<RatingCompanyData> getRatingObserver = new Observer<RatingCompanyData>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mData = new RatingCompanyData();
            populateData(mData);
        }

        @Override
        public void onNext(RatingCompanyData ratingCompanyData) {
            mData = ratingCompanyData;
            populateData(ratingCompanyData);
        }
    };

    /**
     * Copies ids from settings and the intent, plus all form text, into mData; oldId keeps the id
     * the rating was loaded with.
     */
    private void updateModel() {
        addTextWatcherToPositionAutocomplete(false);
        mData.oldId = mData.id;
        mData.oldPosition = mOldPosition;
        mData.appId = 12;
        mData.candidateId = App.settingsService.getCandidateId();
        mData.curriculumId = App.settingsService.getCurriculumId();
        mData.userId = App.settingsService.getUserId();
        mData.masterId = mMasterId;
        mData.companyId = mCompanyId;
        mData.portalId = App.settingsService.getPortalId();
        mData.r.ratingSummary = mBinding.rateCSummary.getText().toString();
        mData.r.ratingBoxField = mBinding.rateCBoxField.getText().toString();
        mData.r.highlightedIssues = mBinding.rateCHighlightedIssues.getText().toString();
        mData.r.improveIssues = mBinding.rateCImproveIssues.getText().toString();

        String salary = mBinding.rateCSalary.getText().toString();
        // An empty field keeps the previous salary. "1500" stores 1500, while non-numeric or
        // out-of-int-range text such as "12k" stores 0.
        if (!salary.isEmpty()) {
            try {
                mData.salary = Integer.parseInt(salary);
            } catch (NumberFormatException e) {
                mData.salary = 0;
            }
        }

        // Writes the current text into whichever position pair mData holds: the loaded one, the
        // watcher's, or the autocomplete's.
        mData.position.setValue2(mBinding.rateCPositionEdt.getText().toString());
        addTextWatcherToPositionAutocomplete(true);
    }

    private void updateUi() {
        // Rebinds the whole layout from mData.
        mBinding.setData(mData);
    }

    private TextWatcher positionAutocompleteTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mData != null) {
                // Any keystroke replaces the position with key 0 and the typed text, dropping a
                // key picked from suggestions.
                mData.position = new KeyValuePair<>(0, s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void addTextWatcherToPositionAutocomplete(boolean add) {
        if (add) {
            mBinding.rateCPositionEdt.addTextChangedListener(positionAutocompleteTextWatcher);
        } else {
            mBinding.rateCPositionEdt.removeTextChangedListener(positionAutocompleteTextWatcher);
        }
    }

    /**
     * Runs from both fetch outcomes, after mData is assigned, so mOldPosition captures the
     * position before any user edit.
     */
    private void populateData(RatingCompanyData data) {
        updateUi();
        showLoading(false);
        mOldPosition = data.position;
        mData.companyName = mCompanyName;
        buildRecommend();
        buildStars();
        buildAutocompletePosition();
        buildSpinners();
    }

    private void buildRecommend() {
        View btYes = mBinding.ratingsLayout.findViewById(R.id.button_reccomend_yes);
        View btNo = mBinding.ratingsLayout.findViewById(R.id.button_reccomend_no);
        if (btYes != null && btNo != null) {
            // The chosen option's button is disabled to mark it: 2 (yes) disables yes, 1 (no)
            // disables no, and any other value leaves both as they were.
            if (mData.r.ratingRecommend == 2) {
                btYes.setEnabled(false);
                btNo.setEnabled(true);
            } else if (mData.r.ratingRecommend == 1) {
                btYes.setEnabled(true);
                btNo.setEnabled(false);
            }
        }
    }

    private void buildStars() {
        // With no stored ratings, the bars are animated instead of being set.
        if (mData.r.isEmpty()) {
            animateRatings();
        } else {
            mRatingBarOpportunities.setRating(mData.r.ratingOpportunities);
            mRatingBarSalary.setRating(mData.r.ratingSalary);
            mRatingBarEnvironment.setRating(mData.r.ratingEnvironment);
            mRatingBarCompany.setRating(mData.r.ratingCompany);
            mRatingCeo.setRating(mData.r.ratingCeo);
        }
    }

    private void buildAutocompletePosition() {
        if (mData != null && mData.position != null) {
            // The watcher is removed around setText here so the stored key is kept.
            addTextWatcherToPositionAutocomplete(false);
            mBinding.rateCPositionEdt.setText(mData.position.getValue());
            addTextWatcherToPositionAutocomplete(true);
        }

        // Picking a suggestion stores its key parsed as an int with its text; the watcher is off
        // during setText so the pair is not replaced by key 0.
        new AutoCompleteAdapter(this, 3, -1, mBinding.rateCPositionEdt) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addTextWatcherToPositionAutocomplete(false);
                Suggestion selected = (Suggestion) parent.getItemAtPosition(position);
                mData.position = new KeyValuePair<>(Integer.parseInt(selected.getKey()), selected.getValue());
                mBinding.rateCPositionEdt.setText(selected.getValue());
                addTextWatcherToPositionAutocomplete(true);
            }
        };
    }

    /**
     * Success hides the loader and leaves the screen; an error only hides the loader, so the form
     * stays open for another try.
     */
    private Observer<String> addRatingObserver = new Observer<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            showLoading(false);
        }

        @Override
        public void onNext(String anyRes) {
            showLoading(false);
            onBackPressed();
        }
    };

    public void onClickRatingRecommend(View view) {
        switch (view.getId()) {
            case R.id.button_reccomend_no:
                // Pressing no stores 1 and pressing yes stores 2, the values buildRecommend
                // checks.
                mData.r.setRattingRecommend((short) 1);
                break;
            case R.id.button_reccomend_yes:
                mData.r.setRattingRecommend((short) 2);
                break;
        }
        buildRecommend();
    }

    /*
        CUSTOM RATING BARS LISTENER
     */

    private void buildSpinners() {
        initSpinners();
    }


    private CustomRatingBar.OnRatingChangeListener onRatingChangeListener = new CustomRatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChanged(View view, float rating) {
            // Ratings are truncated to short, so 3.5 becomes 3; an unmatched view id changes
            // nothing.
            switch (view.getId()) {
                case R.id.rating_company:
                    mData.r.setRattingCompany((short) rating);
                    break;
                case R.id.rating_oportunities:
                    mData.r.setRattingOportunities((short) rating);
                    break;
                case R.id.rating_environment:
                    mData.r.setRattingEnvironment((short) rating);
                    break;
                case R.id.rating_salary:
                    mData.r.setRattingSalary((short) rating);
                    break;
                case R.id.rating_ceo:
                    mData.r.setRatingCeo((short) rating);
                    break;
            }
        }
    };

    @Override
    public void onNetWorkChange(boolean isConnected) {
    }

    /*
        DropDownDialog listener
     */
    @Override
    public void onDropDownItemSelected(@NotNull DropDownDialog view, @NotNull KeyValuePair<String> item, int position) {
        // Selections made before the rating has loaded are ignored, because mData is null then.
        if (view != null) {
            switch (view.getId()) {
                case R.id.rate_c_spinner_ind:
                    if (mData != null) {
                        mData.industry = new KeyValuePair<>(item.getKey(), item.getValue());
                    }
                    break;
                case R.id.rate_c_spinner_cat:
                    if (mData != null) {
                        mData.category = new KeyValuePair<>(item.getKey(), item.getValue());
                    }
                    break;
            }
        }
    }

    /***********
     * CLICKS  *
     **********/


    public void onDateInputClick(View v) {
        switch (v.getId()) {
            case R.id.form_initial_date:
                // The start date opens on startedOn, bounded by the minimum selectable date and
                // the end date, or today when there is no end date.
                new DatePickerDialog(this,
                        mData.startedOn, mData.endedOn != null ? mData.endedOn : Calendar.getInstance().getTime(), DateUtils.getMinimumSelectableDate(),
                        new DatePickerDialog.OnDatePickerDialogListener() {
                            @Override
                            public void onDatePickerClickOk(int requestCode, @NotNull Date dateSelected) {
                                mData.startedOn = dateSelected;
                                // updateModel first, so text typed since the last sync is in mData
                                // before setData rebinds the layout from it.
                                updateModel();
                                updateUi();
                                validatePeriod();
                            }
                        }
                ).show();
                break;

            case R.id.form_ending_date:
                // The end date may be no later than today and no earlier than the start date, or
                // the minimum selectable date when there is no start date.
                new DatePickerDialog(this,
                        mData.endedOn, Calendar.getInstance().getTime(), mData.startedOn != null ? mData.startedOn : DateUtils.getMinimumSelectableDate(),
                        new DatePickerDialog.OnDatePickerDialogListener() {
                            @Override
                            public void onDatePickerClickOk(int requestCode, @NotNull Date dateSelected) {
                                mData.endedOn = dateSelected;
                                updateModel();
                                updateUi();
                                validatePeriod();
                            }
                        }
                ).show();
                break;
        }
    }

    public void onCurrentJobCheckedChanged(boolean isChecked) {
        if (isChecked) {
            // Checking "current job" clears the end date; unchecking it does not restore the date.
            mData.endedOn = null;
        }
        mData.isCurrentJob = isChecked;
        updateModel();
        updateUi();
        validatePeriod();
    }

    public void onAddRatingButtonClick(View v) {
        // The model is synced first so validation and the request see the latest typed text.
        updateModel();
        if (isValidData()) {
            showLoading(true);
            new AddCandidateCompanyRatingInteractor().addRating(RestClient.getInstance(this), mData, addRatingObserver);
        }
    }

    private boolean isValidData() {
        boolean result = true;
        //REMOVE ERROR IN PERIOD;
        mBinding.periodInclude.cilPeriod.hideError();
        // Each error marks its own field, so several fields can show errors at once.
        List<CandidateRatingValidator.CandidateValidatorError> errors = CandidateRatingValidator.Companion.validate(mData);
        if (!errors.isEmpty()) {

            result = false;

            for (CandidateRatingValidator.CandidateValidatorError error : errors) {
                switch (error) {
                    case SUMMARY:
                        mBinding.rateCSummaryCont.setError("Campo obligatorio", true);
                        break;
                    case RATING_BOX_FIELD:
                        mBinding.rateCRatingBoxCont.setError("Mínimo 50 caracteres", true);
                        break;
                    case POSITION:
                        mBinding.rateCPositionCont.setError("Campo obligatorio", true);
                        break;
                    case PERIOD:
                        mBinding.periodInclude.cilPeriod.setError("Campo obligatorio", true);
                        break;
                }
            }

        }
        return result;
    }

    private void validatePeriod() {
        // Only clears the period error once the period is valid; it never sets the error, which
        // only isValidData does.
        if (CandidateRatingValidator.Companion.validatePeriod(mData)) {
            mBinding.periodInclude.cilPeriod.hideError();
        }
    }
}
