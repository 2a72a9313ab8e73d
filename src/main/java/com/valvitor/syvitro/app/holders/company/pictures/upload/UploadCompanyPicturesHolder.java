/*
 * Shows one picture queued for upload, with controls that match its upload state. The constructor
 * runs loadViews once, which finds the views and attaches the remove, retry and image click
 * listeners. These listeners forward the current adapter position to the UploadPicturesListener
 * set by bindListener, and do nothing while none is set. bindData stores an UploadPicData, and
 * buildData loads its URI and sets which of the progress bar, remove, retry and done icons are
 * visible.
 */
package com.valvitor.syvitro.app.holders.company.pictures.upload;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.listeners.UploadPicturesListener;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.UploadPicData;
import com.squareup.picasso.Picasso;

public class UploadCompanyPicturesHolder extends BaseViewHolder {

    private final Context mContext;
    private ImageView mImv;
    private ProgressBar mProgressBar;
    private ImageView mRemoveImv;
    private UploadPicData mData;
    private ImageView mRetryImv;
    private ImageView mOkImv;
    private UploadPicturesListener mCallback;

    public UploadCompanyPicturesHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        loadViews(itemView);
    }

    @Override
    public void loadViews(View view) {
        mImv = (ImageView) view.findViewById(R.id.pic_to_upload_imv);
        mRemoveImv = (ImageView) view.findViewById(R.id.remove_photo);
        mProgressBar = (ProgressBar) view.findViewById(R.id.company_upload_pic_pgb);
        mRetryImv = (ImageView) view.findViewById(R.id.retry_upload);
        mOkImv = (ImageView) view.findViewById(R.id.uploaded_ok);


        mRemoveImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onRemoveClick(getAdapterPosition());
                }
            }
        });

        mRetryImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.retryUpload(getAdapterPosition());
                }
            }
        });

        mImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null){
                    // The image click passes null as the first argument, so a listener gets only
                    // the position here.
                    mCallback.onItemClick(null, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void buildData() {

        String uri = mData.getUri().toString();
        // An empty URI string skips the Picasso load and leaves whatever image the view already
        // holds.
        if (!StringUtils.isEmpty(uri)) {
            Picasso.with(mContext).load(uri).into(mImv);
        }

        // Each state sets all five indicators: IDLE shows only remove, UPLOADING only the progress
        // bar, RESULT_OK only the done icon, and RESULT_KO both remove and retry.
        switch (mData.getState()) {
            case IDLE:
                mProgressBar.setVisibility(View.GONE);
                mRemoveImv.setVisibility(View.VISIBLE);
                mRetryImv.setVisibility(View.GONE);
                // Hidden icons are also animated to alpha 0. When a later state makes them visible
                // and animates them to 1, they fade in rather than appear at full opacity.
                mRetryImv.animate().alpha(0f);
                mOkImv.setVisibility(View.GONE);
                mOkImv.animate().alpha(0f);
                break;
            case UPLOADING:
                mProgressBar.setVisibility(View.VISIBLE);
                mRemoveImv.setVisibility(View.GONE);
                mRetryImv.setVisibility(View.GONE);
                mRetryImv.animate().alpha(0f);
                mOkImv.setVisibility(View.GONE);
                mOkImv.animate().alpha(0f);
                break;
            case RESULT_OK:
                mProgressBar.setVisibility(View.GONE);
                mRemoveImv.setVisibility(View.GONE);
                mRetryImv.setVisibility(View.GONE);
                mRetryImv.animate().alpha(0f);
                mOkImv.setVisibility(View.VISIBLE);
                mOkImv.animate().alpha(1f);
                break;
            case RESULT_KO:
                mProgressBar.setVisibility(View.GONE);
                mRemoveImv.setVisibility(View.VISIBLE);
                mRetryImv.setVisibility(View.VISIBLE);
                mRetryImv.animate().alpha(1f);
                mOkImv.setVisibility(View.GONE);
                mOkImv.animate().alpha(0f);
                break;
        }
    }

    /**
     * A listener may be set or replaced at any time, since each click reads mCallback when it
     * happens.
     */
    public void bindListener(UploadPicturesListener listener) {
        this.mCallback = listener;
    }

    /**
     * Only stores the data; the row changes the next time buildData runs.
     */
    public void bindData(UploadPicData data) {
        mData = data;
    }


}
