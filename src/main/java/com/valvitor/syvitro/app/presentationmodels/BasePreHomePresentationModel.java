/*
 * Shared behaviour for the screens shown before home: the portal list, switching portal and
 * choosing the next screen. setAdapterOnListView loads the available portals asynchronously into a
 * PortalAdapter while a loading dialog is shown. openPortal switches to a selected portal through
 * the portal configuration service. The result comes back as events: a saved configuration leads
 * to redirect and an ads fetch, and a load error shows an error dialog. redirect goes to home or
 * to login/register, depending on avoidLoginRegisterPage and the REGISTER_LOGIN_HOME_PAGE
 * configuration.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IPreHomeActivity;
import com.valvitor.syvitro.app.adapters.PortalAdapter;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;
import com.valvitor.syvitro.app.entities.Country;
import com.valvitor.syvitro.app.search.entitiesORM.SeenOffers;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.portalConfiguration.IPortalConfigurationService;
import com.valvitor.syvitro.app.services.portalConfiguration.PortalConfigurationService;
import com.valvitor.syvitro.crosscutting.annotations.Brand;
import com.valvitor.syvitro.crosscutting.defaultDictionaryValues.AvailablePortals;
import com.valvitor.syvitro.crosscutting.settings.ISettingsService;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.data.entities.response.AdsResponse;
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedErrorEvent;
import com.valvitor.syvitro.domain.events.PortalConfigurationSavedEvent;
import com.valvitor.syvitro.domain.users.services.DeviceTokenService;
import com.valvitor.syvitro.domain.users.services.IDeviceTokenService;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 * Presentation model base para el comportamiento en la vista de prehome
 * </p>
 */
public abstract class BasePreHomePresentationModel extends BasePresentationModel implements IBasePreHomePresentationModel
{
    private static final String TAG = "BasePreHomePresentationModel";
    protected final IPreHomeActivity activity;
    private final IDeviceTokenService deviceTokenService;
    private final IPortalConfigurationService portalConfiguration;

    protected final ICustomDialogService customDialogService;
    protected final ISettingsService settingsService;

    /**
     * Package-private so subclasses can reset it; redirect ORs into it, so once true it stays true
     * until a subclass sets it back to false.
     */
    boolean avoidLoginRegisterPage = false;

    BasePreHomePresentationModel(IPreHomeActivity activity)
    {
        super(((Context) activity));
        this.activity = activity;
        this.deviceTokenService = new DeviceTokenService();
        // Obtained through getInstance with the activity rather than created here.
        this.portalConfiguration = PortalConfigurationService.getInstance((Activity) activity);
        this.customDialogService = new CustomDialogService((Context) activity);
        this.avoidLoginRegisterPage = false;
        this.settingsService = SettingsService.getInstance((Context) activity);

    }

    @Override
    public abstract void onResumedActivity();

    @Override
    public Activity getActivity()
    {
        return (Activity) activity;
    }

    @Override
    public void doChatAction()
    {
        //Do nothing
    }

    @SuppressWarnings("unused")
    public void onEvent(PortalConfigurationLoadedErrorEvent config)
    {
        customDialogService.dismissLoadingDialog();
        // Closes the loading dialog opened by openPortal before reporting the connection error.
        customDialogService.showErrorDialog(((Activity) activity).getString(R.string.an_error_ocurred_when_trying_connect_to_server));
    }

    @SuppressWarnings("unused")
    public void onEvent(PortalConfigurationSavedEvent config)
    {
        customDialogService.dismissLoadingDialog();

        // A null event neither redirects nor fetches ads.
        if (config != null)
        {
            redirect();
            // Runs after redirect, so ads are fetched in the background while navigation has
            // already started.
            getAds();
        }
    }

    private void getAds()
    {
        try
        {
            // Exceptions thrown while building the request are swallowed, so a failed ads call
            // never affects the portal change.
            Observable<AdsResponse> ca = App.restClient.getApiService().getAds();
            // The request runs on a new thread and results arrive on the main thread. Any stream
            // error is replaced by an empty AdsResponse, so save is still called on the emitted
            // response.
            ca.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(throwable -> new AdsResponse())
                    .subscribe(AdsResponse::save);
        }
        catch (Exception ignored)
        {

        }
    }

    @Override
    public void redirect()
    {
        log.i(TAG, "redirect", "");

        // Example: flag false and the configuration enabled opens login/register; with the
        // configuration disabled, the flag becomes true and home opens.
        avoidLoginRegisterPage = avoidLoginRegisterPage || !ConfigurationEnabled.isEnabled(Configuration.REGISTER_LOGIN_HOME_PAGE);

        if (avoidLoginRegisterPage)
        {
            activity.goToHomeActivity();
        }
        else
        {
            activity.goToLoginRegisterActivity();
        }
    }

    @Override
    public boolean hasPortal()
    {
        // A portal counts as chosen only when the stored portal id is positive.
        return App.settingsService.getPortalId() > 0;
    }

    @Override
    public void setAdapterOnListView(Context context, ListView countryList)
    {
        if (countryList != null)
        {
            PortalAdapter adapter = new PortalAdapter(context, this);
            countryList.setAdapter(adapter);
            customDialogService.showLoadingDialog();
            // Requests the portals available for the SyviTro brand.
            Observable<List<Country>> async = AvailablePortals.getAsync(Brand.SyviTro);

            // Dialogs are dismissed when the source completes or ends with an error.
            async.doOnCompleted(customDialogService::dismissAllDialogs)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(x -> {
                // An empty list leaves the adapter unchanged.
                if (!x.isEmpty())
                {
                    adapter.addAll(x);
                }
            }, throwable -> customDialogService.dismissAllDialogs());
        }
    }

    @Override
    public void openPortal(Country country)
    {
        log.i(TAG, "onCountrySelected", "Portal: " + country.getPortalId());


        // A portal id of zero or below is ignored, with no dialog and no settings change.
        if (country.getPortalId() > 0)
        {
            if (isLogged())
            {
                // A logged-in user's device token is expired before the portal changes.
                deviceTokenService.expire();
            }

            customDialogService.showLoadingDialog();
            App.settingsService.storeParam("portal_config_hash", "");// Esto forza a actualizar el portal al acceder
            portalConfiguration.changePortal(country.getPortalId());
            // Removes all stored SeenOffers rows when the portal changes.
            SeenOffers.truncate(SeenOffers.class);
        }
    }

}
