package com.valvitor.syvitro.domain.services;

import android.arch.core.util.Function;

import com.syvitro.library.crosscutting.utils.ILoggable;

/**
 * Contract implemented by AuthenticationService: a password login reported to a listener, logout,
 * and two checks (an email, and the current Firebase user) that return their result through a
 * Function.
 */
public interface IAuthenticationService extends ILoggable{
    void setOnLoginListener(AuthenticationService.LoginAuthenticationListener listener);
    void getAuthTokenAsync(String username, String password, String actualIp, int loginFrom);
    void logout();
    void checkMail(String mail, Function<com.valvitor.syvitro.domain.services.AuthenticationService.Status, Void> voidCallback);

    void checkFirebaseUserState(Function<AuthenticationService.CheckFirebaseUserStateResult, Void> callback);
}
