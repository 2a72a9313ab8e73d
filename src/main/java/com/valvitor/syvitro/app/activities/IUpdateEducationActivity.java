/*
 * Adds no methods to IReplaceEducationActivity; it only gives implementers a distinct type.
 */
package com.valvitor.syvitro.app.activities;

public interface IUpdateEducationActivity extends IReplaceEducationActivity {
}
