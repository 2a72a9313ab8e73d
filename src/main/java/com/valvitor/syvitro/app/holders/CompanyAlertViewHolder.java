/*
 * Recycler row holder for a followed-company alert. buildData binds the alert to the layout and
 * shows the rating average and count only when they are positive and the new_follow_enabled stored
 * setting is on. It then loads the company logo with Picasso, or shows a placeholder when there is
 * no logo. A row tap passes the alert, an empty title and the logo view to the click callback.
 * bindAlert must run before buildData, and bindOnItemClickListener before taps take effect.
 */
package com.valvitor.syvitro.app.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.adapters.alertsList.AlertListRecyclerAdapter;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.data.entities.request.parameters.CompanyAlert;
import com.valvitor.syvitro.databinding.RowCompanyAlertBinding;
import com.squareup.picasso.Picasso;

public class CompanyAlertViewHolder extends BaseViewHolder {

    private final Context mContext;
    private int logoSize;
    private CompanyAlert mAlert;
    private RowCompanyAlertBinding mBinding;
    private CustomRatingBar averageRating;
    private TextView totalRatings;
    private AlertListRecyclerAdapter.OnAlertClickListener mCallback;

    public CompanyAlertViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mBinding = RowCompanyAlertBinding.bind(itemView);
        loadViews(itemView);
        // The dimension is truncated to whole pixels, so 48.7 becomes 48, and that value is used
        // as both the width and the height of the resized logo.
        logoSize = (int) context.getResources().getDimension(R.dimen.company_header_logo_size);
    }

    @Override
    public void loadViews(View view) {
        totalRatings = (TextView) view.findViewById(R.id.total_ratings_tev);
        averageRating = (CustomRatingBar) view.findViewById(R.id.company_rating_average);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onAlertClick(mAlert, "", mBinding.companyAlertLogo);
                }
            }
        });
    }

    @Override
    public void buildData() {
        mBinding.setAlert(mAlert);
        buildRatingAverage();
        buildTotalRatings();
        String companyLogo = mAlert.getCompanyLogo();
        if (!StringUtils.isEmpty(companyLogo)) {
            Picasso.with(mContext)
                    .load(companyLogo)
                    .resize(logoSize, logoSize)
                    .centerInside()
                    .into(mBinding.companyAlertLogo);
        } else {
            // Cancelling first stops a pending load started for a previously bound row from
            // overwriting the placeholder on this recycled view.
            Picasso.with(mContext).cancelRequest(mBinding.companyAlertLogo);
            mBinding.companyAlertLogo.setImageResource(R.drawable.ic_company_without_logo);
        }
    }

    private void buildTotalRatings() {
        // The text is the formatted count, a space and the ratings string; a total of zero or less
        // hides the view.
        if (mAlert.getTotalRatings() > 0 && App.settingsService.getStoredParamBoolean("new_follow_enabled")) {
            totalRatings.setText(ValueFormatter.getFormattedInt(mAlert.getTotalRatings()) + " " + mContext.getString(R.string.ratings));
            totalRatings.setVisibility(View.VISIBLE);
        } else {
            totalRatings.setVisibility(View.GONE);
        }
    }

    private void buildRatingAverage() {
        // Hidden with GONE when the average is not positive or the setting is off, so the row
        // collapses the space.
        if (mAlert.getRatingAverage() > 0 && App.settingsService.getStoredParamBoolean("new_follow_enabled")) {
            averageRating.setVisibility(View.VISIBLE);
            averageRating.setRating(mAlert.getRatingAverage());
        } else {
            averageRating.setVisibility(View.GONE);
        }
    }

    /**
     * The alert must be a CompanyAlert; any other Alert subtype throws ClassCastException here.
     */
    public void bindAlert(Alert alert) {
        mAlert = (CompanyAlert) alert;
    }

    public void bindOnItemClickListener(AlertListRecyclerAdapter.OnAlertClickListener callback) {
        mCallback = callback;
    }
}
