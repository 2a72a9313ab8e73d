/*
 * Adds unchecking the default CV and marking the current one as principal.
 */
package com.valvitor.syvitro.app.activities;

public interface IDetailCvFileActivity extends IBaseActivity {

    void uncheckDefaultCV();

    void setIsPrincipal();
}
