package com.valvitor.syvitro.app.notifications.credentials;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.lang.reflect.Modifier;
import java.util.IllegalFormatException;

/**
 * ! DEPRECATED
 * Contiene los parámetros de la notificación.
 */
@Deprecated
public class NotificationParameters implements INotificationParameters {
    public static final int DEFAULT_NUMBERS = -1;
    public static final int DEFAULT_IDENTIFIER = 1;
    public static final Class DEFAULT_CLASS_TO_LAUNCH = HomeActivity.class;

    private String message;
    private String title;
    private String identifier;
    private String typeId;
    private String notificationStyle;
    private String classToLaunch;
    private String number;
    private String minVersionCode;
    private String maxVersionCode;
    private String userId;
    private String uniqueNotificationId;
    private String isRateAppEnabledOnReceive;
    private String portalId;
    private IntentExtrasService extras;
    private String genericNotificationPath;

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_IDENTIFIER = "identifier";
    public static final String EXTRA_TYPE_ID = "typeId";
    public static final String EXTRA_NOTIFICATION_STYLE = "notificationStyle";
    public static final String EXTRA_CLASS_TO_LAUNCH = "classToLaunch";
    public static final String EXTRA_NUMBER = "number";
    public static final String EXTRA_EXTRAS = "extras";
    public static final String EXTRA_MIN_VERSION_CODE = "minVersionCode";
    public static final String EXTRA_MAX_VERSION_CODE = "maxVersionCode";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_UNIQUE_NOTIFICATION_ID = "uid";
    public static final String EXTRA_IS_RATED_APP_ENABLED_ON_RECEIVE = "isRateAppEnabledOnReceive";
    public static final String EXTRA_PORTAL_ID = "portalId";
    public static final String EXTRA_GENERIC_NOTIFICATION_PATH = "genericNotificationPath";




    public NotificationParameters() {
    }

    @Override
    @Deprecated
    public void setBundle(Bundle bundle) {
        Log.d("NOTI_PARAMS","Token ....");
        if (bundle != null) {
            loadTitleFromBundle(bundle);
            loadMessageFromBundle(bundle);
            loadIdentifierFromBundle(bundle);
            loadNotificationStyleFromBundle(bundle);
            loadClassToLaunchFromBundle(bundle);
            loadNumberFromBundle(bundle);
            loadExtrasFromBundle(bundle);
            loadMinVersionCodeFromBundle(bundle);
            loadMaxVersionCodeFromBundle(bundle);
            loadUserIdFromBundle(bundle);
            // Runs after loadExtrasFromBundle so the parsed extras can receive the type id.
            loadTypeId(bundle);
            // Reads the identifier key a second time so it can also be pushed into the parsed
            // extras.
            loadIdentifier(bundle);
            loadGenericNotificationPath(bundle);
            // Also copies the uid into extras, so it must follow loadExtrasFromBundle.
            loadUniqueNotificationId(bundle);
            loadIsRateAppEnabledOnReceive(bundle);
            loadPortalIdFromBundle(bundle);
        }
    }

    private void loadGenericNotificationPath(Bundle bundle) {
        genericNotificationPath = bundle.getString(EXTRA_GENERIC_NOTIFICATION_PATH);
    }
    private void loadUniqueNotificationId(Bundle bundle) {
        uniqueNotificationId = bundle.getString(EXTRA_UNIQUE_NOTIFICATION_ID);

        if (extras != null) {
            extras.setUniqueNotificationId(uniqueNotificationId);
        }
    }
    private void loadTitleFromBundle(Bundle bundle) {
        title = bundle.getString(EXTRA_TITLE);
    }
    private void loadMessageFromBundle(Bundle bundle) {
        message = bundle.getString(EXTRA_MESSAGE);
    }
    private void loadIdentifierFromBundle(Bundle bundle) {
        identifier = bundle.getString(EXTRA_IDENTIFIER);
    }
    @Override
    public String toString() {
        return "Title: " + title + ", "
                + "Message: " + message + ", "
                + "Identifier: " + identifier + ", "
                + "uid: " + uniqueNotificationId + ", "
                + "ClassToLaunch: " + classToLaunch + ", "
                + "Number: " + number + ", "
                + "MinVersionCode: " + minVersionCode + ", "
                + "MaxVersionCode: " + maxVersionCode + ", "
                + "UserId: " + userId + ", "
                + "Extras: " + (extras != null ? extras.toString() : "NULL");
    }

    private void loadNotificationStyleFromBundle(Bundle bundle) {
        notificationStyle = bundle.getString(EXTRA_NOTIFICATION_STYLE);
    }

    private void loadClassToLaunchFromBundle(Bundle bundle) {
        classToLaunch = bundle.getString(EXTRA_CLASS_TO_LAUNCH);
    }

