/*
 * Pairs the user that was registered with the candidate registration data for that registration,
 * both stored as given.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.CandidateRegistration;
import com.valvitor.syvitro.data.entities.User;

/**
 * Evento que se lanza cuando la operación de registrar un Usuario es exitosa
 *
 */
public class RegisterUserSuccessEvent {

    private User userToRegister;
    private CandidateRegistration candidateRegistration;

    /**
     * Neither argument is checked, so a null user or registration passes straight through to the
     * getters.
     */
    public RegisterUserSuccessEvent(User user, CandidateRegistration registration) {
        this.userToRegister = user;
        this.candidateRegistration = registration;
    }

    public User getUser() {
        return userToRegister;
    }

    public CandidateRegistration getRegistration(){
        return candidateRegistration;
    }
}
