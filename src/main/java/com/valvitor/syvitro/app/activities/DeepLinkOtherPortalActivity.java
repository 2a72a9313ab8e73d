/*
 * Screen that tells the user an opened offer belongs to another portal and, on confirmation, sends
 * them to ChangePortalActivity. Its text comes from a presentation model created in setUpInstances
 * and written back through setTitleValue.
 */
package com.valvitor.syvitro.app.activities;

import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.DeepLinkOtherPortalPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.IDeepLinkOtherPortalPresentationModel;

public class DeepLinkOtherPortalActivity extends BaseActivity<IDeepLinkOtherPortalPresentationModel> implements IDeepLinkOtherPortalActivity {

    private TextView title;

    @Override
    protected void setUpInstances(){
        super.setUpInstances();
        this.presentationModel = new DeepLinkOtherPortalPresentationModel(this);
    }

    @Override
    public void onNetWorkChange(boolean connected) {

    }

    @Override
    protected void loadViews(){
        super.loadViews();
        // Lookup returns null when the layout has no such view, which setTitleValue tolerates.
        this.title = (TextView)findViewById(R.id.Title);
    }

    @Override
    public void setTitleValue(String value)
    {
        if(this.title != null){
            this.title.setText(value);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deep_link_other_portal;
    }

    public void onOkClick(View view){
        // Finishing here keeps back navigation from returning to this notice after switching
        // portal.
        this.startActivity(ChangePortalActivity.class);
        finish();
    }

}
