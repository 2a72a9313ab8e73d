/*
 * Has no fields, so an instance carries only its type.
 */
package com.valvitor.syvitro.domain.users.events;

public class OnUserSettingsLoadingFailed {

    public OnUserSettingsLoadingFailed() {
    }

}
