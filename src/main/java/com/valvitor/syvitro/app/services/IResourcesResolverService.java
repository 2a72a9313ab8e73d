/*
 * Looks up drawable and string resources by a name given as a plain string.
 */
package com.valvitor.syvitro.app.services;

import android.graphics.drawable.Drawable;

public interface IResourcesResolverService {
    Drawable getDrawableFromName(String nameOfResources);

    String getStringFromName(String nameOfResources);
}
