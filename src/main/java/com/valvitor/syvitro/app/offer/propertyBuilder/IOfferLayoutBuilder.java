/*
 * Supplies a layout resource id for the offer view.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.support.annotation.LayoutRes;

public interface IOfferLayoutBuilder {
    @LayoutRes int getLayout();
}
