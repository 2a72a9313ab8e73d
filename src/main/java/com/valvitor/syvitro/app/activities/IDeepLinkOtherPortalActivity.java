/*
 * Minimal view contract exposing the launching intent and resources and letting a title be set.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.content.res.Resources;

public interface IDeepLinkOtherPortalActivity {
    Intent getIntent();

    Resources getResources();

    void setTitleValue(String title);
}
