/*
 * Resolves drawables and strings from a readable name: the name is lowercased, trimmed, stripped
 * of accents and has its spaces turned into underscores, then looked up as a resource identifier
 * in the app's own package.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.text.Normalizer;

public class ResourcesResolverService implements IResourcesResolverService {

    public static final String DRAWABLE_RESOURCE = "drawable";
    public static final String STRING_RESOURCE = "string";

    private Context context;

    public ResourcesResolverService(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawableFromName(String nameOfResources) {
        int idResource = getIdResourceFromName(nameOfResources, DRAWABLE_RESOURCE);
        // getIdentifier returns 0 when nothing matches, so an unknown name gives null here and an
        // empty string in getStringFromName.
        if (idResource > 0) {
            return ContextCompat.getDrawable(context, idResource);
        } else {
            return null;
        }
    }

    @Override
    public String getStringFromName(String nameOfResources) {
        int idResource = getIdResourceFromName(nameOfResources, STRING_RESOURCE);
        if (idResource > 0) {
            return context.getResources().getString(idResource);
        } else {
            return "";
        }
    }

    private int getIdResourceFromName(String nameOfResources, String typeResource) {
        String packageName = context.getPackageName();
        String nameResourcesFormated = getNameResourcesFormated(nameOfResources);
        return context.getResources().getIdentifier(nameResourcesFormated, typeResource, packageName);
    }

    /**
     * Example: " Mañana Tarde" becomes "mañana tarde", then "manana tarde", then "manana_tarde";
     * only spaces are replaced, so other punctuation is kept.
     */
    private String getNameResourcesFormated(String string) {
        String stringFormated = string.toLowerCase().trim();
        stringFormated = stripAccents(stringFormated);
        stringFormated = stringFormated.replace(" ", "_");
        return stringFormated;

    }

    private String stripAccents(String string) {
        string = Normalizer.normalize(string, Normalizer.Form.NFD);
        // NFD splits each accented letter into a base letter and combining marks, and dropping
        // every non-ASCII character removes the marks; characters with no ASCII base letter
        // disappear entirely.
        string = string.replaceAll("[^\\p{ASCII}]", "");
        return string;
    }
}
