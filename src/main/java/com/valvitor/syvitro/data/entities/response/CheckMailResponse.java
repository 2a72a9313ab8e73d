/*
 * Holds a single boolean flag that tells whether an email address is already registered.
 */
package com.valvitor.syvitro.data.entities.response;

public class CheckMailResponse {
    boolean isRegistered;

    public boolean isRegistered() {
        return isRegistered;
    }
}
