package com.valvitor.syvitro.app.candidate.service;

import com.valvitor.syvitro.App;

public class LoginService {

    /**
     * Logged in means a stored user id that is neither null nor empty; an empty string counts as
     * logged out.
     */
    public static boolean isLogged() {
        String userId = App.settingsService.getUserId();

        return userId != null && userId.length() > 0;
    }
}
