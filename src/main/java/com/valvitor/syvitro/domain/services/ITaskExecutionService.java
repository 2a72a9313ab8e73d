package com.valvitor.syvitro.domain.services;

import com.syvitro.library.crosscutting.IEventEmitter;

import java.util.concurrent.Callable;

/**
 * This interface describes the core of the methods for the task execution service
 * which controls the distribution of tasks like mutex (authToken renew mutex for the services)
 */

public interface ITaskExecutionService extends IEventEmitter {


    /**
     * Returns auth token renew mutex state
     * @return True if it's blocked
     */
    boolean isRenewAuthTokenBlocked();

    /**
     * Blocks auth token renew mutex
     */
    void blockRenewAuthToken();

    /**
     * Executes the execution of a call when authToken is renew and saved
     */
    void authTokenSavedSuccessfully();

    /**
     * Clears all collections, info, tasks, statesetc.. everything
     */
    void clear();

    /**
     * With this call you're checking if you can perform your service call at the moment.
     * If the credentials are still not ready for it the task will be stored. If the credentials are
     * updated all the stored task will be executed.
     * @param callable The service call and task to execute when credentials are ready
     * @return True if it executes directly, false if it is putted on hold
     */
    boolean callAuthTokenMutex(Callable callable);

    /**
     * Executed in case auth token save has failed
     */
    void authTokenSaveFailed();
}
