/*
 * Holds a nested helper whose version comes from a job-list configuration built from the given
 * context.
 */
package com.valvitor.syvitro.crosscutting.services.testAB;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;

import com.valvitor.syvitro.domain.configurations.JobListWithNewOffersConfiguration;

public class TestABManager {

    public static class DetailOffer extends  TestABBHelper{

        public DetailOffer(Context context) {
            super(context, new JobListWithNewOffersConfiguration(context));
        }

        /**
         * Returns the version captured once in the base constructor; the configuration is not read
         * again.
         */
        public int getABVersion()
        {
            return version;
        }
    }


    public TestABManager(SwitchCompat mSwitch) {

    }


}
