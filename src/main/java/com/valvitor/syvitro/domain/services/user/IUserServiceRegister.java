/*
 * Declares a single registration call taking a user, campaign, source code and token.
 */
package com.valvitor.syvitro.domain.services.user;

import com.valvitor.syvitro.data.entities.User;

public interface IUserServiceRegister {
    void call(User user, String campaign, int sourceRegister, String firebaseJwt);
}
