/*
 * Lets a presenter push the app version text into a legal-notice screen.
 */
package com.valvitor.syvitro.app.activities;

public interface ILegalNoticeActivity {

    void setAppVersion(String appVersion);
}
