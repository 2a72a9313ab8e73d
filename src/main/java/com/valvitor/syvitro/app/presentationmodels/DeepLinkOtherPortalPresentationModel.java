/*
 * Builds the title for a deep link that points to another portal. The Hosts dictionary arrives
 * through onEvent, and the original link's host, minus its first label, is matched against each
 * dictionary host to find a portal id. That id is then looked up among the brand's available
 * portals. When a named portal is found, the title names it and the user's stored portal.
 * Otherwise a generic message without a portal name is shown.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.net.Uri;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IDeepLinkOtherPortalActivity;
import com.valvitor.syvitro.app.entities.Country;
import com.valvitor.syvitro.crosscutting.annotations.Brand;
import com.valvitor.syvitro.crosscutting.defaultDictionaryValues.AvailablePortals;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.domain.events.DictionaryLoadedEvent;
import com.valvitor.syvitro.domain.services.DictionaryService;
import com.valvitor.syvitro.domain.services.IDictionaryService;

import java.util.Map;

public class DeepLinkOtherPortalPresentationModel extends DeepLinkPresentationModelBase implements IDeepLinkOtherPortalPresentationModel {

    private IDictionaryService dictionaryService;

    public DeepLinkOtherPortalPresentationModel(Context context) {
        super(context);
        dictionaryService = new DictionaryService(context);
    }

    @Override
    public void registerBus() {
        super.registerBus();
        // The request starts after the base registration, and its result comes back as a
        // DictionaryLoadedEvent handled by onEvent below.
        dictionaryService.getDictionaryAsync(Dictionary.Hosts);
    }

    public void onEvent(DictionaryLoadedEvent event){

        // Loaded events for any other dictionary type are ignored, so the title is only set from
        // the Hosts dictionary.
        if(event.getDictionaryType().equals(Dictionary.Hosts)){

            Uri originalUri = (Uri)view.getIntent().getParcelableExtra("originalDeepLink");

            // Returns -1 when no dictionary host matches, which leaves the generic message in
            // place.
            int portalId = getJobOfferPortal(originalUri, event.getDictionary());
            String customMessage = view.getResources().getString(R.string.text_deep_link_other_portal_error_message_open_app_without_portal_name);

            if(portalId > 0){

                Country country = null;

                Country[] portals = AvailablePortals.get(Brand.SyviTro);

                for(Country portalCountry : portals){

                    // Null slots in the portal array are skipped instead of dereferenced.
                    if (portalCountry == null)
                        continue;

                    if(portalCountry.getPortalId() == portalId) {
                        country = portalCountry;
                        break;
                    }

                }

                // A matched portal with an empty name keeps the generic message, as does a portal
                // id not found in the array.
                if(country != null && !StringUtils.isEmpty(country.getName())){
                    String portalName = country.getName();
                    customMessage = getDefaultMessage(portalName);
                }

            }

            ((IDeepLinkOtherPortalActivity)view).setTitleValue(customMessage);
        }

    }

    private int getJobOfferPortal(Uri uri, Map<Integer, String> portalDictionary){

        int portalId = -1;

        String originalBaseHostname = getHostWithoutSubdomain(uri);

        for(Map.Entry<Integer, String> item : portalDictionary.entrySet()){

            String baseHostname = getHostWithoutSubdomain(item.getValue());

            if(baseHostname.equals(originalBaseHostname)){
                portalId = item.getKey();
                break;
            }

        }

        return portalId;

    }

    private String getDefaultMessage(String portalName) {
        // The user's current portal, read from stored settings, fills the second format slot.
        String myPortal = App.settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_PORTAL");
        String message = view.getResources().getString(R.string.text_deep_link_other_portal);
        // The found portal name fills the first placeholder of the string resource and the stored
        // portal the second.
        return String.format(message, portalName, myPortal);
    }

}
