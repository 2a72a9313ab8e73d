package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.crosscutting.enums.RegisterUserError;
import com.valvitor.syvitro.data.entities.User;

/**
 * Evento que se lanza cuando la operación de registrar un Usuario tiene error
 *
 */
public class RegisterUserErrorEvent {

    /**
     * User whose registration failed, kept so the receiver can show or retry it.
     */
    private User user;
    /**
     * Reason for the failure, taken from RegisterUserError.
     */
    private RegisterUserError registerUserError;

    public RegisterUserErrorEvent(User user, RegisterUserError error) {
        this.user = user;
        this.registerUserError = error;
    }

    public User getUser() {
        return user;
    }

    public RegisterUserError getError() {
        return registerUserError;
    }

}
