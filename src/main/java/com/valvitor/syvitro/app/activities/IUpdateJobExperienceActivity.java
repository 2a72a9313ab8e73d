/*
 * Adds no methods to IReplaceJobExperienceActivity; it only gives implementers a distinct type.
 */
package com.valvitor.syvitro.app.activities;

public interface IUpdateJobExperienceActivity extends IReplaceJobExperienceActivity {
}
