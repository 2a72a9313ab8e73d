/*
 * A ListView subclass that adds no behavior; its three constructors only pass through to ListView,
 * so it can be created in code or inflated from XML with attributes and a style.
 */
package com.valvitor.syvitro.app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class JobOfferListWithAds extends ListView {

    public JobOfferListWithAds(Context context) {
        super(context);
    }

    public JobOfferListWithAds(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobOfferListWithAds(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
