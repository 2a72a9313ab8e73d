/*
 * Contract for checking whether the application needs an update and for marking its first start.
 */
package com.valvitor.syvitro.app.services;

public interface IApplicationStarterService {
    boolean checkUpdateApplication();

    void setApplicationStartedForFirstTime();
}
