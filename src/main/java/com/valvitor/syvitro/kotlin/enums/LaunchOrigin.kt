package com.valvitor.syvitro.kotlin.enums

import kotlin.annotation.AnnotationRetention.SOURCE

/**
 * With source retention and a parameter target, this only marks Int origin parameters; nothing
 * checks it at runtime.
 */
@Retention(SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
/**
 * Añadir la anotacion [LaunchOrigin] a todo parametro que represente el origen del lanzamiento de la app
 * [methodName] : (...(@LaunchOrigin launchOrigin: Integer)...) -> {}
 * */
annotation class LaunchOrigin {
    /**
     * Values start at 1. ORGANIC holds until a later origin replaces it, and InitialActivity
     * records it on every resume.
     */
    companion object {
        /**
         * Primera definicion, cualquier lanzamiento de la aplicacion, se considera ORGANICO a menos
         * que se establezca un origen posteriormente
         * */
        const val ORGANIC = 1
        /**
         * Hacer click en una notification de la aplicacion
         * */
        const val NOTIFICATION = 2
        /**
         * Hacer click en un boton, enlace, etc, que lleve a la aplicacion desde un email
         * */
        const val MAIL = 3

        /**
         * Hacer click en un boton, etc en la web y se redirija a la aplicacion
         * */
        const val WEB = 4
    }
}
