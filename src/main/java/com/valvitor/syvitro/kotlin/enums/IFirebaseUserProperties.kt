/*
 * Contract for setting one named analytics user property from a list of values.
 */
package com.valvitor.syvitro.kotlin.enums

interface IFirebaseUserProperties {
    fun setUserProperties(@FirebaseUserProperties.UserPropertyMarker propName: String?, data: List<Any>)
}
