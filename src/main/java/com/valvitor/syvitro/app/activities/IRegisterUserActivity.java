/*
 * Adds nothing to IBaseActivity; it only gives the register screen its own type.
 */
package com.valvitor.syvitro.app.activities;

public interface IRegisterUserActivity extends IBaseActivity {

}
