/*
 * Fills the legal notice screen with the app version. Once the views load, it formats a string
 * resource with a fixed version name and code and hands the text to the activity.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.ILegalNoticeActivity;

public class LegalNoticePresentationModel extends BasePresentationModel implements ILegalNoticePresentationModel {

    public LegalNoticePresentationModel(Context context) {
        super(context);
    }

    @Override
    public void onLoadedViews() {
        super.onLoadedViews();
        ((ILegalNoticeActivity) this.view).setAppVersion(getVersion());
    }

    @Override
    public String getVersion() {
        String versionNumber = "1.15.10";
        int versionCode = 235;
        return String.format(this.view.getString(R.string.version_code), versionNumber, versionCode);
    }
}
