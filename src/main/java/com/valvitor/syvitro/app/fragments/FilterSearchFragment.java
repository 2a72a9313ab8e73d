/*
 * Advanced job-offer filter form: it fills dropdowns, a salary seek bar, a publication-period
 * picker and a title autocomplete from dictionaries, then turns the selections into an
 * OfferSearch. mSearchData is the shared state: restored in onCreate, replaced by setSearchData or
 * clear, read when dictionaries arrive to preselect values, and rewritten by retrieveDataToSend
 * when apply is pressed. initViews must bind the widgets before loadDictionaries runs, because the
 * dictionary callbacks write straight into the seek bar and picker. The chosen period lives in the
 * picker's tag, which both setSelected overloads, clear and retrieveDataToSend share.
 */
package com.valvitor.syvitro.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.annotations.FilterFrom;
import com.valvitor.syvitro.crosscutting.annotations.SearchOrigin;
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData;
import com.valvitor.syvitro.crosscutting.customViews.DependantDropDownDialog;
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog;
import com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.AutoCompleteAdapter;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.data.dictionary.DictionaryDataSource;
import com.valvitor.syvitro.data.dictionary.DictionaryRepository;
import com.valvitor.syvitro.data.entities.KeyValuePair;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FilterSearchFragment extends BaseFilterFragment<OfferSearch> {

    /**
     * Row of period views; its tag holds the chosen period's KeyValuePair, and that tag is what
     * retrieveDataToSend reads.
     */
    private LinearLayout picker;
    private SeekBar mSalarySeekBar;
    private TextView mSalarySeekBarHint;
    private Button mApplyBtn;
    private OfferSearch mSearchData;
    private DropDownDialog categorySpinner;
    private DropDownDialog locationSpinner;
    private DependantDropDownDialog citySpinner;
    private DropDownDialog mContractTypeSpinner;
    private DropDownDialog mEmploymentTypeSpinner;
    private DelayAutocompleteTextView searchSuggestTextView;
    /**
     * Key of the salary option under the seek bar: 0 at the start position, null if no dictionary
     * entry matched, and treated as 0 when the search is built.
     */
    private Integer mSalarySeekBarValue;
    /**
     * Text supplied from outside through setSearchText; it, not the autocomplete's content,
     * becomes the search text on apply.
     */
    private String mSalarySearchText;

    /**
     * Keys for the arguments bundle and the saved-state bundle.
     */
    private static final String PARAM_FROM_STATE = "param2";
    private static final String RESTORE_SEARCH_DATA = "restore1";
    private static final String EMPTY = "";

    /**
     * Each period view carries its KeyValuePair as a tag, so a click copies that pair into the
     * picker and repaints the highlight.
     */
    private View.OnClickListener periodClicked = view -> setSelected(view);
    /**
     * Apply builds the search and passes it to the callback, while cancel only notifies; with no
     * callback set, both buttons do nothing.
     */
    private View.OnClickListener onBtnsClickListener = v -> {
        int id = v.getId();

        switch (id) {
            case R.id.search_button:
                if (getMCallback() != null) {
                    OfferSearch offerSearch = retrieveDataToSend();

                    if (offerSearch != null)
                        getMCallback().onApplyFilter(offerSearch);
                }
                break;
            case R.id.cancel_button:
                if (getMCallback() != null)
                    getMCallback().onCancelFilter();
                break;
        }
    };

    private DictionaryDataSource.GetDictionaryCallback onSalaryDictionary = new DictionaryDataSource.GetDictionaryCallback() {
        @Override
        public void onDictionaryRetrieved(@Nullable final List<? extends KeyValuePair<String>> dictionary) {
            // The maximum equals the dictionary size, so progress 0 means no salary and progress n
            // maps to entry n-1; with 3 entries, progress 2 selects the second entry.
            mSalarySeekBar.setMax(dictionary != null ? dictionary.size() : 0);
            mSalarySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    KeyValuePair<String> keyValuePair;
                    String selectedOption = EMPTY;

                    // Reset first so that the start position always yields 0 and an empty hint.
                    mSalarySeekBarValue = 0;

                    if (progress > 0) {
                        keyValuePair = dictionary != null ? dictionary.get(progress - 1) : null;

                        if (keyValuePair != null) {
                            selectedOption = keyValuePair.getValue();
                        }

                        mSalarySeekBarValue = (keyValuePair != null ? keyValuePair.getKey() : null);
                    }

                    mSalarySeekBarHint.setText(selectedOption);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            // Set after the listener is attached so that onProgressChanged fills the hint and
            // mSalarySeekBarValue for the restored position; loadDictionaries has already ensured
            // mSearchData exists.
            mSalarySeekBar.setProgress(mSearchData.getSalaryId());
        }

        @Override
        public void onError(@Nullable Throwable exception) {

        }
    };


    /**
     * fromState, a FilterFrom value, is read back in onViewCreated to set the layout mode.
     */
    public static FilterSearchFragment newInstance(int fromState) {
        Bundle args = new Bundle();
        args.putInt(PARAM_FROM_STATE, fromState);

        FilterSearchFragment fragment = new FilterSearchFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public FilterSearchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the view exists so that initViews can prefill the autocomplete and
        // loadDictionaries can preselect the saved ids.
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only mSearchData; widget selections reach it only through retrieveDataToSend, so
        // choices not yet applied are not kept.
        outState.putParcelable(RESTORE_SEARCH_DATA, mSearchData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void toggleCityVisibility() {
        // The city dropdown's container is its grandparent; it is shown only when the stored
        // search has a non-empty location name.
        ContainerInputLayout container = (ContainerInputLayout) this.citySpinner.getParent().getParent();
        String location = this.mSearchData.getLocation();
        container.setVisibility(location != null && !location.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advanced_search, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // The mode comes from newInstance; setFromState relabels mApplyBtn, so initViews must run
        // before it.
        int state = getArguments().getInt(PARAM_FROM_STATE);
        setFromState(state, view);

        // Runs last because it needs the spinners, seek bar and picker that initViews bound.
        loadDictionaries();
    }

    private void restoreState(Bundle savedState) {
        if (savedState != null) {
            // May still be null when nothing was saved; loadDictionaries then creates an empty
            // search.
            mSearchData = savedState.getParcelable(RESTORE_SEARCH_DATA);
        }
    }

    private void initViews(View view) {
        if (view != null) {
            categorySpinner = (DropDownDialog) view.findViewById(R.id.frm_category);
            locationSpinner = (DropDownDialog) view.findViewById(R.id.frm_location);
            mSalarySeekBar = (SeekBar) view.findViewById(R.id.frm_salary_seekbar);
            mSalarySeekBarHint = (TextView) view.findViewById(R.id.frm_salary_hint);
            citySpinner = (DependantDropDownDialog) view.findViewById(R.id.frm_city);

            // City starts with placeholder text and an initial prompt until a location drives its
            // dependent list.
            citySpinner.setText(R.string.spinner_city_default_value);
            citySpinner.setHint(true);
            citySpinner.setInitialValue(getString(R.string.select_state));


            mContractTypeSpinner = (DropDownDialog) view.findViewById(R.id.frm_contract_type);
            mEmploymentTypeSpinner = (DropDownDialog) view.findViewById(R.id.frm_employment_type);

            picker = (LinearLayout) view.findViewById(R.id.ll_date_picker_container);

            mApplyBtn = (Button) view.findViewById(R.id.search_button);
            Button mCancelBtn = (Button) view.findViewById(R.id.cancel_button);

            mApplyBtn.setOnClickListener(onBtnsClickListener);
            mCancelBtn.setOnClickListener(onBtnsClickListener);

            searchSuggestTextView = (DelayAutocompleteTextView) view.findViewById(R.id.frm_text_cargo_fragment);
            searchSuggestTextView.setLoadingIndicator((ProgressBar) view.findViewById(R.id.advanced_search_filter_pgb));

            // On first creation mSearchData is usually null, so this prefill only happens after a
            // restore or an earlier setSearchData.
            if (mSearchData != null)
                searchSuggestTextView.setText(mSearchData.getSearchText());

            searchSuggestTextView.setAdapter(new AutoCompleteAdapter(getActivity(), SuggestOrigin.JOB_POSITION_ON_SEARCH, -1, searchSuggestTextView));
        }
    }

    /**
     * Builds the period views only while the picker's tag is null; setSelected() always sets a tag
     * afterwards, so a later reload, such as from setSearchData(null), does not add duplicate
     * views.
     */
    private DictionaryDataSource.GetDictionaryCallback onPeriodDictionary = new DictionaryDataSource.GetDictionaryCallback() {

        @Override
        public void onDictionaryRetrieved(@Nullable List<? extends KeyValuePair<String>> dictionary) {
            // The callback may arrive after the fragment is detached, when getString and
            // getActivity would no longer work.
            if (isFragmentAdded()) {

                if (picker.getTag() == null) {
                    if (dictionary != null && dictionary.isEmpty() == false) {
                        for (KeyValuePair<String> dict : dictionary) {
                            View v = setPeriodView(dict);
                            picker.addView(v);
                        }

                        //View for ALL option
                        View v = setPeriodView(new KeyValuePair<>(0, getString(R.string.all_feminine)));
                        picker.addView(v);

                        picker.setVisibility(View.VISIBLE);
                    } else
                        picker.setVisibility(View.GONE);
                }
                // Marks the view matching the stored publication id even when no views were added,
                // so the tag always reflects mSearchData.
                setSelected();

                // Placed here so that the city field's visibility is set once the asynchronous
                // load returns rather than at view creation.
                toggleCityVisibility();
            }
        }

        @NonNull
        private View setPeriodView(KeyValuePair<String> dict) {
            LinearLayout v = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_date_picker, null);
            // Width 0 with weight 1 gives every period view an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            v.setLayoutParams(params);

            TextView periodNum = (TextView) v.findViewById(R.id.date_picker_value1);
            TextView period = (TextView) v.findViewById(R.id.date_picker_period1);

            periodNum.setText(convertDay(dict.getKey()));
            period.setText(convertPeriod(dict.getValue()));

            v.setTag(dict);
            v.setOnClickListener(periodClicked);
            return v;
        }

        @Override
        public void onError(@Nullable Throwable exception) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // On failure the whole publication-date section is hidden rather than left empty.
                activity.findViewById(R.id.frm_pubdate_container).setVisibility(View.GONE);
            }
        }

        // Key 0 becomes "+30" and key 1 becomes "24" (paired with the hours unit); any other key
        // shows as itself, so 7 gives "7".
        private String convertDay(Integer value) {
            String s;
            switch (value) {
                case 0:
                    s = "+" + 30;
                    break;
                case 1:
                    s = 1 * 24 + "";
                    break;
                default:
                    s = value.toString();
            }
            return s;
        }

        private String convertPeriod(String value) {
            // Only an exact match on that label gets the hours unit; every other entry, including
            // the added all option, gets days.
            return (value.compareTo("Desde ayer") == 0 ? getString(R.string.hours) : getString(R.string.days));
        }

    };

    private void loadDictionaries() {

        // A null locationSpinner means initViews has not run yet, so this is a no-op until the
        // view exists.
        if (locationSpinner != null) {
            if (mSearchData == null) {
                mSearchData = new OfferSearch();
            }

            // City reloads whenever location changes, starting from the stored city id.
            citySpinner.setDependencyOf(locationSpinner, DictionaryByPortal.CityByLocalization, mSearchData.getCityId());
            // mSearchData was made non-null just above, so the stored city id is always what gets
            // passed here.
            citySpinner.loadDictionary(DictionaryByPortal.CityByLocalization, mSearchData != null ? mSearchData.getCityId() : 0);

            locationSpinner.loadDictionary(DictionaryByPortal.LocalizationOrderBySpecified, mSearchData.getLocationId());
            categorySpinner.loadDictionary(Dictionary.Category, mSearchData.getCategoryId());
            mContractTypeSpinner.loadDictionary(DictionaryByPortal.ContractType, mSearchData.getContractTypeId());
            mEmploymentTypeSpinner.loadDictionary(DictionaryByPortal.EmploymentType, mSearchData.getEmploymentTypeId());

            // The salary list is requested per portal and the period list with portal 0; both
            // answer through the callbacks above.
            DictionaryRepository.INSTANCE.get(DictionaryByPortal.SalaryFilterSearch.getValue(), App.settingsService.getPortalId(), 0, onSalaryDictionary);
            DictionaryRepository.INSTANCE.get(Dictionary.PublicationTime.getValue(), 0, 0, onPeriodDictionary);
        }
    }

    public void setSearchData(OfferSearch searchData) {
        if (searchData != null) {
            // Keeps a clone rather than the caller's instance and does not reload dictionaries, so
            // a form already on screen keeps its current widget selections.
            mSearchData = searchData.clone();
        } else {
            mSearchData = new OfferSearch();
            // Reloading reapplies empty selections; before initViews this does nothing.
            loadDictionaries();
        }
    }

    @Override
    public void setData(@Nullable BaseQueryData data) {
        // Any data that is not an OfferSearch fails here with a ClassCastException.
        setSearchData((OfferSearch) data);
    }

    /**
     * Copies every widget selection into mSearchData and returns that same instance; each label is
     * filled only for a positive id (location: any non-zero id) and otherwise becomes an empty
     * string.
     */
    private OfferSearch retrieveDataToSend() {
        if (this.mSearchData == null)
            this.mSearchData = new OfferSearch();

        int locationId = locationSpinner.getSelectedId();
        int cityId = citySpinner.getSelectedId();
        int categoryId = categorySpinner.getSelectedId();
        int salaryId = mSalarySeekBarValue != null ? mSalarySeekBarValue : 0;
        int contractType = mContractTypeSpinner.getSelectedId();
        int employmentType = mEmploymentTypeSpinner.getSelectedId();
        KeyValuePair<String> publicationDate = (KeyValuePair<String>) picker.getTag();
        // Read before the setters and written back after them, so the last-search date ends
        // unchanged whatever the setters do.
        Date lastSearch = mSearchData.getDateLastSearch();


        mSearchData.setSearchText(mSalarySearchText);

        mSearchData.setLocationId(locationId);
        mSearchData.setLocation(locationId != 0 ? locationSpinner.getSelectedValue() : (""));

        mSearchData.setCityId(cityId);
        mSearchData.setCity(cityId > 0 ? citySpinner.getSelectedValue() : (""));

        mSearchData.setCategoryId(categoryId);
        mSearchData.setCategory(categoryId > 0 ? categorySpinner.getSelectedValue() : (""));

        mSearchData.setSalaryId(salaryId);
        // The salary label is the seek bar hint, which onProgressChanged set from the matching
        // dictionary entry.
        mSearchData.setSalary(salaryId > 0 ? mSalarySeekBarHint.getText().toString() : (""));

        mSearchData.setContractTypeId(contractType);
        mSearchData.setContractType(contractType > 0 ? mContractTypeSpinner.getSelectedValue() : (""));

        mSearchData.setEmploymentTypeId(employmentType);
        mSearchData.setEmploymentType(employmentType > 0 ? mEmploymentTypeSpinner.getSelectedValue() : (""));

        // With no tag or a null key the previous publication date stays; key 0, the all option,
        // stores an empty label.
        if (publicationDate != null) {
            Integer key = publicationDate.getKey();
            if (key != null) {
                mSearchData.setPublicationDateId(key);
                mSearchData.setPublicationDate(key > 0 ? publicationDate.getValue() : (""));
            }
        }

        mSearchData.setOrigin(SearchOrigin.Advanced_filters);
        mSearchData.setDateLastSearch(lastSearch);

        return mSearchData;
    }

    private void setFromState(int state, View view) {
        // For Alert_creation or any other value, View.VISIBLE stays, so the title field is shown.
        int visibility = View.VISIBLE;

        // Looked up in the host activity rather than in this fragment's view, so a null result is
        // tolerated.
        final ContainerInputLayout cargoContainer = (ContainerInputLayout) getActivity().findViewById(R.id.frm_text_cargo_fragment_container);

        // Search_offers_list hides the title field; Alert_creation keeps it but hides the
        // publication date and relabels apply; any other mode changes nothing.
        switch (state) {
            case FilterFrom.Search_offers_list:
                visibility = View.GONE;
                break;
            case FilterFrom.Alert_creation:
                view.findViewById(R.id.frm_pubdate_container).setVisibility(View.GONE);
                mApplyBtn.setText(R.string.create_alert);
                break;
        }

        if (cargoContainer != null)
            cargoContainer.setVisibility(visibility);
    }

    @Override
    public void clear() {
        // Resets the stored search and the widgets but leaves the salary seek bar where it is.
        mSearchData = new OfferSearch();

        if (searchSuggestTextView != null)
            searchSuggestTextView.setText(EMPTY);

        if (categorySpinner != null)
            categorySpinner.setCurrentItem(0);

        if (locationSpinner != null)
            locationSpinner.setCurrentItem(0);

        if (citySpinner != null)
            citySpinner.setCurrentItem(0);

        if (mContractTypeSpinner != null)
            mContractTypeSpinner.setCurrentItem(0);

        if (mEmploymentTypeSpinner != null)
            mEmploymentTypeSpinner.setCurrentItem(0);

        // Only when period views exist does the tag become the key-0 all pair, with a lowercased
        // label; the highlight is not repainted.
        if (picker != null && picker.getChildCount() > 0)
            picker.setTag(new KeyValuePair<>(0, getString(R.string.all_feminine).toLowerCase()));
    }

    public void setSearchText(String searchText) {
        // Stored apart from mSearchData and copied in only when retrieveDataToSend runs.
        this.mSalarySearchText = searchText;
    }

    private boolean isFragmentAdded() {
        return isAdded();
    }

    private void setSelected(final View view) {
        // Each period child must be a LinearLayout whose first two children are TextViews, as
        // setPeriodView builds them; all turn grey, then the clicked one takes the accent colour.
        picker.setTag(view.getTag());

        for (int i = 0; i < picker.getChildCount(); i++) {
            ((TextView) ((LinearLayout) picker.getChildAt(i)).getChildAt(0)).setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_ccc));
            ((TextView) ((LinearLayout) picker.getChildAt(i)).getChildAt(1)).setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_ccc));
        }

        ((TextView) ((LinearLayout) view).getChildAt(0)).setTextColor(ContextCompat.getColor(getActivity(), R.color.accent));
        ((TextView) ((LinearLayout) view).getChildAt(1)).setTextColor(ContextCompat.getColor(getActivity(), R.color.accent));
    }

    private void setSelected() {
        // Rebuilds the tag from the stored id and label, then accents each view whose key matches;
        // for example, stored id 0 highlights the all option.
        picker.setTag(new KeyValuePair<>(mSearchData.getPublicationDateId(), mSearchData.getPublicationDate()));

        for (int i = 0; i < picker.getChildCount(); i++) {
            final LinearLayout lcontainer = ((LinearLayout) picker.getChildAt(i));

            if (((KeyValuePair<String>) lcontainer.getTag()).getKey() == ((KeyValuePair<String>) picker.getTag()).getKey()) {
                ((TextView) lcontainer.getChildAt(0)).setTextColor(ContextCompat.getColor(getActivity(), R.color.accent));
                ((TextView) lcontainer.getChildAt(1)).setTextColor(ContextCompat.getColor(getActivity(), R.color.accent));
            } else {
                ((TextView) lcontainer.getChildAt(0)).setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_ccc));
                ((TextView) lcontainer.getChildAt(1)).setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_ccc));
            }
        }
    }
}
