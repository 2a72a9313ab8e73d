/*
 * Contract for sending action broadcasts, either open or to one receiver class.
 */
package com.valvitor.syvitro.crosscutting;

public interface IBroadcastService {
    void sendBroadcast(String action);
    void sendExplicit(String action, Class broadcastReceiver);
}
