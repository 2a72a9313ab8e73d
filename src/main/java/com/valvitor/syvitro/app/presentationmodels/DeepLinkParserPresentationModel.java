package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IDeepLinkParserActivity;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementacion del presentation model para la clase DeepLinkParserActivity
 */
public class DeepLinkParserPresentationModel extends DeepLinkPresentationModelBase
    implements IDeepLinkParserPresentationModel {

    private Uri deepLinkUri;



    /**
     * Initializes a new instance of the {@link DeepLinkParserPresentationModel} class.
     *
     * @param context The context in which the activity was started.
     */
    public DeepLinkParserPresentationModel(Context context) {
        // The false flag is passed to the base class. Its meaning is defined there.
        super(context, false);
    }

    @Override
    public void openDeepLink() {
        Intent intent = view.getIntent();

        // An intent without a data URI is ignored entirely, so no next activity is launched from
        // here.
        if (intent != null && intent.getData() != null) {
            String portal = getPortalString();
            deepLinkUri = intent.getData();
            String path = deepLinkUri.getPath();
            boolean isDeepLinkFromThisPortal = isDeepLinkFromThisPortal(portal);
            String jobOfferId = getEmbeddedJobOfferIdFromPath(path);
            launchNextActivity(isDeepLinkFromThisPortal, jobOfferId);
        }
    }

    /**
     * Obtiene el host del portal
     *
     * @return String con el host del portal
     */
    private String getPortalString() {
        return App.settingsService.getStoredParamString("com.readarbor.syvitro.SETTING_HTTPHOST");
    }


    /**
     * Verifica que el deep link pertenezca al actual dominio
     *
     * @param portal host del portal
     * @return True si el deeplink pertenece al dominio, de lo contrario false
     */
    private boolean isDeepLinkFromThisPortal(String portal) {
        // Only the hosts with subdomains removed are compared, so two links that differ only by
        // subdomain count as the same portal.
        String deepLinkHostName = getHostWithoutSubdomain(deepLinkUri);
        String portalHostName = getHostWithoutSubdomain(portal);
        return deepLinkHostName.equals(portalHostName);
    }

    /**
     * Obtiene la oferta de la cual el deep link tiene configurado un id, es anulable
     *
     * @param path Path de la url
     * @return Si se encuentra la oferta se devuelve el id; de lo contrario devuelve nulo
     */
    private String getEmbeddedJobOfferIdFromPath(String path) {
        String encryptedId = null;

        if(path != null && path.length() > 0) {
            String pathPrefix = view.getString(R.string.DEEP_LINK_PATH_PREFIX);
            // Example: with prefix "/offer-", the path "/offer-some-title-ABC" gives group 2 =
            // "ABC". The first group is greedy, so the id is whatever follows the last hyphen. A
            // path containing any further "/" does not match.
            String pattern = String.format("^%1$s([^/]+)-([^/]+)$", pathPrefix);
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(path);

            // if we find a match, get the group
            if (m.find() && m.groupCount() >= 2)  {
                // The group is only read after a successful find, so it cannot be null here.
                encryptedId = m.group(2).toString();
            }
        }

        return encryptedId;
    }



    /**
     * Redirecciona a las diferentes interfaces dependiendo del resultado del deep link
     *
     * @param isDeepLinkFromThisPortal "True" si el deep link proviene del mismo portal
     * @param jobOfferId Id de la oferta contenida en el deep link, puede ser nulo
     */
    private void launchNextActivity(boolean isDeepLinkFromThisPortal, String jobOfferId) {
        // Null and empty ids are treated the same, so either one leads to the home screen.
        boolean jobOfferIsNotAnEmptyString = false;
        if (!ValidationParams.isEmptyString(jobOfferId)) {
            jobOfferIsNotAnEmptyString = true;
        }

        // An id from another portal opens the different-portal screen with the full URI. A link
        // without an id opens home, whichever portal it came from.
        if (jobOfferIsNotAnEmptyString && isDeepLinkFromThisPortal) {
            ((IDeepLinkParserActivity) view).startJobOfferActivity(jobOfferId);
        } else if (jobOfferIsNotAnEmptyString && !isDeepLinkFromThisPortal) {
            ((IDeepLinkParserActivity) view).startDifferentPortalActivity(deepLinkUri);
        } else {
            ((IDeepLinkParserActivity) view).startHomeActivity();
        }
    }

}
