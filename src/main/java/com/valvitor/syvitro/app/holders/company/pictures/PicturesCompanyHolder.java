/*
 * Shows one company picture in a row and reports taps on it. bindUrl and bindListener store the
 * URL and the callback, and buildData loads the image. A click listener attached once in the
 * constructor hands the URL, the current adapter position and the image view to the callback.
 */
package com.valvitor.syvitro.app.holders.company.pictures;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class PicturesCompanyHolder extends BaseViewHolder {

    /**
     * Kept only so buildData can hand it to Picasso.
     */
    private final Context mContext;
    private ImageView mImv;
    private String mUrl;
    private View mView;
    private OnPictureClickListener mCallback;

    public PicturesCompanyHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mView = itemView;
        loadViews(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so a row that has moved since it was bound
                // reports where it is now.
                mCallback.onPictureClicked(mUrl, getAdapterPosition(),mImv);

            }
        });

    }

    @Override
    public void loadViews(View view) {
        mImv = (ImageView) view.findViewById(R.id.company_picture_imv);
    }

    @Override
    public void buildData() {
        // A null or empty URL shows the ico_user_profile drawable instead, so a recycled row does
        // not keep the previous picture.
        if (mUrl != null && !mUrl.isEmpty()) {
            Picasso.with(mContext).load(mUrl).into(mImv);
        } else {
            mImv.setImageResource(R.drawable.ico_user_profile);
        }
    }

    public void bindUrl(String url) {
        this.mUrl = url;
    }

    public void bindListener(OnPictureClickListener listener) {
        this.mCallback = listener;
    }

    public interface OnPictureClickListener {
        void onPictureClicked(String pictureUrl, int position, View imageView);
    }

}
