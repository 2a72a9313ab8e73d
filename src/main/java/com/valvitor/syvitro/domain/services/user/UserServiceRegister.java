/*
 * Registers a user with the server through the app's shared REST client, hashing the password and
 * attaching the device UID, campaign and source. A stored settings flag is sent as 1 or 0 to mark
 * the first login or register action after install. One of two registerUser overloads is used,
 * chosen by whether a Firebase token is present, and both report to a callback created once per
 * service instance.
 */
package com.valvitor.syvitro.domain.services.user;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.utils.DeviceUIDUtils;
import com.valvitor.syvitro.crosscutting.services.CryptoService;
import com.valvitor.syvitro.data.entities.User;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.IUserRegisterCallback;
import com.valvitor.syvitro.domain.services.callbacks.UserRegisterCallback;

/***
 * Sends user registration requests to the server.
 */
public class UserServiceRegister implements IUserServiceRegister {

    private IUserRegisterCallback userRegisterCallback;

    public UserServiceRegister() {
        userRegisterCallback = new UserRegisterCallback();
    }

    /**
     * call the server to register user
     *
     * @param user user to register
     */
    public void call(User user, String campaign, int sourceRegister, String firebaseJwt) {
        // The callback gets the user before the request goes out, and every call on this instance
        // reuses that same callback object.
        userRegisterCallback.setUser(user);

        IAPIService apiService = App.restClient.getApiService();
        boolean isFirstAction = isFirstActionAfterInstall();

        // A null or empty token selects the overload that has no token argument.
        if (firebaseJwt == null || firebaseJwt.isEmpty()) {
            apiService.registerUser(isFirstAction ? 1 : 0,
                    sourceRegister,
                    user.username,
                    user.email,
                    CryptoService.computeHash(user.password),
                    user.name,
                    campaign,
                    DeviceUIDUtils.Companion.getDeviceUID(),
                    user.acceptPolicyGDPR,
                    user.acceptInfoGDPR,
                    userRegisterCallback);
        } else {
            apiService.registerUser(isFirstAction ? 1 : 0,
                    sourceRegister,
                    user.username,
                    user.email,
                    CryptoService.computeHash(user.password),
                    user.name,
                    campaign,
                    DeviceUIDUtils.Companion.getDeviceUID(),
                    user.acceptPolicyGDPR,
                    user.acceptInfoGDPR,
                    firebaseJwt,
                    userRegisterCallback);
        }
    }

    private boolean isFirstActionAfterInstall() {
        return App.settingsService.getStoredParamBoolean("is_first_login_register_action_after_install");
    }

}
