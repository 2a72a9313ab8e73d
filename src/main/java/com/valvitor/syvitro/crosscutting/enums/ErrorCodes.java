package com.valvitor.syvitro.crosscutting.enums;

import com.valvitor.syvitro.R;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class ErrorCodes {

    // Default error message id to show in case of error
    private static final int UNEXPECTED_ERROR = R.string.error_code_unexpected;

    /**
     * Retrieves the error message from the supplied Retrofit error object.
     * @param error is the error supplied by Retrofit.
     * @return the error message contained in the response body.
     */
    private static String getErrorFromResponse(RetrofitError error) {

        String errorMessage = "";

        if (error != null && error.getResponse() != null && error.getResponse().getBody() != null)
            try {
                // The body bytes are decoded with the platform default charset.
                errorMessage = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
                // All double quotes are stripped, so a JSON string body such as "\"email in use\""
                // becomes email in use and can be compared with the messages below.
                errorMessage = errorMessage.replace("\"","");
            }
            catch (ClassCastException e){}

        return errorMessage;
    }

    /**
     * Holds all the errors codes for an email change.
     */
    public static enum Email {
        /**
         * Matching is done on the exact message text; the int value is not used in the lookup.
         */
        EMAIL_IN_USE(100, "email in use", R.string.error_code_email_in_use),
        INVALID_EMAIL(101, "invalid email", R.string.error_code_invalid_email),
        BAD_DOMAIN(102, "bad domain", R.string.error_register_email);

        private int value;
        private String message;
        private int resourceString;

        /**
         * Creates a new instance of the enum error codes.
         *
         * @param value is the integer representation of the error message.
         * @param message is the actual message returned by that error.
         * @param resourceString is the id of the string resource related to that error.
         */
        Email(int value, String message, int resourceString) {
            this.value = value;
            this.message = message;
            this.resourceString = resourceString;
        }

        /**
         * Gets the corresponding error code and returns the identifier of whatever error was
         * set in those fields.
         *
         * @param retrofitError is an error object was returned by retrofit when making the API call.
         * @return the referenced string resource identifier of the error message.
         */
        public static int getMessageForError(RetrofitError retrofitError){

            String error = getErrorFromResponse(retrofitError);

            for (Email emailError : values()) {
                if(emailError.message.equals(error)){
                    return emailError.resourceString;
                }
            }
            return UNEXPECTED_ERROR;
        }
    }

    /**
     * Holds errors for change current password.
     */
    public static enum Password {
        INVALID_CURRENT_PASSWORD(100, "invalid current password", R.string.error_code_invalid_current_password);

        private int value;
        private String message;
        private int resourceString;

        Password(int value, String message, int resourceString) {
            this.value = value;
            this.message = message;
            this.resourceString = resourceString;
        }

        /**
         * A message is matched only when the body equals "invalid current password" exactly;
         * everything else gives the unexpected-error resource.
         */
        public static int getMessageForError(RetrofitError retrofitError){

            String error = getErrorFromResponse(retrofitError);

            for (Password passError : values()) {
                if(passError.message.equals(error)){
                    return passError.resourceString;
                }
            }
            return UNEXPECTED_ERROR;
        }
    }

    /**
     * Holds errors for create alert service.
     */
    public static enum Alert {
        //WARNING! The values should match the ErrorCodeEnum string - int relation in the API.
        ALREADY_EXISTS (100, "Alert already exists.", R.string.error_alert_creation_already_exists),
        /**
         * This entry deliberately shows the generic unexpected-error text rather than a specific
         * one.
         */
        INVALID_USER_PARAMS(101, "Invalid user parameters.", R.string.error_code_unexpected),
        INVALID_ALERT_PARAMS(102, "Invalid alert parameters.", R.string.error_alert_creation_filters_needed_to_create_alerts);

        private int value;
        private String message;
        private int resourceString;

        Alert(int value, String message, int resourceString) {
            this.value = value;
            this.message = message;
            this.resourceString = resourceString;
        }

        /**
         * The body text must equal the message, including its trailing period. Unmatched text
         * falls back to the unexpected-error resource.
         */
        public static int getMessageForError(RetrofitError retrofitError){

            String error = getErrorFromResponse(retrofitError);

            for (Alert alertError : values()) {
                if(alertError.message.equals(error)){
                    return alertError.resourceString;
                }
            }
            return UNEXPECTED_ERROR;
        }
    }
}
