package com.valvitor.syvitro.domain.services;

import com.syvitro.library.crosscutting.utils.ILoggable;

/**
 * Contract for loading and reading the current IP and for telling whether the stored one changed.
 */
public interface IIpService extends ILoggable {

    boolean hasStoredIpChanged();
    void loadCurrentIp();
    String getCurrentIp();
}
