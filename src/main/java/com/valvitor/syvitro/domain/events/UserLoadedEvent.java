/*
 * Carries the user that was loaded, stored as given and returned by getUser.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.User;

public class UserLoadedEvent {

    private User user;

    public User getUser() {
        return user;
    }

    public UserLoadedEvent(User user) {
        this.user = user;
    }
}
