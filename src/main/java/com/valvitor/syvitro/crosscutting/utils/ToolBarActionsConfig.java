/*
 * Bundles a context, an ordered list of icon resource ids and one click listener. They are
 * assembled through a builder, whose addItem calls append icons in call order. The built config
 * holds the builder's own list, so icons added to the builder after build also show up in the
 * config.
 */
package com.valvitor.syvitro.crosscutting.utils;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ToolBarActionsConfig {

    private Context mContext;
    private List<Integer> mResourceItemIcons;
    private View.OnClickListener mOnClickListener;

    public Context getContext() {
        return mContext;
    }

    public List<Integer> getIcons() {
        return mResourceItemIcons;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    private ToolBarActionsConfig(Builder builder) {
        mContext = builder.context;
        mResourceItemIcons = builder.resourceItemIcons;
        mOnClickListener = builder.onClickListener;
    }

    public static class Builder {

        private Context context;
        private List<Integer> resourceItemIcons;
        /**
         * Stays null unless withClickListener is called; only one listener is kept, and a second
         * call replaces the first.
         */
        private View.OnClickListener onClickListener;

        public Builder(Context context) {
            // Starts empty, so a config built without any addItem calls has an empty list rather
            // than null.
            this.resourceItemIcons = new ArrayList<>();
            this.context = context;
        }

        public Builder addItem(int resourceItemIcon) {
            this.resourceItemIcons.add(resourceItemIcon);
            return this;
        }

        public Builder withClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public ToolBarActionsConfig build() {
            return new ToolBarActionsConfig(this);
        }
    }

}
