/*
 * Contract for storing login credentials or candidate data locally; completion is signalled
 * through the event emitter it extends.
 */
package com.valvitor.syvitro.domain.users.services;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;

public interface IUserCredentialsService extends IEventEmitter {
    void save(UserCredentials credentials);
    void save(Candidate candidate);
}
