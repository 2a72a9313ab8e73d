/*
 * Pre-home contract built on event emission: show countries, or go to home or to login/register.
 */
package com.valvitor.syvitro.app.activities;

import com.syvitro.library.crosscutting.IEventEmitter;

public interface IPreHomeActivity extends IEventEmitter {
    void showCountries();

    void goToHomeActivity();

    void goToLoginRegisterActivity();
}
