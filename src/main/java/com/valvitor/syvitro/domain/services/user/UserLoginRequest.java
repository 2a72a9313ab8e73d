package com.valvitor.syvitro.domain.services.user;

/** Login request body: user name and password. */
public class UserLoginRequest {
    private String username;
    private String password;

    public UserLoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
