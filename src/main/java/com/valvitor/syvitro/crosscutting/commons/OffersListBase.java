/*
 * Abstract activity base for screens that list job offers in a ViewPager, with one tab per sort
 * order (relevance, date, salary). onCreate runs initViews to find the pager, the tabs and the
 * total-offers text. initViewpager, once given the search data, builds the adapter, decorates the
 * tabs and jumps to the page matching mInitialOrderBy. Page selections, app bar offsets and apply
 * results are forwarded to the adapter, and back presses go to the filter manager before the
 * default handling.
 */
package com.valvitor.syvitro.crosscutting.commons;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.BaseActivity;
import com.valvitor.syvitro.app.adapters.offers.OffersViewpagerAdapter;
import com.valvitor.syvitro.app.fragments.FilterSearchFragment;
import com.valvitor.syvitro.app.holders.OffersViewHolder;
import com.valvitor.syvitro.app.screens.offers.OffersListMVP;
import com.valvitor.syvitro.app.screens.offers.fragment.OfferListFragment;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.services.FilterManager;

import java.util.Date;

public abstract class OffersListBase<T extends OffersListMVP.OffersPresenter> extends BaseActivity implements
        OffersViewHolder.OnJobOfferClickListener, OffersListMVP.View, ViewPager.OnPageChangeListener,
        OfferListFragment.JobOfferFragmentListener, AppBarLayout.OnOffsetChangedListener {

    public static final String PARAM_OFFER_SEARCH_DATA = "param1";
    public static final String PARAM_SORT_TYPE = "param2";
    public static final String PARAM_URL = "param3";

    /**
     * The sort constants double as tab indices: setCorrectCurrentItem uses mInitialOrderBy as the
     * page to select, and setupTabs marks the tab with the same index.
     */
    public static final int SORT_BY_RELEVANCE = 0;
    public static final int SORT_BY_DATE = 1;
    public static final int SORT_BY_SALARY = 2;

    protected FilterSearchFragment mFilterFragment;
    protected FilterManager mFilterManager;
    protected int mTotalOffers;

    public T mPresenter;
    protected TextView mTotalOffersTev;
    private ViewPager mViewPager;
    public TabLayout mTabLayout;
    public OffersViewpagerAdapter mAdapter;
    public Date mControlDate;

    /**
     * Holds one of the SORT_BY_ values and must be set before initViewpager, since it decides both
     * the adapter's initial order and the starting page.
     */
    public int mInitialOrderBy;

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_search_job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before a presenter was assigned.
        if (mPresenter != null)
            mPresenter.onDestroy();
    }

    @Override
    public void onBackPressed() {

        //We ask the filter manager first
        if (mFilterManager == null || !mFilterManager.onBackPressed())
            super.onBackPressed();
    }

    public void initViews() {

        mViewPager = (ViewPager) findViewById(R.id.offers_view_pager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mTotalOffersTev = (TextView) findViewById(R.id.total_offers_info_tev);
        // From Lollipop on, the shadow view is hidden. The layout may not contain it, hence the
        // null check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            View shadowView = findViewById(R.id.pre_lollipop_shadow);

            if (shadowView != null)
                shadowView.setVisibility(View.GONE);
        }
    }

    public abstract void initPresenter();

    protected void initViewpager(OfferSearch searchData) {

        // Keeps up to three pages on each side of the current one alive, so switching sort tabs
        // does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mAdapter = new OffersViewpagerAdapter(getSupportFragmentManager(), searchData, mInitialOrderBy);
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager creates the tabs from the adapter, so it must run before setupTabs
        // replaces each tab's view. The page listener is attached only after the starting page has
        // been chosen.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
        setCorrectCurrentItem();
        mViewPager.addOnPageChangeListener(this);
    }

    private void setCorrectCurrentItem() {
        // Relevance is page 0, which is the pager's default, so only the other orders need an
        // explicit jump. For example, SORT_BY_SALARY (2) selects the third tab.
        if (mViewPager != null && mInitialOrderBy != SORT_BY_RELEVANCE) {
            mViewPager.setCurrentItem(mInitialOrderBy);
        }
    }

    public void setupTabs() {

        int tabIconsResourceId = R.array.tab_icons;
        TypedArray images = getResources().obtainTypedArray(tabIconsResourceId);
        String[] titles = getResources().getStringArray(R.array.tab_titles);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {

            // Each tab gets its own inflated view, with the icon and the title taken from two
            // resource arrays indexed by tab position.
            View view = LayoutInflater.from(this).inflate(R.layout.view_tab, null);
            ((TextView) view.findViewById(R.id.tab_view_txt)).setTextColor(getResources().getColorStateList(R.color.tab_text_color_selector));
            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            // When the icon array has no resource at index i, the launcher icon is used instead.
            // The titles array needs at least getTabCount entries.
            if (tab != null) {
                ((ImageView) view.findViewById(R.id.tab_view_img)).setImageResource(images.getResourceId(i, R.mipmap.ic_launcher));
                ((TextView) view.findViewById(R.id.tab_view_txt)).setText(titles[i]);
                tab.setCustomView(view);

                // Marks the starting tab's view as selected so its colour selector shows the
                // selected state before any switch.
                if (i == mInitialOrderBy) {
                    view.setSelected(true);
                }
            }
        }
        // Recycled once, after the loop has finished reading every icon.
        images.recycle();
    }

    @Override
    public void onNetWorkChange(final boolean hasNetWork) {
    }

    public abstract void populateTotalOffers(int totalOffers);

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 100: returning from an apply request
        if (requestCode == 100)
            mAdapter.notifyNewApply();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //not used
    }

    @Override
    public void onPageSelected(int position) {
        mAdapter.onPageChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        // mAdapter stays null until initViewpager runs, and offset callbacks can arrive before
        // then.
        if (mAdapter != null)
            mAdapter.notifyAppbarScroll(verticalOffset);
    }
}
