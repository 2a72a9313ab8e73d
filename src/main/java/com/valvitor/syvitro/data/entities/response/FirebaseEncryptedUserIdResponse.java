/*
 * Holds the user credentials returned for a user id, exposed through getCredentials.
 */
package com.valvitor.syvitro.data.entities.response;

import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;

public class FirebaseEncryptedUserIdResponse {
    UserCredentials credentials;

    public UserCredentials getCredentials() {
        return credentials;
    }
}
