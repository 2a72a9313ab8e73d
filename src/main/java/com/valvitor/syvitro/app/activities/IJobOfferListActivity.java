/*
 * Job offer list contract adding fragment hiding, extended filter binding and a title setter.
 */
package com.valvitor.syvitro.app.activities;

public interface IJobOfferListActivity extends IBaseListActivity {
    void tryHideFragment();

    void bindExtendedFilters();

    void setTitle(String jobTitle);
}
