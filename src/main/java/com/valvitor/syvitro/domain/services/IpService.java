/*
 * Detects whether the device's IPv4 address differs from the one kept in settings under
 * setting_stored_ip. loadCurrentIp scans the network interfaces and caches an address in
 * currentIp. hasStoredIpChanged refreshes that cache before comparing, and getCurrentIp returns
 * whatever was cached last. The class reads the stored value but never writes it.
 */
package com.valvitor.syvitro.domain.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Services used to get IP information
 */
public class IpService implements IIpService {

    static final String TAG = IpService.class.getSimpleName();

    private String currentIp;

    @Override
    public boolean hasStoredIpChanged() {

        boolean result = false;

        loadCurrentIp();

        String storedIp = getStoredIp();

        // An empty current address, such as after a lookup failure, counts as unchanged, so a null
        // or different stored value yields true only when a current address exists.
        if (!ValidationParams.isEmptyString(currentIp)) {
            if (!currentIp.equals(storedIp)) {
                result = true;
            }
        }

        if (result) {
            log.i(getClass().getSimpleName(), "hasStoredIpChanged", "Ip has changed. Old: " + storedIp + ", New: " + currentIp);
        }

        return result;
    }

    @Override
    public void loadCurrentIp() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            // Every non-loopback IPv4 address overwrites the previous one, so the cache ends with
            // the last one in enumeration order; if none is found, the earlier cached value stays.
            for (NetworkInterface networkInterface : interfaces) {
                List<InetAddress> addresses = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress address : addresses) {
                    if (!address.isLoopbackAddress()) {
                        if (address instanceof Inet4Address) {
                            String ip = address.getHostAddress().toUpperCase();
                            if (!ValidationParams.isEmptyString(ip)) {
                                setCurrentIp(ip);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            log.i(getClass(), "loadCurrentIp", "Exception: " + ex.getMessage());
            // On failure the cache is emptied, which makes hasStoredIpChanged report no change.
            setCurrentIp("");
        }
    }

    protected void setCurrentIp(String actualIp) {
        currentIp = actualIp;
    }

    private String getStoredIp() {
        return App.settingsService.getStoredParamString("setting_stored_ip");
    }

    @Override
    public String getCurrentIp() {
        return currentIp;
    }
}
