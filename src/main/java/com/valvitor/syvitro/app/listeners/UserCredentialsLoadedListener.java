/*
 * Reacts to authentication and candidate events. It reports to the task execution service whether
 * saving the auth token succeeded, persists credentials and candidate data, refreshes user
 * settings and loads the candidate's applied ids. One shared instance is kept, created lazily by
 * getInstance.
 */
package com.valvitor.syvitro.app.listeners;

import android.content.Context;
import android.util.Log;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.screens.detail.detailFragment.useCases.GetAppliedIdsUseCase;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.domain.events.CandidateLoadedEvent;
import com.valvitor.syvitro.domain.events.UnauthorizedAPIResponseEvent;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;
import com.valvitor.syvitro.domain.users.events.OnUserCredentialsLoaded;
import com.valvitor.syvitro.domain.users.services.IUserCredentialsService;
import com.valvitor.syvitro.domain.users.services.IUserService;
import com.valvitor.syvitro.domain.users.services.UserCredentialsService;
import com.valvitor.syvitro.domain.users.services.UserService;

public class UserCredentialsLoadedListener extends EventBusListener implements IUserCredentialsLoadedListener {
    private static UserCredentialsLoadedListener instance = null;

    private final IUserCredentialsService userCredentialsService;
    private final IUserService userService;
    private final ITaskExecutionService taskExecutionService;

    private final GetAppliedIdsUseCase getAppliedIds = new GetAppliedIdsUseCase();

    protected UserCredentialsLoadedListener(Context context) {
        userCredentialsService = new UserCredentialsService(context);
        userService = new UserService();
        taskExecutionService = TaskExecutionService.getInstance();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static UserCredentialsLoadedListener getInstance(Context context) {
        if (instance == null) {
            instance = new UserCredentialsLoadedListener(context);
        }
        return instance;
    }

    /**
     * An unauthorized API response is reported as a failed token save.
     */
    public void onEvent(UnauthorizedAPIResponseEvent event) {
        taskExecutionService.authTokenSaveFailed();
    }

    public void onEvent(OnUserCredentialsLoaded event) {
        // A null or invalid event clears the cached applied ids before reporting failure.
        if (event == null || !event.isValid()) {
            getAppliedIds.clearIds();
            taskExecutionService.authTokenSaveFailed();
        } else {
            if (userCredentialsService != null) {
                // Credentials are saved before success is reported to the task execution service.
                userCredentialsService.save(event.getUserCredentials());
                taskExecutionService.authTokenSavedSuccessfully();
            }
            if (userService != null) {
                userService.refreshSettingsAsync(event.getUserCredentials().candidate.userId);
            }
            if (getAppliedIds != null) {
                try {
                    // The candidate id comes from the settings service, not from the event.
                    // subscribe() is called without handlers, and only exceptions thrown while
                    // building or subscribing are caught and logged at debug level.
                    getAppliedIds.loadIds(App.settingsService.getCandidateId()).subscribe();
                }catch (Exception e){
                    Log.d("LoadIds", "Could not load ids: " + e.getMessage());
                }
            }
        }
    }

    public void onEvent (CandidateLoadedEvent event){
        if (event == null){
            return;
        }
        // Null events or candidates are ignored. Otherwise the mail-verified flag is stored in
        // settings before the candidate is saved.
        Candidate candidate = event.getCandidate();
        if (candidate == null){
            return;
        }
        //email verification
        App.settingsService.setUserMailVerified(candidate.mailVerified);
        //save candidate info
        userCredentialsService.save(candidate);
    }

}
