/*
 * Reports a skill save either as a success event carrying the response string or as an error event
 * carrying a message taken from the error body. A success with a null Response is only logged, so
 * no event is posted for it.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.events.SkillSaveErrorEvent;
import com.valvitor.syvitro.domain.events.SkillSaveSuccessEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SkillSaveCallback extends BaseCallback<String> implements ISkillSaveCallback {

    public static final String TAG = SkillSaveCallback.class.getSimpleName();
    public static final String UNEXPECTED_RESPONSE = "Null response";
    public static final String UNEXPECTED_BODY_MESSAGE = "Unexpected body message";

    public SkillSaveCallback() {
        super(TAG, "save()");
    }

    @Override
    public void success(String s, Response response) {
        if (response == null) {
            log.e(TAG, "success", UNEXPECTED_RESPONSE);
        } else {
            eventBus.post(new SkillSaveSuccessEvent(s));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        // getBodyMessage never returns null, so the error event always carries some message.
        String bodyMessage = getBodyMessage(error);
        eventBus.post(new SkillSaveErrorEvent(bodyMessage));
    }

    /**
     * Returns UNEXPECTED_BODY_MESSAGE when the body is null, when ValidationParams.isEmptyString
     * reports its text empty, or when anything in the lookup throws; otherwise it returns the
     * body's toString.
     */
    private String getBodyMessage(RetrofitError error) {
        String message = UNEXPECTED_BODY_MESSAGE;
        try {
            Object bodyObjectMessage = error.getBody();
            if (bodyObjectMessage == null) {
                message = UNEXPECTED_BODY_MESSAGE;
            } else if (ValidationParams.isEmptyString(bodyObjectMessage.toString()).booleanValue()) {
                message = UNEXPECTED_BODY_MESSAGE;
            } else {
                message = bodyObjectMessage.toString();
            }
        } catch (Exception exception) {
            // Falls back to the default message
        }
        return message;
    }
}
