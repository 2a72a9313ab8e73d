/*
 * Callback run by a popup menu when its mapped item is clicked.
 */
package com.valvitor.syvitro.app.services;

public abstract class OnClickMenuAction {
    public abstract void start();
}
