/*
 * Carries a URL and checks only that it is well formed.
 */
package com.valvitor.syvitro.domain.events;

import java.net.MalformedURLException;
import java.net.URL;

public class HitTrackingEvent {
    private String url;

    public String getUrl() {
        return url;
    }

    public HitTrackingEvent(String url) {
        this.url = url;
    }

    /**
     * java.net.URL rejects text without a protocol or with an unknown one. Reachability is never
     * checked.
     */
    public boolean isValid() {
        boolean isValid;
        try{
            new URL(this.url);
            isValid = true;
        }catch (MalformedURLException e){
            isValid = false;
        }
        return isValid;
    }
}
