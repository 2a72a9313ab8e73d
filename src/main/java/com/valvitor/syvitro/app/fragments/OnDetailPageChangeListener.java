/*
 * Pager listener that reacts only to page selection and forwards it to the given activity's
 * sendActivityStartedEvent; the two scroll callbacks do nothing.
 */
package com.valvitor.syvitro.app.fragments;

import android.support.v4.view.ViewPager;

import com.valvitor.syvitro.app.activities.IBaseActivity;

public class OnDetailPageChangeListener implements ViewPager.OnPageChangeListener {

    public static final String TAG = OnDetailPageChangeListener.class.getSimpleName();
    final IBaseActivity pageActivity;

    public OnDetailPageChangeListener(IBaseActivity context) {
        pageActivity = context;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fires on every selection, including a return to a page already seen.
        pageActivity.sendActivityStartedEvent();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
