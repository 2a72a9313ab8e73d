/*
 * Fills a mutable holder from an IAppConfiguration through map, copying the configuration id, the
 * compatible version ids and the assigned version id into public fields that start at 0 or an
 * empty list.
 */
package com.valvitor.syvitro.domain.configurations.entities;

import com.valvitor.syvitro.domain.configurations.IAppConfiguration;
import com.valvitor.syvitro.domain.infrastructure.IMappeableModel;

import java.util.ArrayList;
import java.util.Collection;

public class AvailableConfiguration implements IMappeableModel<IAppConfiguration>{
    public int id = 0;
    public Collection<Integer> compatibleVersionIds = new ArrayList<Integer>();
    public int assignedVersionId = 0;

    @Override
    public void map(IAppConfiguration appConfiguration) {
        this.id = appConfiguration.getConfigurationId();
        // addAll appends rather than replaces, so mapping twice onto one instance repeats the
        // version ids, for example [1, 2] becomes [1, 2, 1, 2].
        this.compatibleVersionIds.addAll(appConfiguration.getAvailableVersions());
        this.assignedVersionId = appConfiguration.getAssignedVersionId();
    }

    @Override
    public IAppConfiguration unmap() {
        return null;
    }
}
