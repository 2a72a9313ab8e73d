/*
 * Reduces a host to everything after its first dot-separated label, starting from either a Uri or
 * a URL string, so hosts that differ only in their first label compare equal.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.net.Uri;

public class DeepLinkPresentationModelBase extends BasePresentationModel {

    public DeepLinkPresentationModelBase(Context context) {
        super(context);
    }

    public DeepLinkPresentationModelBase(Context context, boolean usingControllers) {
        super(context, usingControllers);
    }

    protected String getHostWithoutSubdomain(Uri uri){
        String host = uri.getHost();

        String hostname = "";

        // A Uri with no host gives an empty string instead of null.
        if(host == null)
            return "";
        else
            hostname = host;

        return removeSubdomainFromHost(hostname);

    }

    protected String getHostWithoutSubdomain(String url){

        if(url != null)
            url = url.replaceFirst("http[s]?://","").replaceAll("/.*","");

        return removeSubdomainFromHost(url);

    }

    protected String removeSubdomainFromHost(String host){

        if(host != null)
            host =  host.replaceFirst("[^\\.]+\\.","");

        return host;

    }

}
