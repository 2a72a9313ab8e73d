package com.valvitor.syvitro.app.core.ads.wrappers;

import com.google.android.gms.ads.AdRequest;

public interface IAdRequestBuilderWrapper {
    /**
     * Create the AdRequest Builder.
     */
    void create();

    /**
     * Add A test device to the Builder.
     * @param testDevice the test device Id.
     */
    void addTestDevice(String testDevice);

    /**
     * Build A new AdRequest.
     * @return An AdRequest built from data configured in the Builder.
     */
    AdRequest build();
}
