package com.valvitor.syvitro.domain.services.user;

/** Emulated login request body: the user e-mail and the device id. */
public class EmulatedLoginRequest {
    private String username;
    private String password;

    public EmulatedLoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
