/*
 * Shows one company row in the company browser with its rank, name, rating and logo. bindCompany
 * and setOffset supply the data for buildData. buildData works out the displayed rank from the
 * adapter position, binds the company and loads the logo through Picasso. A tap on the whole row
 * goes to the CompanyBrowserItemClickListener together with the logo view.
 */
package com.valvitor.syvitro.app.holders.compuAdvisor;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.Company;
import com.valvitor.syvitro.databinding.RowCompanyBrowserBinding;
import com.squareup.picasso.Picasso;

public class CompuAdvisorItemHolder extends BaseViewHolder {

    private RowCompanyBrowserBinding mBinding;
    private boolean mShowRating;
    private Company mCompany;
    private int mOffset;
    private Context mContext;
    private int logoSize;

    /**
     * Gets the logo's view along with the tapped company, so the caller can work with the view
     * that showed the logo.
     */
    public interface CompanyBrowserItemClickListener{
        void onItemClick(Company companyOnclick, View view);
    }

    private CompanyBrowserItemClickListener mCallback;

    public CompuAdvisorItemHolder(View view, boolean displayRating, Context context) {
        super(view);
        mContext = context;
        // The binding is created here through loadViews, so the click handler below can reach
        // mBinding.cLogo.
        loadViews(view);
        // Can be changed later with setShowRating, and takes effect on the next buildData.
        mShowRating = displayRating;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onItemClick(mCompany, mBinding.cLogo);
                }
            }
        });
        // Logo size in pixels, used to resize every loaded logo into a square before it is shown.
        logoSize = (int)context.getResources().getDimension(R.dimen.company_logo_size);
    }

    @Override
    public void loadViews(View mainView) {
        mBinding = RowCompanyBrowserBinding.bind(mainView);
    }

    @Override
    public void buildData() {
        // The rank is one-based and skips the rows above the first company. At adapter position 3
        // with an offset of 2, the row shows 3 + 1 - 2 = 2.
        mBinding.setPosition(getAdapterPosition()+1 - mOffset);
        mBinding.setCompany(mCompany);
        mBinding.companyRatingAverage.setRating(mCompany.getCompanyRatingAverage());
        mBinding.setShowRating(mShowRating);
        // Only a non-null, non-empty URL is loaded. The placeholder shows while the logo loads,
        // and the error drawable replaces it if the load fails.
        if(mCompany.getLogoUrl() != null && !mCompany.getLogoUrl().isEmpty()){
            mBinding.cLogo.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(mCompany.getLogoUrl())
                    .placeholder(R.drawable.ic_company_without_logo)
                    .error(R.drawable.selector_bkg_list_item_transparent)
                    .resize(logoSize, logoSize).centerInside()
                    .into(mBinding.cLogo);
        }else{
            // Cancelling matters because holders are recycled: a load still running for a previous
            // company could otherwise land in this logo after the default icon is set.
            Picasso.with(mContext).cancelRequest(mBinding.cLogo);
            mBinding.cLogo.setImageResource(R.drawable.ic_company_without_logo);
        }
    }

    public void bindCompany(Company company){
        mCompany = company;
    }

    public void setShowRating(boolean show){
        mShowRating = show;
    }

    public void setOnclickListener(CompanyBrowserItemClickListener listener){
        mCallback = listener;
    }

    public void setOffset(int offset){
        mOffset = offset;
    }
}
