/*
 * Shows a searchable, filterable list of job offers with a toolbar search box, a filter panel,
 * removable filter chips and order tabs. onCreate reads the incoming search ("param1") and initial
 * tab ("param2") from the intent, then builds the view pager, presenter, filter fragment, toolbar
 * and autocomplete in that order. previousSearchData is the search shared by the search box, chips
 * and filter panel. Search submissions, chip actions and applied filters each update it and the
 * presenter, store the search and hand it to mAdapter through performNewQuery. App bar dragging is
 * switched off while the filter panel is open and back on when it closes.
 */
package com.valvitor.syvitro.app.screens.offers;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.entities.DetailPaginationData;
import com.valvitor.syvitro.app.fragments.FilterSearchFragment;
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity;
import com.valvitor.syvitro.app.screens.offers.fragment.OfferListFragment;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.services.ListingIdParserService;
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment;
import com.valvitor.syvitro.crosscutting.commons.OffersListBase;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData;
import com.valvitor.syvitro.crosscutting.customViews.chipsLayout.ChipsLayout;
import com.valvitor.syvitro.crosscutting.customViews.chipsLayout.OfferSearchChipsLayout;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.AutoCompleteAdapter;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.services.FilterManager;
import com.valvitor.syvitro.crosscutting.utils.FloatingActionButtonCompatibilityUtils;
import com.valvitor.syvitro.crosscutting.utils.ToolBarCreator;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.data.entities.response.AdsResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OffersListActivity
        extends OffersListBase<OffersListMVP.OfferListPresenter>
        implements
        OffersListMVP.OffersListView,
        BaseFilterFragment.FilterListener<OfferSearch>,
        ChipsLayout.ChipsListener, OfferListFragment.JobOfferFragmentListener {

	/**
	 * Chooses between the floating filter button and the text filter button in setFab; it stays
	 * true unless a stored setting says otherwise.
	 */
	boolean fab_Filter = true;

	/**
	 * Reloaded each time a filter is applied.
	 */
	AdsResponse _adsResponse = new AdsResponse();

    protected DelayAutocompleteTextView mSearchEditText;
    protected LinearLayout mClearPositionButton;
    protected FrameLayout mAutocompletePositionContainer;
    protected LinearLayout mPositionSearchOverlay;
    protected View mSearchIcon;
    protected View mCancelSearchButton;
    protected AppCompatTextView mToolbarTitle;
    /**
     * The current search. Typing mutates it in place, while a chip click, closing all chips or
     * applying a filter replaces the whole object.
     */
    protected OfferSearch previousSearchData;

	private OfferSearchChipsLayout mChipsLayout;
	private AppBarLayout mAppBar;
	private View filterbutton;
	/**
	 * Toggles the filter panel. Before showing it, the fragment is refreshed from the presenter's
	 * search data. App bar drag is disabled and the bar expanded while the panel is open, and
	 * re-enabled when it is hidden.
	 */
	private View.OnClickListener filterFabOnclickListener = v -> {
		if (mFilterManager.isFragmentVisible()) {
			mFilterManager.hideFilter(true);
			enableLayoutScrollBehavior();
		}
		else {

			//updating search data because of changes in the position
			mFilterFragment.setSearchData(mPresenter.getSearchData());

			mFilterManager.showFilter();
			disableLayoutScrollBehavior();
			onGoTop();
		}
	};
	/**
	 * Shared by enableLayoutScrollBehavior and disableLayoutScrollBehavior, which swap only its
	 * drag callback.
	 */
	protected AppBarLayout.Behavior appBarLayoutBehavior;
	CoordinatorLayout.LayoutParams appBarLayoutParams;
	protected CoordinatorLayout coordinatorLayout;
	InputMethodManager sInputMethodManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		reloadApplies();

		// Index of the tab to preselect, matched against the tab index in setupTabs; 0 when
		// absent.
		mInitialOrderBy = getIntent().getIntExtra("param2", 0);
		previousSearchData = getIntent().getParcelableExtra("param1");
        sInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Must be non-null before initViewpager and setupToolbar, which read its search text.
        if (previousSearchData == null)
            previousSearchData = new OfferSearch();
		initViewpager( previousSearchData );
		initPresenter();

		// Passes filterbutton and mChipsLayout to the filter manager, so initViews must already
		// have set both.
		initFilterFragment();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, previousSearchData.getSearchText(), R.drawable.ic_ico_toolbar_back, false);

        initPositionAutoCompleteAdapter();
		initToolbar();
	}

	/**
	 * Reuses the app bar behavior declared in the layout when there is one. Otherwise it creates
	 * one and installs it through enableLayoutScrollBehavior, so the later drag toggles always
	 * have a behavior to work on.
	 */
	private void initToolbar() {
		AppBarLayout appBarLayout = findViewById(R.id.app_bar);
		coordinatorLayout = (CoordinatorLayout) appBarLayout.getParent();
		appBarLayoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
		 appBarLayoutBehavior = (AppBarLayout.Behavior) appBarLayoutParams.getBehavior();
		if(appBarLayoutBehavior==null){
			appBarLayoutBehavior = new AppBarLayout.Behavior();
			enableLayoutScrollBehavior();
		}
	}

	/**
	 * Binds the search box views and their listeners, then titles the toolbar. A null or empty
	 * title shows the default title and leaves the search box empty. For example, title "" gives
	 * the default toolbar text and sets the edit text to null.
	 */
	public void setupToolbar(Toolbar toolbar, String title, int icon, boolean hasDrawer) {
	        drawerMode = hasDrawer;

	        mActionBarIcon = icon;

			ToolBarCreator.ToolBarBuilder toolbarBuilder =
	                new ToolBarCreator.ToolBarBuilder(this, toolbar)
	                        .iconRes(icon);

			mAutocompletePositionContainer = (FrameLayout) findViewById(R.id.autocomplete_position_container);
			mSearchEditText = (DelayAutocompleteTextView) findViewById(R.id.home_autocomplete_position);
            mSearchIcon = findViewById(R.id.search_icon);
            mCancelSearchButton = findViewById(R.id.cancel_search);
            mClearPositionButton = (LinearLayout) findViewById(R.id.clear_position);
	        mPositionSearchOverlay = (LinearLayout) findViewById(R.id.position_search_overlay);


            mSearchIcon.setOnClickListener(this::onSearchIconClick);
            mCancelSearchButton.setOnClickListener(this::onSearchEditTextBlur);
            mClearPositionButton.setOnClickListener(this::onClearPositionClick);
	        mPositionSearchOverlay.setOnClickListener(this::onSearchEditTextBlur);

            String searchText = null;
            if (title != null && title.length() >= 1) {
                searchText = title;
            } else {
                title = getString(R.string.offers_list_toolbar_title);
			}

	        toolbarBuilder.title(title);
	        toolbarBuilder.build();

	        // Back navigation leaves the screen only when the filter panel is closed. Otherwise it
	        // cancels the filter through the fragment's callback, if one is set.
	        toolbar.setNavigationOnClickListener(view -> {
				if (!mFilterFragment.isFragmentVisible())
					onBackPressed();
				else {
					BaseFilterFragment.FilterListener<OfferSearch> mCallback = mFilterFragment.getMCallback();
					if (mCallback != null)
						mCallback.onCancelFilter();
				}
			});

	        mSearchEditText.setText(searchText);

	        boolean isTitleListenerSet = false;

	        // Finds the toolbar's title TextView, meaning the first AppCompatTextView whose text
	        // is the same object as the search text or the default title string. That view becomes
	        // mToolbarTitle, is widened, and opens the search box when tapped.
	        for (int x = 0; x < toolbar.getChildCount() && !isTitleListenerSet; x++) {
		        View thisChild = toolbar.getChildAt(x);
		        if (thisChild.getClass() == AppCompatTextView.class) {
			        CharSequence titleText = ((AppCompatTextView) thisChild).getText();
			        if (titleText == previousSearchData.getSearchText() || titleText == getString(R.string.offers_list_toolbar_title)){
				        mToolbarTitle = ((AppCompatTextView) thisChild);
				        mToolbarTitle.setMinWidth(620);
				        thisChild.setOnClickListener(this::onSearchIconClick);
				        isTitleListenerSet = true;
			        }
		        }
	        }
        }

    /**
     * The keyboard is requested only if the edit text actually took focus; the app bar is then
     * expanded so the search box is visible.
     */
    protected void onSearchIconClick(View v) {
        mAutocompletePositionContainer.setVisibility(View.VISIBLE);

	    mPositionSearchOverlay.setVisibility(View.VISIBLE);
	    mPositionSearchOverlay.setAlpha(1);

		if (mSearchEditText.requestFocus()) {
            showSearchKeyboard(v);
        }
		onGoTop();
    }

	private void enableLayoutScrollBehavior() {

		// A drag callback returning true lets the user drag the app bar; setting the behavior on
		// the layout params again applies it.
		appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
			@Override
			public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
				return true;
			}
		});
		appBarLayoutParams.setBehavior(appBarLayoutBehavior);
	}

	private void disableLayoutScrollBehavior() {

		appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
			@Override
			public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
				return false;
			}
		});
		appBarLayoutParams.setBehavior(appBarLayoutBehavior);
		// After drag is blocked, this sends a nested fling to the app bar with vertical velocity
		// 10000 and no horizontal velocity.
		appBarLayoutBehavior.onNestedFling(coordinatorLayout,mAppBar,mAppBar,0,10000,false);
	}

    /**
     * Throws away unsubmitted typing by restoring the text and title from previousSearchData, then
     * hides the search container and overlay. The keyboard is closed using v's window token.
     */
    protected void onSearchEditTextBlur(View v) {
        String previousSearchText = previousSearchData.getSearchText();
        mSearchEditText.setText(previousSearchText);
	    setToolbarTitle(previousSearchText);
        mAutocompletePositionContainer.setVisibility(View.GONE);
	    mPositionSearchOverlay.setAlpha(0);
	    mPositionSearchOverlay.setVisibility(View.GONE);
        closeKeyboard(v);
    }

    private void searchEditTextBlur() {
        // The decor view is used only to supply a window token for hiding the keyboard.
        onSearchEditTextBlur(getWindow().getDecorView());
    }

    private void setToolbarTitle(String previousSearchText) {
	    String s = previousSearchText == null || previousSearchText.isEmpty()
			    ? getText(R.string.offers_list_toolbar_title).toString()
			    : previousSearchText;
	    mToolbarTitle.setText(s);
    }

    /**
     * Stores previousSearchData rather than the argument; every caller here passes
     * previousSearchData, so both are the same.
     */
    protected void search(OfferSearch search) {
        mPresenter.storeSearch(previousSearchData);
		onGoTop();
        performNewQuery(search);
    }

    /**
     * Clears only the text part of the search; the other filters in previousSearchData stay and
     * are queried again.
     */
    protected void onClearPositionClick(View v) {
        mSearchEditText.setText("");
        mAutocompletePositionContainer.setVisibility(View.GONE);
        previousSearchData.setSearchText(null);
        mPresenter.setSearchData(previousSearchData);
        mPresenter.storeSearch(previousSearchData);
        mToolbarTitle.setText(R.string.offers_list_toolbar_title);
        performNewQuery(previousSearchData);

        closeKeyboard(v);
    }

    private void showSearchKeyboard(View v) {
        String sSearchText = mSearchEditText.getText().toString();
        // Puts the caret after the existing text.
        mSearchEditText.setSelection(sSearchText.length());
        sInputMethodManager.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);

        // From now on, any tap on the window background closes the keyboard; the listener is never
        // removed.
        getWindow().getDecorView().setOnClickListener(view -> closeKeyboard(view));
    }

    private void closeKeyboard(View v) {
        sInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initPositionAutoCompleteAdapter(){
        AutoCompleteAdapter positionAdapter = new AutoCompleteAdapter(this,
		        1,
		        -1,
		        mSearchEditText);

        // A chosen suggestion becomes the search text in the title, the filter fragment and
        // previousSearchData. It runs the search and then closes the search box.
        positionAdapter.setOnSuggestionSelectedListener((origin, key, value) -> {
            setToolbarTitle(value);
	        mFilterFragment.setSearchText(value);
	        mFilterFragment.setSearchData(previousSearchData);
            previousSearchData.setSearchText(value);
            search(previousSearchData);
            searchEditTextBlur();
        });

        mSearchEditText.setLoadingIndicator((ProgressBar) findViewById(R.id.offers_list_loading));

	    // Only the search IME action runs a query and returns true. Any other action still closes
	    // the search box but returns false, so the default handling continues.
	    mSearchEditText.setOnEditorActionListener((tv, actionId, event) -> {
		    boolean result = false;
		    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			    hideKeyboard();
			    String editTextValue = mSearchEditText.getText().toString();

				mFilterFragment.setSearchText(editTextValue);

			    previousSearchData.setSearchText(editTextValue);

			    mToolbarTitle.setText(editTextValue);
			    search(previousSearchData);
			    result = true;
		    }
            searchEditTextBlur();
		    return result;
        });

        // On focus loss, the typed text is written into previousSearchData first, so the blur
        // handler restores that text instead of the older one.
        mSearchEditText.setOnFocusChangeListener((v, hasFocus) -> {
	        if (!hasFocus) {
		        previousSearchData.setSearchText(mSearchEditText.getText().toString());
                onSearchEditTextBlur(v);
	        }
        });
    }

	/**
	 * Sets filterbutton and mChipsLayout, which initFilterFragment needs.
	 */
	@Override
	public void initViews() {
		super.initViews();
		setFab();

		mAppBar = (AppBarLayout) findViewById(R.id.app_bar);

		mChipsLayout = (OfferSearchChipsLayout) findViewById(R.id.chips_container_root);
		mChipsLayout.setListener(this);
	}

	/**
	 * The stored flag is read only when its key exists; otherwise fab_Filter keeps its default of
	 * true and the floating button is used. On API 21 and below, the text button gets an explicit
	 * text color.
	 */
	private void setFab() {

		boolean existsShared= App.settingsService.contains("new_filter_button_is_floatting_action_button");
		if(existsShared){
			fab_Filter = App.settingsService.getStoredParamBoolean("new_filter_button_is_floatting_action_button");
		}

		if(fab_Filter){
			filterbutton = findViewById(R.id.advanced_filters_fab);
			FloatingActionButtonCompatibilityUtils.setTint((FloatingActionButton) filterbutton);
		}else{
			filterbutton = findViewById(R.id.advanced_filters_textbutton);
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP){
				((TextView)filterbutton).setTextColor(ResourcesCompat.getColor(getResources(),R.color.newGoodBlack,null));
			}
		}
		filterbutton.setVisibility(View.VISIBLE);
		filterbutton.setOnClickListener(filterFabOnclickListener);
	}

	@Override
	public void sendActivityStartedEvent() {
	}

	/**
	 * Gives each tab a custom view with the icon and title at the same index; a missing icon falls
	 * back to the launcher icon. The titles array must have at least as many entries as there are
	 * tabs. The typed array is recycled after the loop.
	 */
	@Override
	public void setupTabs() {

		int tabIconsResourceId = R.array.tab_icons_white;
		TypedArray images = getResources().obtainTypedArray(tabIconsResourceId);
		String[] titles = getResources().getStringArray(R.array.tab_titles);

		for (int i = 0; i < mTabLayout.getTabCount(); i++) {

			View view = LayoutInflater.from(this).inflate(R.layout.view_tab, null);
			((TextView) view.findViewById(R.id.tab_view_txt)).setTextColor(getResources().getColorStateList(R.color.newGoodBlack));

			TabLayout.Tab tab = mTabLayout.getTabAt(i);

			if (tab != null) {
				((ImageView) view.findViewById(R.id.tab_view_img)).setImageResource(images.getResourceId(i, R.mipmap.ic_launcher));
				((TextView) view.findViewById(R.id.tab_view_txt)).setText(titles[i]);

				tab.setCustomView(view);

				if (i == mInitialOrderBy)
					view.setSelected(true);
			}
		}
		images.recycle();
	}

	@Override
	protected void onResume () {
		super.onResume();
		// The offset listener is registered only while the activity is resumed and removed in
		// onPause.
		mAppBar.addOnOffsetChangedListener(this);
	}

	@Override
	protected void onPause () {
		super.onPause();
		mAppBar.removeOnOffsetChangedListener(this);
	}

	@Override
	protected int getLayoutId () {
		return R.layout.activity_offers_list;
	}

	/**
	 * Binds the presenter to this view and asks it to show the filter. The presenter's search
	 * comes from "param1", or is a new empty search when absent. Any exception while reading the
	 * extra is swallowed.
	 */
	@Override
	public void initPresenter() {
		mPresenter = new OfferListPresenterImpl();

		mPresenter.onViewCreated((OffersListMVP.OffersListView) this);
		mPresenter.showFilter(true);

		try {
			OfferSearch parcelableExtra = getIntent().getParcelableExtra("param1");
			mPresenter.setSearchData((parcelableExtra==null) ? new OfferSearch() : parcelableExtra);
		}
		catch (Exception e) {
		}
	}

	@Override
	public void populateTotalOffers(int totalOffers) {
			// Kept even when the header view is null, because onOfferClick passes it on for
			// pagination.
			mTotalOffers = totalOffers;
			if (mTotalOffersTev != null) {
				// The count is grouped for the default locale, for example 12345 becomes "12,345"
				// in US English, and inserted into the header string.
				String text = String.format(Locale.getDefault(),
						getString(R.string.text_header_jobs_listing_activity),
						NumberFormat.getNumberInstance(Locale.getDefault()).format(totalOffers));
				mTotalOffersTev.setText(text);
			}
	}

	@Override
	public void onOfferClick(JobOffer offer, int position, ListingIdParserService idsContainer, String orderBy) {
		// Pages are taken as 20 items each and position 0–19 counts as page 1; for example
		// position 45 gives page 3 and position 25 gives page 2.
		int page = position / 20 + 1;

		// The detail screen gets the presenter's search, whether it has no company id, the visible
		// id list, pagination data, the sort order and the offer's url, id and title. It is
		// started with request code 100.
		Intent detailIntent = new Intent(this, OfferDetailActivity.class);
		detailIntent.putExtra("extra1", mPresenter.getSearchData());
		detailIntent.putExtra("extra4", mPresenter.getSearchData().getCompanyId() == null);
		detailIntent.putStringArrayListExtra("extra2", (ArrayList) idsContainer.getIds());

		DetailPaginationData paginationData = new DetailPaginationData(page, position, mTotalOffers);
		detailIntent.putExtra("extra3", paginationData);
		detailIntent.putExtra("extra5", orderBy);
		detailIntent.putExtra("url", offer.url);
		detailIntent.putExtra("extra_id", offer.id);
		detailIntent.putExtra("extra_title", offer.title);
		detailIntent.putExtra( "load_start_timestamp", new Date().getTime() );
		startActivityForResult(detailIntent, 100);
	}

	@Override
	public void buildChips(OfferSearch searchData) {
		// Works on a clone, so only the chips omit the search text and the presenter's search data
		// keeps it.
		OfferSearch positionLessSearch = searchData.clone();
		positionLessSearch.setSearchText(null);

		mChipsLayout.buildChips(positionLessSearch);
	}

	@Override
	public void onItemChipClick(@NotNull View view, int itemClickId, @Nullable BaseQueryData currentData) {

		// The chips layout hands back the search with that chip's change applied.
		final OfferSearch offerSearch = (OfferSearch) currentData;

		if (offerSearch != null) {

			// The chips carry no search text (see buildChips), so the box's current text is put
			// back before querying.
			offerSearch.setSearchText(mSearchEditText.getText().toString());
			mPresenter.setSearchData(offerSearch);
			mPresenter.storeSearch(offerSearch);
			performNewQuery(offerSearch);

			previousSearchData = offerSearch;
		} else
            Log.i(getLocalClassName(), "Could not query search data");

	}

	@Override
	public void onCloseAllChips() {
		// Removes every filter but keeps the search text.
		OfferSearch emptySearchData = new OfferSearch();
		emptySearchData.setSearchText(previousSearchData.getSearchText());
		mPresenter.setSearchData(emptySearchData);
		mPresenter.storeSearch(emptySearchData);

		previousSearchData = emptySearchData;

		performNewQuery( emptySearchData );

	}

	@Override
	public void onChipsHasContent(boolean hasContent) {
		mAdapter.notifyChipsPadding(hasContent);
	}

	@Override
	public void onChipsVisible(boolean visible) {
	}

	/**
	 * Chips are shown when the app bar is fully expanded (offset 0) and the presenter is absent or
	 * wants them. They are hidden once the bar has scrolled at least one action bar height.
	 * Between those points their state is left as it is. For example, with a 168 px action bar an
	 * offset of -100 changes nothing and -168 hides them.
	 */
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		super.onOffsetChanged(appBarLayout, verticalOffset);

		// The action bar height is read from the theme on every offset change.
		TypedArray styledAttributes = this.getTheme().obtainStyledAttributes(
				new int[]{android.R.attr.actionBarSize}
		);
		int mActionBarSize = (int) styledAttributes.getDimension(0, 0);
		styledAttributes.recycle();

		if (verticalOffset == 0) {
			if (mPresenter == null || mPresenter.needShowChips()) {
				mChipsLayout.show(250);
				mAdapter.notifyChipsShown(true);
			}
		}
		else if (verticalOffset <= -mActionBarSize) {
			mChipsLayout.hide(250);
			mAdapter.notifyChipsShown(false);
		}
	}

	@Override
	public void performNewQuery(OfferSearch searchData) {
		mAdapter.newQuery(searchData);
	}

	/**
	 * The manager's callback re-enables app bar drag; it returns null only because the callback
	 * must return a value.
	 */
	private void initFilterFragment() {
			mFilterFragment = FilterSearchFragment.newInstance(0);

			mFilterManager = new FilterManager.Builder(this, getSupportFragmentManager())
					.button(filterbutton)
					.container(R.id.filter_container)
					.from(0)
					.fragment(mFilterFragment)
					.tag("offers")
					.callback(() -> {
						enableLayoutScrollBehavior();
						return null;
					})
					.build();
			mChipsLayout.setFilterFragment(mFilterFragment);
	}

	@Override
	public void setFilterBtnVisibility(int visibility) {
		filterbutton.setVisibility(visibility);
	}

	@Override
	public void onApplyFilter(OfferSearch offerSearch) {
		// The presenter's storeSearch result is used for both the query and previousSearchData.
		// The presenter itself keeps a clone without search text, while previousSearchData and the
		// query keep the text.
		_adsResponse.reload();

		OfferSearch searchData = mPresenter.storeSearch(offerSearch);
		OfferSearch positionLessSearchData = searchData.clone();

		positionLessSearchData.setSearchText(null);

		mPresenter.setSearchData(positionLessSearchData);

		previousSearchData = searchData;

		mFilterManager.hideFilter(true);

		mAdapter.newQuery(searchData);
		// Restores the search box text from the newly set previousSearchData.
		searchEditTextBlur();

		sendEventTrack(TrackingEventData.OnFilterOffers);
	}


	@Override
	public void onCancelFilter() {
		// The search box is restored from previousSearchData, so nothing in the search changes.
		mFilterManager.hideFilter(true);
		searchEditTextBlur();
	}

	@Override
	public void onGoTop() {
		mAppBar.setExpanded(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
