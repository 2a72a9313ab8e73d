package com.valvitor.syvitro.app.core.ads.factories;

import com.google.android.gms.ads.AdSize;
import com.valvitor.syvitro.app.core.IBaseFactory;

/**
 * Narrows the generic factory so that it yields AdSize values keyed by origin.
 */
public interface IAdSizeFactory extends IBaseFactory<AdSize> {
    /**
     * Get an AdSize for the given origin.
     * @param origin the Ad's Origin. It could be any value defined in AdsOrigin
     * @return An AdSize.
     */
    AdSize get(int origin);
}
