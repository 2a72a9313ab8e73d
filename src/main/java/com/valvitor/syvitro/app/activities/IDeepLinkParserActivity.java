/*
 * Routes a deep link: read the intent, then open home, a job offer by id, or a different-portal
 * screen for the URI.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.net.Uri;

public interface IDeepLinkParserActivity {
    Intent getIntent();

    void startHomeActivity();

    void startJobOfferActivity(String offerId);

    void startDifferentPortalActivity(Uri uri);
}
