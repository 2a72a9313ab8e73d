package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.net.Uri;

/**
 * Base class that handles common presentation model methods for both forms of register (sign up) or
 * Login
 */
public class LoginRegisterPresentationModel extends BasePresentationModel {

    public LoginRegisterPresentationModel(Context context) {
        super(context);
    }

    public LoginRegisterPresentationModel(Context context, boolean shouldRegisterBus) {
        super(context, shouldRegisterBus);
    }

    /**
     * Returns an empty string when the URI has no host.
     */
    protected String getHostWithoutSubdomain(Uri domain) {

        String hostName = domain.getHost();

        if (hostName == null) {
            return "";
        }

        return removeSubdomainFromHost(hostName);
    }

    /**
     * Subdomains are any portion of the host that is not the domain
     * se asume que el dominio es .com, .info, .re, .pe, .pa, etc
     *
     * @param domain raw domain on the form: http://www.portal.example
     * @return the host without its first label
     */
    protected String getHostWithoutSubdomain(String domain) {

        if (domain != null) {
            // Strips the scheme and then everything from the first slash on, leaving the host.
            domain = domain.replaceFirst("http[s]?://", "");
            domain = domain.replaceAll("/.*", "");
        }

        return removeSubdomainFromHost(domain);
    }

    protected String removeSubdomainFromHost(String host) {
        if (host != null) host = host.replaceFirst("[^\\.]+\\.", "");
        return host;
    }
}
