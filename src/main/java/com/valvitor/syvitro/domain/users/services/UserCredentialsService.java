/*
 * Writes the logged-in user's credentials and candidate profile into App.settingsService key-value
 * storage. The credentials path stores the auth token and the IP, then delegates to the candidate
 * path. The candidate path stores the ids, contact data, photo path, desired position,
 * verification flag, curriculum id and product, then posts CandidateSavedEvent.
 */
package com.valvitor.syvitro.domain.users.services;

import android.content.Context;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.domain.services.IIpService;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.IpService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;
import com.valvitor.syvitro.domain.users.events.CandidateSavedEvent;

public class UserCredentialsService implements IUserCredentialsService {
    IDeviceTokenService deviceTokenService = new DeviceTokenService();
    IIpService ipService = new IpService();
    ITaskExecutionService taskExecutionService = TaskExecutionService.getInstance();

    public UserCredentialsService(Context context) {
    }

    /**
     * Invalid credentials are ignored without error: nothing is stored and no event is posted.
     */
    @Override
    public void save(UserCredentials credentials) {
        if (UserCredentials.isValidToken(credentials)) {
            // The token is stored before the candidate, so it is already in storage when
            // CandidateSavedEvent is posted.
            saveTokenOnLocalStorage(credentials);
            save(credentials.candidate);
        }
    }

    /**
     * The event is posted last, after every value is stored, so subscribers that read settings see
     * the new values. The candidate must be non-null.
     */
    @Override
    public void save(Candidate candidate) {
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_USER_ID", candidate.userId);
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_CANDIDATE_ID", candidate.id);
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_LOGIN_EMAIL", candidate.email);
        App.settingsService.storeParam("com.valvitor.syvitro.SETTING_USER_CONTACT_NAME", candidate.contactName);
        App.settingsService.storeParam("user_profile_photo_path", candidate.photo);
        App.settingsService.storeParam("user_desired_position", candidate.getDesiredPosition());
        App.settingsService.storeParam("com.valvitor.syvitro.SETTING_USER_MAIL_VERIFIED", candidate.mailVerified);
        App.settingsService.storeCurriculumId(candidate.curriculumId);
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_CANDIDATE_PRODUCT", candidate.productId);

        eventBus.post(new CandidateSavedEvent());
    }


    private void saveTokenOnLocalStorage(UserCredentials credentials) {
        // The encrypted token is stored as received, alongside the IP carried in the same
        // credentials.
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_AUTH_TOKEN", credentials.encryptedToken); // Storing AuthToken on local settings
        App.settingsService.storeParam("setting_stored_ip", credentials.currentIp);
    }
}
