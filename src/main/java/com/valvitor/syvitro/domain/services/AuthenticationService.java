/*
 * Handles sign-in in three ways: a username/password login that fetches user credentials, a check
 * of whether an email is registered, and a check of the current Firebase user against the backend.
 * The password login reports through the event bus as OnUserCredentialsLoaded and through an
 * optional LoginAuthenticationListener. The two checks hand a Status or a
 * CheckFirebaseUserStateResult to a Function supplied by the caller. One instance is shared
 * through getInstance, so the listener and the Context from the first call serve all later
 * callers. The Firebase check chains two async steps: it refreshes the ID token, then sends it to
 * the API.
 */
package com.valvitor.syvitro.domain.services;

import android.arch.core.util.Function;
import android.content.Context;
import android.util.Log;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.request.parameters.FirebaseEncryptedUserRequestData;
import com.valvitor.syvitro.data.entities.request.parameters.IsMailRegisteredRequestData;
import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.data.entities.response.CheckMailResponse;
import com.valvitor.syvitro.data.entities.response.FirebaseEncryptedUserIdResponse;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;
import com.valvitor.syvitro.domain.services.user.UserLoginRequest;
import com.valvitor.syvitro.domain.users.events.OnUserCredentialsLoaded;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthenticationService implements IAuthenticationService {
    static final String TAG = AuthenticationService.class.getSimpleName();
    /**
     * Identity providers offered through FirebaseUI; only Google sign-in is configured.
     */
    public static List<AuthUI.IdpConfig> providers = Arrays.asList(
            new AuthUI.IdpConfig.GoogleBuilder().build()
    );

    private static AuthenticationService instance = null;
    private LoginAuthenticationListener mCallback;

    private Context context;

    /**
     * After login, a candidate id exactly equal to this value is replaced with an empty string.
     */
    static final String INVALID_CANDIDATE_ID = "7517F155D77BACC7";

    /**
     * Creates the instance lazily on first use; a Context passed on any later call is ignored.
     */
    public static AuthenticationService getInstance(Context context) {
        if (instance == null) {
            instance = new AuthenticationService(context);
        }
        return instance;
    }

    private AuthenticationService(Context context) {
        this.context = context;
    }

    @Override
    public void setOnLoginListener(LoginAuthenticationListener listener) {
        this.mCallback = listener;
    }

    @Override
    public void getAuthTokenAsync(final String username, final String password, final String actualIp, int loginFrom) {

        IAPIService apiService = App.restClient.getApiServiceWithoutErrorHandler();
        UserLoginRequest userLoginRequest = new UserLoginRequest(username, password);

        // Read before the request and sent as 1 or 0; it is cleared only on success, so a failed
        // first login still counts as first next time.
        boolean isFirstAction = isFirstActionAfterInstall();

        apiService.getAuthTokenAsync(userLoginRequest, isFirstAction ? 1 : 0, loginFrom,
                new BaseCallback<UserCredentials>(TAG, "getAuthTokenAsync()") {
                    @Override
                    public void success(UserCredentials userCredential, Response response) {
                        App.settingsService.storeParam("is_first_login_register_action_after_install", false);
                        userCredential.currentIp = actualIp;
                        // Runs before the event is posted, so subscribers never receive the
                        // excluded candidate id.
                        validateCandidateIdValid(userCredential);
                        App.settingsService.storeParam("new_MUST_RENEW_LEGAL", userCredential.mustRenewLegalConditions);
                        eventBus.post(new OnUserCredentialsLoaded(userCredential));

                        // Analytics user id is the portal id, a hyphen and the candidate userId
                        // (portal 3, user 1234 gives 3-1234); it is set only when a listener is
                        // registered.
                        if( mCallback != null )
                            App.firebaseAnalytics.setUserId(App.settingsService.getPortalId() + "-" + userCredential.candidate.userId);

                        if (mCallback != null) {
                            mCallback.onLoginSuccess();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The listener hears of every failure; subscribers get a null-credentials
                        // event only for unauthorized responses, and other errors go to the base
                        // handling.
                        if (mCallback != null) {
                            mCallback.onLoginFail();
                        }
                        if (isResponseStatusUnauthorized(error))
                            eventBus.post(new OnUserCredentialsLoaded(null));
                        else
                            super.failure(error);
                    }
                });
    }

    private boolean isFirstActionAfterInstall() {
        return App.settingsService.getStoredParamBoolean("is_first_login_register_action_after_install");
    }

    private void validateCandidateIdValid(UserCredentials userCredential) {
        // Null credentials, a null candidate or an empty id are left untouched; only an exact
        // match is cleared.
        if (userCredential != null && userCredential.candidate != null && !ValidationParams.isEmptyString(userCredential.candidate.id))
            if (userCredential.candidate.id.equals(INVALID_CANDIDATE_ID))
                userCredential.candidate.id = "";
    }

    @Override
    public void checkMail(String mail, Function<Status, Void> voidCallback) {
        // Uses the API service with error handling, unlike the login, which uses the one without
        // it.
        IAPIService apiService = App.restClient.getApiService();
        apiService.getIsMailRegistered(new IsMailRegisteredRequestData(mail), new CheckMailUserStateCallback(voidCallback));
    }

    @Override
    public void checkFirebaseUserState(Function<CheckFirebaseUserStateResult, Void> voidCallback) {

        // When no user is signed in, or the user has no email, nothing is sent and voidCallback is
        // never called.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        IAPIService apiService = App.restClient.getApiService();
        if (user != null) {
            final String email = user.getEmail();
            if (email != null && !email.isEmpty()) {

                // The API call sits inside the token callback, so it runs only after the token
                // task ends; if the token fetch failed, it runs with a null token.
                getFirebaseUserToken(user, (firebaseToken) -> {
                    apiService.tryGetFirebaseEncryptedUserId(new FirebaseEncryptedUserRequestData(firebaseToken), new CheckFirebaseUserStateCallback(firebaseToken, voidCallback));
                    return null;
                });
            }
        }
    }

    protected void getFirebaseUserToken(FirebaseUser user, Function<String, Void> voidCallback) {
        // Passing true forces Firebase to refresh the ID token instead of using a cached one;
        // success and failure each end in one call to voidCallback.
        user.getIdToken(true)
                .addOnSuccessListener(result1 -> {
                    voidCallback.apply(result1.getToken());
                })
                .addOnFailureListener(e -> {
                    voidCallback.apply(null);
                });
    }

    @Override
    public void logout() {
        // Any exception thrown by signOut is logged and not rethrown.
        try {
            AuthUI.getInstance().signOut(context);
        } catch (Exception e) {
            Log.i("AUTH_SERVICE", "Not signed in: " + e.toString());
        }
    }

    /**
     * Check outcomes: a positive reply gives Registered, a negative reply or HTTP 404 gives
     * NotRegistered, HTTP 410 gives JwtExpired, and anything else gives ServerError.
     */
    public enum Status {
        NotRegistered,
        Registered,
        JwtExpired,
        ServerError
    }

    /**
     * The constructor fills either the credentials (registered) or the Firebase token (the other
     * outcomes), and the other field stays null.
     */
    public static class CheckFirebaseUserStateResult {
        Status status;
        UserCredentials credentials;
        String jwtFirenase;

        public Status getStatus() {
            return status;
        }

        public UserCredentials getCredentials() {
            return credentials;
        }


        public String getToken() {
            return jwtFirenase;
        }


        public CheckFirebaseUserStateResult(Status status, UserCredentials credentials) {
            this.status = status;
            this.credentials = credentials;
        }

        public CheckFirebaseUserStateResult(Status status, String jwtFirenase) {
            this.status = status;
            this.jwtFirenase = jwtFirenase;
        }

        public CheckFirebaseUserStateResult(Status status) {
            this.status = status;
        }
    }

    public interface LoginAuthenticationListener {
        void onLoginSuccess();

        void onLoginFail();
    }

    protected static class CheckMailUserStateCallback implements Callback<CheckMailResponse> {
        Function<Status, Void> _callback;

        CheckMailUserStateCallback(Function<Status, Void> voidCallback) {
            _callback = voidCallback;
        }

        @Override
        public void success(final CheckMailResponse checkMailResponse, final Response response) {
            // Both a null body and isRegistered false yield NotRegistered.
            _callback.apply(
                    checkMailResponse != null && checkMailResponse.isRegistered()
                            ? Status.Registered
                            : Status.NotRegistered);
        }

        @Override
        public void failure(RetrofitError error) {
            // Network errors carry no response
            _callback.apply(error.getResponse() != null && error.getResponse().getStatus() == 404
                    ? Status.NotRegistered
                    : Status.ServerError);
        }
    }

    public static class CheckFirebaseUserStateCallback implements Callback<FirebaseEncryptedUserIdResponse> {
        Function<CheckFirebaseUserStateResult, Void> _callback;
        String _firebaseJwt;

        CheckFirebaseUserStateCallback(String firebaseJwt, Function<CheckFirebaseUserStateResult, Void> voidCallback) {
            _callback = voidCallback;
            _firebaseJwt = firebaseJwt;
        }

        @Override
        public void success(final FirebaseEncryptedUserIdResponse firebaseEncryptedUserIdResponse, final Response response) {
            // A non-null body means registered, with the returned credentials; a null body counts
            // as not registered and carries the token instead.
            _callback.apply(firebaseEncryptedUserIdResponse != null
                    ? new CheckFirebaseUserStateResult(Status.Registered, firebaseEncryptedUserIdResponse.getCredentials())
                    : new CheckFirebaseUserStateResult(Status.NotRegistered, _firebaseJwt));
        }

        @Override
        public void failure(RetrofitError error) {
                Status status = Status.ServerError;
                Response res = error.getResponse();
                // Without a response the switch gets 0, which matches no case and leaves
                // ServerError; for example, 410 maps to JwtExpired.
                switch (res != null ? res.getStatus() : 0) {
                    case 404:
                        status = Status.NotRegistered;
                        break;
                    case 410:
                        status = Status.JwtExpired;
                        break;
                }
                _callback.apply(new CheckFirebaseUserStateResult(status, _firebaseJwt));
            }
        }
    }
