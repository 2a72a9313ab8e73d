/*
 * Binds an ad listener to the container it toggles and the entity it updates.
 */
package com.valvitor.syvitro.app.core.ads;

import android.view.ViewGroup;

import com.valvitor.syvitro.domain.ads.entities.EntityWithAd;

public interface IAdListener {
    void destroy();
    void setContainer(final ViewGroup container);
    void setEntity(final EntityWithAd entity);
}
