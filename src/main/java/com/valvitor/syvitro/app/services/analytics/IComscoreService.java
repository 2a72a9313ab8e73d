/*
 * Lifecycle hooks the app calls to report session start and foreground changes to comScore.
 */
package com.valvitor.syvitro.app.services.analytics;

public interface IComscoreService {
    void applicationStarted();
    void onExitForeground();
    void onEnterForeground();
}
