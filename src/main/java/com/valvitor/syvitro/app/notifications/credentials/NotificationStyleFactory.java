package com.valvitor.syvitro.app.notifications.credentials;

import android.support.v4.app.NotificationCompat;

import com.valvitor.syvitro.crosscutting.enums.NotificationStyle;

/**
 * Factory encargado de generar la instancia correspondiente para mostrar en el mensaje de notificación recibido.
 */
public class NotificationStyleFactory {



    /**
     * The style value is a number mapped through NotificationStyle; a null or non-numeric value
     * gets the BigText style.
     */
    public static NotificationCompat.Style buildNotificationStyle(String notificationStyle, String message){
        NotificationCompat.Style notificationStyleObject;

        try {
            // Only NumberFormatException is caught, so whatever fromValue does with an unknown
            // number is not handled here.
            NotificationStyle notificationStyleEnum = NotificationStyle.fromValue(Integer.parseInt(notificationStyle));
            switch (notificationStyleEnum) {
                case MultipleLines:
                    notificationStyleObject = getMultilineNotificationStyle();
                    break;
                case Normal:
                    // Normal returns null, and callers must accept a null style.
                    notificationStyleObject = null;
                    break;
                case BigText:
                // BigText and any other enum value share the expanded-text style.
                default:
                    notificationStyleObject = getDefaultNotificationStyle(message);
                    break;
            }

        } catch (NumberFormatException ex) {
            // En caso de que el tipo de estilo no sea un numero se le asigna el estilo por defecto
            notificationStyleObject = getDefaultNotificationStyle(message);
        }

        return notificationStyleObject;
    }

    /**
     * Devuelve el estilo de notificación para mostrar varias lineas de texto.
     */
    private static NotificationCompat.Style getMultilineNotificationStyle(){
        // The inbox style is returned without any lines, so nothing is added to it here.
        return new NotificationCompat.InboxStyle();
    }

    /**
     * Devuelve el estilo de notificación por defecto.
     */
    private static NotificationCompat.Style getDefaultNotificationStyle(String message){
        return getBigNotificationStyle(message);
    }

    /**
     * Devuelve el estilo de notificación que expande el mensaje si tiene mucho texto.
     */
    private static NotificationCompat.Style getBigNotificationStyle(String message){
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(message);
        return bigStyle;
    }
}
