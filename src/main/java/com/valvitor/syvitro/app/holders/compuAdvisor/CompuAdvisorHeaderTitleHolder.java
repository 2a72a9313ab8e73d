/*
 * Builds the header title for the company list each time the row is bound. It shows a no-results
 * message when the empty-view flag is set. Otherwise it shows a localized list title formatted
 * with the portal name read from stored settings.
 */
package com.valvitor.syvitro.app.holders.compuAdvisor;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.databinding.RowCompanyBrowserHeaderTitleBinding;

import java.util.Locale;

public class CompuAdvisorHeaderTitleHolder extends BaseViewHolder {

    private RowCompanyBrowserHeaderTitleBinding mBinding;
    private final Context mContext;
    private boolean mShowingEmptyView;
    private boolean mShowingTopTen;

    public CompuAdvisorHeaderTitleHolder(View view, Context context){
        super(view);
        mContext = context;
        mBinding = RowCompanyBrowserHeaderTitleBinding.bind(view);
    }

    @Override
    public void loadViews(View mainView) {

    }

    @Override
    public void buildData() {
        String title = "";

        // The flag defaults to false and is set through setIsShowingEmptyView, which has to happen
        // before buildData for it to take effect.
        if(mShowingEmptyView){
            title = mContext.getString(R.string.company_browser_no_results);
        }else{
            // The portal name is read from App.settingsService on every build, so a changed
            // setting shows up on the next rebind.
            String portalName = App.settingsService.
                    getStoredParamString("new_com.readarbor.syvitro.SETTING_PORTAL");
            // The string resource is a format pattern that gets the portal name as its only
            // argument, formatted with the device's default locale.
            title = String.format(Locale.getDefault(),
                    mContext.getString(R.string.compuadvisor_list_title), portalName);
        }

        mBinding.setTitle(title);
    }

    public void setIsShowingTopTen(boolean isShowingTopTen){
        mShowingTopTen = isShowingTopTen;
    }

    public void setIsShowingEmptyView(boolean isShowingEmpty){
        mShowingEmptyView = isShowingEmpty;
    }
}
