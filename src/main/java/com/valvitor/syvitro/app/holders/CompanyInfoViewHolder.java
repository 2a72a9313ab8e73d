/*
 * View holder for a company header. bindCompany stores the company, and buildData fills the name,
 * the visibility of the verified badge and the rating bar. The rating bar stays in the layout as
 * INVISIBLE unless new_follow_enabled is on and the average is positive. A pre-draw helper can
 * notify a CompanyInfoOnImageLoadedListener once the shared element is about to draw.
 */
package com.valvitor.syvitro.app.holders;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar;
import com.valvitor.syvitro.data.entities.Company;
import com.squareup.picasso.Picasso;

public class CompanyInfoViewHolder extends BaseViewHolder {

    private FragmentActivity mActivity;
    private Company mCompany;
    private TextView name;
    private Picasso mPicasso;
    private ImageView isVerifiedContainer;
    private Handler mTimeOutHandler = new Handler();
    private CustomRatingBar mRatingBar;
    private CompanyInfoOnImageLoadedListener mCallback;

    public CompanyInfoViewHolder(View itemView, FragmentActivity context) {
        super(itemView);
        mActivity = context;
        mPicasso = Picasso.with(context);
        loadViews(itemView);
    }

    @Override
    public void loadViews(View view) {
        name = (TextView) view.findViewById(R.id.company_name);
        isVerifiedContainer = (ImageView) view.findViewById(R.id.company_verified);
        mRatingBar = (CustomRatingBar) view.findViewById(R.id.rating_bar);
    }

    @Override
    public void buildData() {
        // With no company bound nothing is touched, and the views keep whatever they last showed.
        if (mCompany != null) {
            name.setText(mCompany.getCompanyName());
            isVerifiedContainer.setVisibility(mCompany.isValidated() ? View.VISIBLE : View.GONE);
            mRatingBar.setRating(mCompany.getCompanyRatingAverage());
            mRatingBar.setVisibility(App.settingsService.getStoredParamBoolean("new_follow_enabled") && mCompany.getCompanyRatingAverage() > 0 ?
                    View.VISIBLE : View.INVISIBLE);
        }
    }

    public void bindCompany(Company company) {
        mCompany = company;
    }

    private void scheduleStartPostponedTransition(final View sharedElement,
                                                  final CompanyInfoOnImageLoadedListener callback) {
        // The listener removes itself on its first call so that the callback fires only once, and
        // returning true lets that frame draw.
        sharedElement.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        sharedElement.getViewTreeObserver().removeOnPreDrawListener(this);

                        if (callback != null) {
                            callback.onLogoLoaded();
                        }
                        return true;
                    }
                });
    }

    /**
     * Sets the name directly, apart from the bound company; a later buildData with a company
     * overwrites it.
     */
    public void setName(String name) {
        this.name.setText(name);
    }

    /**
     * Implemented by callers that need to know when the shared logo element is ready to draw.
     */
    public interface CompanyInfoOnImageLoadedListener {
        void onLogoLoaded();
    }
}