    private void loadNumberFromBundle(Bundle bundle) {
        number = bundle.getString(EXTRA_NUMBER);
    }


    /**
     * Pasa el String JSON con los Extras a un Objecto de tipo IntentExtrasService
     */
    private void loadExtrasFromBundle(Bundle bundle) {
        String rawExtras = bundle.getString(EXTRA_EXTRAS);
        if(rawExtras!=null) {
            // Final, transient and static fields of IntentExtrasService are skipped when mapping
            // the JSON.
            Gson gson = new GsonBuilder().excludeFieldsWithModifiers(
                    Modifier.FINAL,
                    Modifier.TRANSIENT,
                    Modifier.STATIC).create();
            // Malformed JSON is only logged; extras then keeps its previous value, null on a fresh
            // instance.
            try {
                extras = gson.fromJson(rawExtras, IntentExtrasService.class);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    private void loadMinVersionCodeFromBundle(Bundle bundle) {
        minVersionCode = bundle.getString(EXTRA_MIN_VERSION_CODE);
    }

    private void loadMaxVersionCodeFromBundle(Bundle bundle) {
        maxVersionCode = bundle.getString(EXTRA_MAX_VERSION_CODE);
    }

    private void loadUserIdFromBundle(Bundle bundle) {
        userId = bundle.getString(EXTRA_USER_ID);
    }

    private void loadPortalIdFromBundle(Bundle bundle) { portalId = bundle.getString(EXTRA_PORTAL_ID); }

    private void loadTypeId(Bundle bundle) {
        typeId = bundle.getString(EXTRA_TYPE_ID);


        // With extras present, a missing or non-numeric typeId is not loaded into the extras.
        if (extras != null) {
            // al llegar la notificación en el extra puede venir presente o ausente el typeId
            // por lo que lo cargamos al servicio aquí
            try {
                extras.setNotificationTypeId(Integer.valueOf(typeId));
            } catch (NumberFormatException ignored) { }
        }
    }


    private void loadIdentifier(Bundle bundle) {
        identifier = bundle.getString(EXTRA_IDENTIFIER);

        // With extras present, a missing or non-numeric identifier falls back to 1, as in
        // getIdentifier.
        if (extras != null) {
            extras.setIdentifier(getIdentifier());
        }
    }

    private void loadIsRateAppEnabledOnReceive(Bundle bundle) {
        isRateAppEnabledOnReceive = bundle.getString(EXTRA_IS_RATED_APP_ENABLED_ON_RECEIVE);
    }

    /**
     * Chequea las credenciales del mensaje recibido.
     * @return true si cumple con todas las credenciales, false caso contrario.
     */
    @Override
    @Deprecated
    public boolean areCredentialsCorrect() {
        //No debe contener mensaje vacio.
        if (ValidationParams.isEmptyString(message)) {
            return false;
        }

        // Message emptiness is checked first; each targeting check then has to pass, and
        // evaluation stops at the first failure.
        return isNotificationSentToMyAppVersion() && isNotificationSentToMyUser() && isNotificationSentToMyPortal();
    }

    /**
     * Indica si recibio la notificación mi aplicación
     * @return true si mi aplicación recibio la notificación, false en caso contrario
     */
    private boolean isNotificationSentToMyAppVersion() {
        boolean areCredentialsCorrect = true;

        /*Version Number*/
        areCredentialsCorrect &= !isNotificationMaxVersionCodeSmallerThanMine();
        areCredentialsCorrect &= !isNotificationMinVersionCodeBiggerThanMine();

        return areCredentialsCorrect;
    }

    /**
     * Valida que el portal enviado sea a lo que esta suscrito.
     * @return true si el portal es a lo que esta suscrito el usuario.
     */
    private boolean isNotificationSentToMyPortal() {
        boolean isValid;

        try {
            // A missing or non-numeric portalId rejects the notification; it is not treated as
            // "all portals".
            final int notificationPortal = Integer.parseInt(portalId);

            // ZERO es a todos los portales
            if (notificationPortal == 0 || notificationPortal == App.settingsService.getPortalId()) {
                isValid = true;
            } else {
                isValid = false;
            }

        } catch (NumberFormatException e) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Indica si la versión máxima de la notificación es menor que la de la aplicación (235).
     */
    private boolean isNotificationMaxVersionCodeSmallerThanMine() {
        try {
            int desiredMax = Integer.parseInt(maxVersionCode);
            // Zero or negative means no upper limit. Example: max 200 is rejected, max 235 or 0 is
            // accepted.
            if (desiredMax > 0 && desiredMax < 235)
                return true;
        } catch (NumberFormatException ignored) {
            return false;
        }
        return false;
    }
    /**
     * Indica si la versión mínima de la notificación es mayor que la de la aplicación (235).
     */
    private boolean isNotificationMinVersionCodeBiggerThanMine() {
        try {
            int desiredMin = Integer.parseInt(minVersionCode);
            // Zero or negative means no lower limit. Example: min 240 is rejected, min 235 or 0 is
            // accepted.
            if (desiredMin > 0 && desiredMin > 235)
                return true;
        } catch (NumberFormatException ignored) {
            return false;
        }
        return false;
    }

    /**
     * Valida que el userId de la notificación sea el mismo que el userId de la aplicación
     * userId si esta vacio es a todos los dispositivos sin embargo
     * userId no vacío debe coincidir con el de la aplicación
     * @return true si el usuario es el mismo o el valor del mensaje esta vacio, false idem caso contrario.
     */
    private boolean isNotificationSentToMyUser() {
        // An empty or null userId targets every device; otherwise it must equal the stored user id
        // exactly.
        return StringUtils.isEmpty(userId) || userId.equals(App.settingsService.getUserId());
    }

    @Override
    public String getTitle(Context context) {
        if (title == null) {
            // The default title is cached into the field, so later calls use it as well.
            title = context.getResources().getString(R.string.text_notification_default_title);
        }

        final String portalToShow = App.settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_PORTAL");

        // The title acts as a format pattern and receives the stored portal value as its single
        // argument; a title that is not a valid pattern is returned as is.
        try {
            return String.format(title, portalToShow);
        } catch (IllegalFormatException e) {
            return title;
        }
    }

    @Override
    public int getIdentifier() {
        // A missing or non-numeric identifier falls back to DEFAULT_IDENTIFIER (1).
        int auxIdentifier = DEFAULT_IDENTIFIER;

        try{
            if (identifier != null)
                auxIdentifier = Integer.parseInt(identifier);
        } catch (NumberFormatException ignored) { }

        return auxIdentifier;
    }

    @Override
    public String getUniqueNotificationId() {
        return uniqueNotificationId;
    }

    @Override
    public NotificationCompat.Style getNotificationStyle() {
        // A null return, for the Normal style, means the notification uses no expanded style.
        return NotificationStyleFactory.buildNotificationStyle(notificationStyle, getMessage());
    }

    @Override
    public String getMessage() {
        return message != null ? message : "";
    }

    @Override
    public Integer getTypeId() {
        // Throws NumberFormatException when typeId is missing or non-numeric.
        return Integer.valueOf(typeId);
    }

    @Override
    public Class<?> getClassToLaunch() {
        Class classToLaunchLoaded;
        try {
            // The name is resolved under the activities package, so a null classToLaunch ends in
            // "...activities.null" and falls back to HomeActivity.
            classToLaunchLoaded= Class.forName(getFullPackageClass());
        } catch (ClassNotFoundException ignored) {
            // Si no pude crear el Class, cargo la Clase por default
            classToLaunchLoaded = DEFAULT_CLASS_TO_LAUNCH;
        }
        return classToLaunchLoaded;
    }

    @Override
    public String getFullPackageClass() {
        return "com.valvitor.syvitro.app.activities." + classToLaunch;
    }

    @Override
    public int getNumber() {
        int auxNumber = DEFAULT_NUMBERS;

        try{
            // Zero or negative counts fall back to DEFAULT_NUMBERS (-1). Example: "3" gives 3 and
            // "0" gives -1.
            if (number != null && (Integer.parseInt(number)) > 0)
                auxNumber = Integer.parseInt(number);
        } catch (NumberFormatException ignored) { }

        return auxNumber;
    }

    @Override
    public Intent getExtrasToIntent(Intent intent) {
        /*Objecto extras presente en el payload del push.*/
        if (extras != null) {
            extras.setIntent(intent);
            // The returned intent comes from extras, which replaces the one passed in.
            intent = extras.getIntentWithExtras();
        }
        return intent;
    }

    @Override
    public IntentExtrasService getExtras() {
        return extras;
    }

    @Override
    public void setExtras(IntentExtrasService extras) {
        this.extras = extras;
    }

    @Override
    public String getGenericNotificationPath() {
        return genericNotificationPath;
    }

    @Override
    public void setIntentCalledFromNotification() {
        // Throws NullPointerException when no extras were parsed or set.
        extras.setIntentCalledFromNotification(true);
    }

    @Override
    public boolean isRateAppEnabledOnReceive() {
        // String.valueOf turns null into "null", so a missing value reads as false.
        String isRateAppEnabledOnReceiveAux = String.valueOf(isRateAppEnabledOnReceive);
        // Only "true" in any letter case enables it; every other value disables it.
        return isRateAppEnabledOnReceiveAux.equalsIgnoreCase("true");
    }

}
