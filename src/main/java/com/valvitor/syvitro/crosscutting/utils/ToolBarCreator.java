/*
 * Installs a toolbar as an activity's support action bar, with a custom up indicator and either a
 * title or a logo view, set through a builder. All setup happens in the private constructor, so
 * build applies it to the activity at once. The resulting object keeps only the toolbar.
 */
package com.valvitor.syvitro.crosscutting.utils;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valvitor.syvitro.R;

public class ToolBarCreator {

    private Toolbar toolbar;

    public static class ToolBarBuilder {

        private AppCompatActivity activity;
        private Toolbar toolbar;
        /**
         * Stays 0 when iconRes is never called, and that 0 is passed straight to
         * setHomeAsUpIndicator.
         */
        private int iconResource;
        /**
         * Left null unless title is called; a null title selects logo mode in
         * manageTitleVisibility.
         */
        private String title;


        public ToolBarBuilder(AppCompatActivity activity, Toolbar toolbar) {
            this.activity = activity;
            this.toolbar = toolbar;
        }

        public ToolBarBuilder iconRes(int iconResource) {
            this.iconResource = iconResource;
            return this;
        }

        public ToolBarBuilder title(String title) {
            this.title = title;
            return this;
        }

        public ToolBarCreator build() {
            return new ToolBarCreator(this);
        }

    }

    private ToolBarCreator(ToolBarBuilder builder) {
        AppCompatActivity activity = builder.activity;
        this.toolbar = builder.toolbar;
        int iconResource = builder.iconResource;
        String title = builder.title;

        // Must run before getSupportActionBar, which then returns the action bar backed by this
        // toolbar.
        activity.setSupportActionBar(toolbar);
        final ActionBar actionBar = activity.getSupportActionBar();

        // When no action bar is available, none of the up, icon or title settings are applied.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(iconResource);
            manageTitleVisibility(title, actionBar);
        }
    }

    private void manageTitleVisibility(String title, ActionBar actionBar) {
        String mTitle = title;

        // findViewById returns null when the toolbar has no R.id.toolbar_logo child, which is why
        // both branches check for null.
        View logoView = toolbar.findViewById(R.id.toolbar_logo);

        // A null title clears the text and shows the logo. An empty string still counts as a
        // title, so it hides the logo and shows an empty title.
        if (mTitle == null) {
            actionBar.setTitle("");
            if (logoView != null)
                logoView.setVisibility(View.VISIBLE);
        } else {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(mTitle);
            if (logoView != null)
                logoView.setVisibility(View.GONE);
        }

    }


}
