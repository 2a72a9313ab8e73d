package com.valvitor.syvitro.domain.services;

import com.syvitro.library.crosscutting.utils.ILoggable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Lazy singleton holding a queue of calls deferred while the auth token is being renewed.
 * getInstance has no synchronization.
 */
public class TaskExecutionService implements ITaskExecutionService, ILoggable
{
    private static final String TAG = "TaskExecutionService";

    /**
     * Flag to detect if the renewauth service is running. When that happens all calls should
     * wait (stored in callableTasksAuthTokenMutex) for renewauth to be ready before executing.
     */
    protected static boolean renewAuthTokenMutex = false;

    /**
     * Tasks run in FIFO order once the token is saved, and are dropped if saving fails.
     */
    protected List<Callable> callableTasksAuthTokenMutex = new ArrayList<>();

    private static TaskExecutionService instance = null;

    protected TaskExecutionService()
    {
    }

    public static TaskExecutionService getInstance()
    {
        if (instance == null)
        {
            instance = new TaskExecutionService();
        }

        return instance;
    }

    @Override
    public boolean isRenewAuthTokenBlocked()
    {
        return renewAuthTokenMutex;
    }

    @Override
    public void blockRenewAuthToken()
    {
        log.i(TAG, "blockRenewAuthToken");
        renewAuthTokenMutex = true;
    }

    /**
     * This gets called when the authtoken renew service has worked and the authentication credentials are available.
     * It releases the mutex and executes the stored tasks.
     */
    @Override
    public void authTokenSavedSuccessfully()
    {
        log.i(TAG, "authTokenSavedSuccessfully");
        // The mutex is released before the queue is drained, so tasks that call callAuthTokenMutex
        // during the drain run at once.
        releaseAuthToken();
        executeTasksAuthTokenMutex();
    }

    @Override
    public void clear()
    {
        log.i(TAG, "clear");
        this.callableTasksAuthTokenMutex.clear();
    }

    /**
     * This task mutex is used when you want to call a service but the AuthToken is being renewed, this calls fills a collection where the collection will be run
     * when the authtoken is renewed and ready
     * @param task The task to execute
     */
    @Override
    public boolean callAuthTokenMutex(Callable task)
    {
        // A null task returns false without being queued.
        boolean completed = false;

        if (task != null)
        {
            // If the auth token is blocked add the task to go to the list
            if (isRenewAuthTokenBlocked())
            {
                log.i(TAG, "callAuthTokenMutex", "Auth Token Blocked. Adding Callable to list... " + task.toString());
                this.callableTasksAuthTokenMutex.add(task);
            }
            else
            {
                // If not blocked now call the callable task
                call(task);
                // true is returned even when the task threw, because call swallows exceptions.
                completed = true;
            }
        }

        return completed;
    }

    /**
     * This gets called when the authtoken renew service has failed for any reason.
     */
    @Override
    public void authTokenSaveFailed()
    {
        log.i(TAG, "authTokenSaveFailed");

        // Release the authentication token mutex
        releaseAuthToken();

        // We clear the possible flow
        clear();
    }

    private void releaseAuthToken()
    {
        log.i(TAG, "releaseAuthToken");
        renewAuthTokenMutex = false;
    }

    /**
     * This is called when a authtoken is saved succesfully.
     */
    private void executeTasksAuthTokenMutex()
    {
        log.i(TAG, "executeTasksAuthTokenMutex. Elements: " + this.callableTasksAuthTokenMutex.size());
        // The size is checked on each pass, so tasks added to the queue during the drain also run.
        while (this.callableTasksAuthTokenMutex.size() > 0)
        {
            log.i(TAG, "executeTasksAuthTokenMutex", "Bucle While");

            Callable callable = callableTasksAuthTokenMutex.remove(0);

            if (null != callable) {
                log.i(TAG, "executeTasksAuthTokenMutex", callable.toString());
                this.call(callable);
            }
        }
    }

    /**
     * We call the given task and continue the execution
     * @param task the task params
     */
    private void call(Callable task)
    {
        // Exceptions are logged and swallowed so one failing task does not stop the others in the
        // queue.
        try
        {
            log.i(TAG, "call", "Calling callable");

            task.call();
        }
        catch (Exception ex)
        {
            log.i(TAG, "call", "Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
}
