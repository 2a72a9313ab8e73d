/*
 * Search screen contract: exposes the position suggestion view and the file flow list, and sets
 * the claim from styled or plain text.
 */
package com.valvitor.syvitro.app.activities;

import android.text.Spanned;

import com.valvitor.syvitro.app.layout.flowList.CvFileFlowList;
import com.valvitor.syvitro.app.suggest.SuggestTextView;

public interface ISearchActivity extends IBaseActivity {
    SuggestTextView getPositionSuggestView();

    CvFileFlowList getFlowList();

    void setClaim(Spanned text);

    void setClaim(String claim);
}
