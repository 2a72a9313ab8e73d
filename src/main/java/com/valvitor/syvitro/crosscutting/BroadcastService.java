/*
 * Wraps a stored Android Context to send broadcasts: both public methods build an Intent, then
 * share send, which sets the action and broadcasts through that Context.
 */
package com.valvitor.syvitro.crosscutting;

import android.content.Context;
import android.content.Intent;

public class BroadcastService implements IBroadcastService {

    Context context;

    public BroadcastService(Context context) {
        this.context = context;
    }

    @Override
    public void sendBroadcast(String action) {
        Intent intent = new Intent();
        send(intent, action);
    }

    @Override
    public void sendExplicit(String action, Class broadcastReceiver) {
        // Sets the receiver class as the component, so the broadcast is explicit and goes only to
        // that receiver.
        Intent intent = new Intent(context, broadcastReceiver);
        send(intent, action);
    }

    private void send(Intent intent, String action) {
        intent.setAction(action);
        context.sendBroadcast(intent);
    }
}
