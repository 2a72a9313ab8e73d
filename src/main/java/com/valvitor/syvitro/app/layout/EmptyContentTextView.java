/*
 * Builds a padded, full-width TextView that shows a message inside a FlowLayout and toggles it on
 * and off. Showing the message centers the container's gravity, and hiding it sets the gravity
 * back to left. The two-argument constructor attaches the view right away; hide, show and
 * addViewToContainer all need the container that only that constructor sets.
 */
package com.valvitor.syvitro.app.layout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.apmem.tools.layouts.FlowLayout;

public class EmptyContentTextView {

    private Context context;
    private TextView textView;
    private FlowLayout flowLayoutContainer;

    public EmptyContentTextView(Context context) {
        this.context = context;
        prepareTextView();
    }

    public EmptyContentTextView(Context context, FlowLayout parent) {
        flowLayoutContainer = parent;
        this.context = context;
        prepareTextView();
        addViewToContainer();
    }

    private void prepareTextView() {
        textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Ten density-independent pixels are converted to pixels on all four sides, e.g. 20 px on
        // a screen with density 2.0.
        int padding = getDp(10);
        textView.setPadding(padding, padding, padding, padding);
    }

    /**
     * applyDimension multiplies by the screen density and the int cast truncates, so 1.5 dp at
     * density 1.5 gives 2.25, which becomes 2 px.
     */
    private int getDp(float pValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pValue, context.getResources().getDisplayMetrics());
    }

    public void addViewToContainer() {
        flowLayoutContainer.addView(textView);
    }

    public void setContentText(String text) {
        textView.setText(text);
    }

    public void hide() {
        // The visibility check makes a repeated hide skip the gravity change; show uses the same
        // guard.
        if (textView.getVisibility() != View.GONE) {
            flowLayoutContainer.setGravity(Gravity.LEFT);
            textView.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (textView.getVisibility() != View.VISIBLE) {
            flowLayoutContainer.setGravity(Gravity.CENTER);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public TextView getTextView() {
        return textView;
    }
}
