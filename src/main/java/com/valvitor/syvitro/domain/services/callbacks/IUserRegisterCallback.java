/*
 * Retrofit callback for a candidate registration response that also receives, through setUser, the
 * User being registered.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.CandidateRegistration;
import com.valvitor.syvitro.data.entities.User;

import retrofit.Callback;

public interface IUserRegisterCallback extends Callback<CandidateRegistration> {
    void setUser(User user);
}
