/*
 * Adds candidate and portal ID accessors and removal operations.
 */
package com.valvitor.syvitro.old_storage_settings;

public interface ISettingsService extends IBaseSettingsService {
    String getCandidateId();

    int getPortalId();

    void removePortalId();

    void removeCandidate();

    void removeAll();
}
