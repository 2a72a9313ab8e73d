/*
 * Handles a candidate registration result. On success it records analytics, stores the returned
 * encrypted id on the user given to setUser, and posts a success event. On failure it classifies
 * the error and posts an error event with the same user. setUser must be called before the
 * response arrives, because both paths use that user and success writes to it.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle;
import com.valvitor.syvitro.crosscutting.enums.RegisterUserError;
import com.valvitor.syvitro.data.entities.CandidateRegistration;
import com.valvitor.syvitro.data.entities.User;
import com.valvitor.syvitro.domain.events.RegisterUserErrorEvent;
import com.valvitor.syvitro.domain.events.RegisterUserSuccessEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;

public class UserRegisterCallback extends BaseCallback<CandidateRegistration> implements IUserRegisterCallback {

    /**
     * The quotes are part of the value, because the raw body text is matched exactly; a body
     * reading Invalid Email without quotes maps to UnknownError.
     */
    public static final String INVALID_EMAIL_MESSAGE = "\"Invalid Email\"";
    public static final String INVALID_PASSWORD_MESSAGE = "\"Invalid Password\"";
    public static final String INVALID_NAME_MESSAGE = "\"Invalid Name\"";

    /**
     * Maps exact body text to an error type; it is filled once in the static block and only read
     * after that.
     */
    private static final Map<String, RegisterUserError> errorMap = new HashMap<>();
    /**
     * Success assigns this user's id, and both events carry it.
     */
    private User user;

    static {
        errorMap.put(INVALID_EMAIL_MESSAGE, RegisterUserError.InvalidEmail);
        errorMap.put(INVALID_PASSWORD_MESSAGE, RegisterUserError.InvalidPassword);
        errorMap.put(INVALID_NAME_MESSAGE, RegisterUserError.InvalidName);
    }

    public UserRegisterCallback() {
        super("UserServiceRegister", "registerUser()");
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void success(CandidateRegistration candidateRegistration, Response response) {
        App.settingsService.storeParam("is_first_login_register_action_after_install", false);
        // The analytics user id joins the portal id and the encrypted user id with a hyphen.
        App.firebaseAnalytics.setUserId(App.settingsService.getPortalId() + "-" + candidateRegistration.encryptedUserId);
        App.firebaseAnalytics.logEvent("first_register_ok", new FirebaseBundle.Builder().build());
        // The id is set before the event is posted, so listeners see the registered id.
        user.id = candidateRegistration.encryptedUserId;
        eventBus.post(new RegisterUserSuccessEvent(user, candidateRegistration));
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        RegisterUserError errorType = getUserErrorType(error);
        eventBus.post(new RegisterUserErrorEvent(user, errorType));
    }

    /**
     * Starts from UnknownError and replaces it only when one of the two status checks matches; the
     * body is read only in the bad-request case.
     */
    private RegisterUserError getUserErrorType(RetrofitError error) {
        RegisterUserError errorType = RegisterUserError.UnknownError;
        if (isResponseStatusForbidden(error)) {
            errorType = RegisterUserError.AlreadyRegistered;
        } else if (isResponseStatusBadRequest(error)) {
            errorType = getBadResponseError(error);
        }
        return errorType;
    }

    /**
     * A message missing from errorMap, including a null message, yields UnknownError.
     */
    private RegisterUserError getBadResponseError(RetrofitError error) {
        RegisterUserError errorType;
        String message = getMessageFromError(error);
        RegisterUserError asTypeObject = errorMap.get(message);
        if (asTypeObject == null) {
            errorType = RegisterUserError.UnknownError;
        } else {
            errorType = asTypeObject;
        }
        return errorType;

    }

    /**
     * Returns null when there is no error or no response, or when reading fails; an IOException is
     * logged, not rethrown.
     */
    private String getMessageFromError(RetrofitError error) {
        String message = null;
        if (error == null || error.getResponse() == null) {
            return message;
        }
        Response response = error.getResponse();
        TypedInput body = response.getBody();


        try {
            message = tryGetMessageFromError(body);

        } catch (IOException e) {
            log.e(this.getClass().getSimpleName(), "getMessageFromError", e);
        }


        return message;
    }

    /**
     * Reads the whole body and decodes it with the charset named in its MIME type; the stream is
     * closed in finally even if decoding throws.
     */
    private String tryGetMessageFromError(TypedInput body) throws IOException {

        if (body == null) {
            return null;
        }

        InputStream in = null;
        String bodyString = null;
        try {
            in = body.in();
            byte[] bodyBytes = streamToBytes(in);
            String mimeCharset = MimeUtil.parseCharset(body.mimeType());
            bodyString = new String(bodyBytes, mimeCharset);
        } finally {
            if (in != null) {
                in.close();
            }
        }


        return bodyString;
    }


    /**
     * Copies the stream in 1024-byte chunks until read returns -1; e.g. a 2500-byte body is read
     * as 1024, 1024 and 452 bytes. A null stream yields an empty array.
     */
    private byte[] streamToBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[1024];
            int read;

            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return out.toByteArray();
    }

}
