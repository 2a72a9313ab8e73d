/*
 * Recycler row holder for one job application. The adapter binds the application, the status and
 * the click callback, then calls buildData to fill the data-binding layout, apply discarded
 * styling, load the match-status listing for the candidate process and switch edit mode on or off.
 * In idle mode a row tap opens the application, and in edit mode it marks the application for
 * removal; the report button forwards to the callback in every status. The selection state lives
 * on the application's isChecked flag, so it survives view recycling.
 */
package com.valvitor.syvitro.app.holders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.adapters.appliesList.AppliesListRecyclerAdapter;
import com.valvitor.syvitro.app.jobApplication.MatchStatusesListingLayoutModule;
import com.valvitor.syvitro.app.services.ui.ChangeBackgroundService;
import com.valvitor.syvitro.crosscutting.annotation.ListStatus;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.databinding.RowJobApplicationBinding;

public class ApplyViewHolder extends BaseViewHolder {
    private RowJobApplicationBinding mViewBinding;
    private JobApplication mApply;
    private AppliesListRecyclerAdapter.OnApplyClickListener mCallback;
    private LinearLayout mEditModeLayout;
    private ListStatus mStatus;
    private CheckBox mCheckBox;
    private ViewGroup mMainContainer;
    /**
     * Created once per holder in loadViews and reloaded on each buildData with the bound
     * application's candidate process id.
     */
    private MatchStatusesListingLayoutModule mMatchStatusListing;
    private Context mContext;

    public ApplyViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mViewBinding = RowJobApplicationBinding.bind(itemView);
        loadViews(itemView);
    }

    @Override
    public void loadViews(View view) {
        mMatchStatusListing = new MatchStatusesListingLayoutModule();
        mMatchStatusListing.initialize(mContext, view);
        mMainContainer = (ViewGroup) view.findViewById(R.id.application_list_item);
        mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // Taps in any other status are ignored. In edit mode the callback is told
                    // first, then the checkbox is flipped and its new state is copied onto the
                    // application so that a later rebind restores it.
                    if (mStatus == ListStatus.STATUS_IDLE_WITH_DATA) {
                        mCallback.onApplyClick(mApply);
                    } else if (mStatus == ListStatus.STATUS_EDIT) {
                        mCallback.onAddToRemove(mApply);
                        mCheckBox.setChecked(!mCheckBox.isChecked());
                        mApply.isChecked = mCheckBox.isChecked();
                    }
                }
            }
        });

        mViewBinding.gotToReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onReportBtnClick(mApply);
                }
            }
        });
        mEditModeLayout = (LinearLayout) view.findViewById(R.id.row_job_application_edit_mode_layout);
        // The title's click is the v1 list's (onClickDetail); here it is left to the row.
        mViewBinding.offerTitle.setClickable(false);
    }

    /**
     * Requires bindApply and setStatus beforehand: mApply is dereferenced and mStatus is switched
     * on, and either throws when null.
     */
    @Override
    public void buildData() {
        mViewBinding.setApply(mApply);
        checkDiscarded();
        mMatchStatusListing.load(mApply.candidateProcessId);
        checkEditViewVisibility();
    }

    /**
     * Both branches set the background, the title colour and the finished-status visibility, so a
     * recycled row that last showed a discarded application is fully reset.
     */
    void checkDiscarded() {
        if (mApply.isDiscarded()) {
            new ChangeBackgroundService(mContext).setBackground(mMainContainer, R.drawable.selector_bkg_list_job_application_item_off);
            mViewBinding.offerTitle.setTextColor(Color.BLACK);
            mViewBinding.textViewFinishedStatus.setVisibility(View.VISIBLE);
        } else {
            new ChangeBackgroundService(mContext).setBackground(mMainContainer, R.drawable.selector_bkg_list_item_default);
            mViewBinding.textViewFinishedStatus.setVisibility(View.GONE);
            mViewBinding.offerTitle.setTextColor(mMainContainer.getResources().getColor(R.color.colorTitle));
        }
    }

    public void bindApply(JobApplication apply) {
        mApply = apply;
    }

    public void bindOnItemClickListener(AppliesListRecyclerAdapter.OnApplyClickListener callback) {
        mCallback = callback;
    }

    public void setStatus(ListStatus status) {
        mStatus = status;
    }

    /**
     * In edit mode the main container becomes INVISIBLE, keeping its space, while the edit layout
     * shows; any other status hides the edit layout with GONE. The checkbox is synced from
     * isChecked only in edit mode.
     */
    private void checkEditViewVisibility() {
        switch (mStatus) {
            case STATUS_EDIT:
                mMainContainer.setVisibility(View.INVISIBLE);
                mEditModeLayout.setVisibility(View.VISIBLE);
                mCheckBox.setChecked(mApply.isChecked);
                break;
            default:
                mEditModeLayout.setVisibility(View.GONE);
                mMainContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
