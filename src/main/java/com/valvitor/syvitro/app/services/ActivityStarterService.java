package com.valvitor.syvitro.app.services;

import android.content.Context;
import android.content.Intent;

/**
 * Starts activities from any Context; every start adds FLAG_ACTIVITY_NEW_TASK so a non-activity
 * context can launch them.
 */
public class ActivityStarterService implements IActivityStarterService {

    @Override
    public void start(Context context, Class<?> activityToStartClass) {
        // Does nothing when either argument is null or the target has the same simple class name
        // as the context, so a screen never relaunches itself.
        if (isAnotherActivity(context, activityToStartClass)) {
            Intent intentToStart = buildIntent(context, activityToStartClass);

            start(context, intentToStart);
        }
    }

    /**
     * Compares simple names only, so two classes named alike in different packages also count as
     * the same activity.
     */
    private boolean isAnotherActivity(Context context, Class<?> activityToStartClass) {
        return context != null &&
                activityToStartClass != null &&
                !context.getClass().getSimpleName().equals(activityToStartClass.getSimpleName());
    }

    @Override
    public void start(Context context, Intent intentToStart) {
        if ((context != null) && (intentToStart != null)) {
            // NEW_TASK is added here as well, so intents built elsewhere also work from a
            // non-activity context.
            intentToStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentToStart);
        }
    }

    private Intent buildIntent(Context context, Class<?> activityToStartClass) {
        Intent intent = null;

        //Revisa si los parámetros vienen validos.
        if (this.isValidParameters(context, activityToStartClass)) {
            intent = createIntent(context, activityToStartClass);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP brings an existing instance forward instead of stacking a duplicate.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return intent;
    }

    /**
     * Protected so a subclass can supply its own Intent.
     */
    protected Intent createIntent(Context context, Class activityToStartClass) {
        return new Intent(context, activityToStartClass);
    }

    /**
     * Verifica si los parámetros necesarios vienen completos:
     * el contexto y la clase de la actividad no son nulos.
     *
     * @param context              Contexto de la aplicación
     * @param activityToStartClass Clase que representa a la actividad
     * @return true si están todos los parámetros bien, false si no
     */
    private boolean isValidParameters(Context context, Class<?> activityToStartClass) {
        return context != null && activityToStartClass != null;
    }
}
