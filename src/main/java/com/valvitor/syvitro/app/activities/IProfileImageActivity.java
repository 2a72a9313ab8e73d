/*
 * Adds nothing to IBaseActivity; IEditPersonalInfoActivity extends it as a separate type.
 */
package com.valvitor.syvitro.app.activities;

public interface IProfileImageActivity extends IBaseActivity{
}
