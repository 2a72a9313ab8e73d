package com.valvitor.syvitro.app.core.ads.wrappers;

import com.google.android.gms.ads.AdRequest;

public class AdRequestBuilderWrapper implements IAdRequestBuilderWrapper {
    /**
     * Null until create() is called; addTestDevice and build throw NullPointerException before
     * that.
     */
    private AdRequest.Builder adRequestBuilder;

    /**
     * Create the AdRequest Builder.
     */
    public void create(){
        // Each call starts a new builder and discards any test devices added before.
        adRequestBuilder = new AdRequest.Builder();
    }

    /**
     * Add A test device to the Builder.
     * @param testDevice the test device Id.
     */
    public void addTestDevice(String testDevice){
        adRequestBuilder.addTestDevice(testDevice);
    }

    /**
     * Build A new AdRequest.
     * @return An AdRequest built from data configured in the Builder.
     */
    public AdRequest build(){
        return adRequestBuilder.build();
    }
}
