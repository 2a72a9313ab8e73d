/*
 * Binds a view's button and text field to a login-by-email request. A click with a non-empty email
 * sends an EmulatedLoginRequest carrying the device UID, and a loading dialog shows until Retrofit
 * calls back. On success the first-login flag is stored, the current IP is stamped on the
 * credentials and OnUserCredentialsLoaded is posted on the shared event bus. A failure or null
 * credentials shows an error dialog instead.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.utils.DeviceUIDUtils;
import com.valvitor.syvitro.data.entities.request.parameters.UserCredentials;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.services.IIpService;
import com.valvitor.syvitro.domain.services.IpService;
import com.valvitor.syvitro.domain.services.user.EmulatedLoginRequest;
import com.valvitor.syvitro.domain.users.events.OnUserCredentialsLoaded;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class EmulatedLoginController {
    private Context mContext;
    private View mView;
    private Button mBtn;
    private EditText mEditText;
    private CustomDialogService mDialogService;
    private IIpService ipService;


    /**
     * A null view leaves every field null, so no listener is attached and no dialog service
     * exists.
     */
    public EmulatedLoginController(Context context, View view) {
        if (view != null) {
            mView = view;
            mContext = context;
            mDialogService = new CustomDialogService(context);
            ipService = new IpService();
            initViews(view);
        }
    }

    private void initViews(View view) {
        mBtn = (Button) view.findViewById(R.id.emulated_login_btn);
        mEditText = (EditText) view.findViewById(R.id.emulated_login_edt);

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = mEditText.getText().toString();
                // Only an exactly empty string is rejected; input made only of whitespace is sent
                // as it is.
                if (email.isEmpty()) {
                    mEditText.setError("Field cannot be empty");
                    mEditText.requestFocus();
                } else {
                    doRequest(email);
                }
            }
        });
    }

    private void doRequest(String email) {
        RestClient mRestAdapter = RestClient.getInstance(mContext);
        String deviceId = DeviceUIDUtils.Companion.getDeviceUID();
        EmulatedLoginRequest emulatedLoginRequest = new EmulatedLoginRequest(email, deviceId);

        // The dialog is shown before the asynchronous call so that both callbacks can close it;
        // dismissAllDialogs also clears any other open dialog.
        mDialogService.showLoadingDialog();
        mRestAdapter.getApiService().emulateLogin(emulatedLoginRequest, new Callback<UserCredentials>() {
            @Override
            public void success(UserCredentials userCredentials, Response response) {
                mDialogService.dismissAllDialogs();
                manageResult(userCredentials);
            }

            @Override
            public void failure(RetrofitError error) {
                mDialogService.dismissAllDialogs();
                manageError(error);
            }
        });
    }

    private void manageResult(UserCredentials userCredentials) {
        if (userCredentials != null) {
            // Stored before the event is posted, so the flag is already false when the event goes
            // out.
            App.settingsService.storeParam("is_first_login_register_action_after_install", false);
            // currentIp comes from IpService at the moment of success, not from the server
            // response.
            userCredentials.currentIp = ipService.getCurrentIp();
            IEventEmitter.eventBus.post(new OnUserCredentialsLoaded(userCredentials));
        } else
            mDialogService.showErrorDialog("Error, no hay credenciales");
    }

    private void manageError(RetrofitError error) {
        // When the server does reply with a byte-array body, its raw bytes become the message,
        // decoded with the platform default charset.
        Response response = error.getResponse();
        // Network errors come without a response body
        String message = response != null && response.getBody() instanceof TypedByteArray
                ? new String(((TypedByteArray) response.getBody()).getBytes())
                : error.getMessage();

        mDialogService.showErrorDialog(message);
    }
}
