package com.valvitor.syvitro.data.entities;

import com.valvitor.syvitro.App;

/**
 * Base class to REST services request.
 */

public class BaseRequest
{
    // Short field names are the serialized request keys
    private int a;
    private int l;
    private int p;

    /**
     * Every request carries portal, app and platform ids; the portal id is read from settings at
     * construction time.
     */
    public BaseRequest()
    {
        setPortalId(App.settingsService.getPortalId());
        setAppId(12);
        setPlatformId(Integer.parseInt("1"));
    }

    public void setAppId(int appId)
    {
        this.a = appId;
    }

    public void setPlatformId(int platformId)
    {
        this.l = platformId;
    }

    public void setPortalId(int portalId)
    {
        this.p = portalId;
    }
}
