/*
 * Wraps loaded user credentials, which may be null; isValid is true only when they are present and
 * report themselves valid.
 */
package com.valvitor.syvitro.domain.users.events;

import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;

public class OnUserCredentialsLoaded {

    private UserCredentials userCredentials;

    public OnUserCredentialsLoaded(UserCredentials userCredentials) {
        this.userCredentials = userCredentials;
    }

    public UserCredentials getUserCredentials() {
        return userCredentials;
    }

    public boolean isValid()
    {
        return userCredentials != null && userCredentials.isValid();
    }
}
