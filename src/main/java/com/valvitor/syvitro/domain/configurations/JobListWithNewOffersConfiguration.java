/*
 * Configuration with id 11 that accepts stored version ids 31 and 32, treating 32 as the new
 * version. Any other version id counts as not configured.
 */
package com.valvitor.syvitro.domain.configurations;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JobListWithNewOffersConfiguration extends AppConfiguration implements IJobListNewOffersConfiguration {

    /**
     * Passed to the base constructor as the configuration id, so it selects which stored
     * configuration is loaded.
     */
    public static final int VERSION_ID = 11;

    public static final int OLD_VERSION = 31;
    public static final int NEW_VERSION = 32;

    public JobListWithNewOffersConfiguration(Context context) {
        super(VERSION_ID, context);
    }

    public boolean hasTag() {
        this.getAssignedVersionId();
        boolean withTag = false;
        return withTag;
    }

    public boolean hasText() {
        this.getAssignedVersionId();
        boolean withText = false;
        return withText;
    }

    public boolean hasNewVersion() {
        int version = this.getAssignedVersionId();
        return this.isStoredConfigurationValid() && version == NEW_VERSION;
    }

    @Override
    public boolean hasVersionConfigured() {
        // For example, stored version 31 passes the second test and 32 passes hasNewVersion(),
        // while 30 or no stored configuration gives false.
        return this.isStoredConfigurationValid() && (hasNewVersion() || this.getAssignedVersionId() == OLD_VERSION);
    }

    @Override
    public Collection<Integer> getAvailableVersions() {
        List<Integer> availableVersions = new ArrayList<>();
        availableVersions.add(OLD_VERSION);
        availableVersions.add(NEW_VERSION);
        return availableVersions;
    }


}
