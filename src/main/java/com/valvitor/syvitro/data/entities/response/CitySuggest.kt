/*
 * Holds a city suggestion with optional location and city entries. isKeyed reports whether
 * location, or city if location is absent, has a nonzero key.
 */
package com.valvitor.syvitro.data.entities.response

class CitySuggest(
        var distance: Int = 0,
        var location: Dictio? = null,
        var city: Dictio? = null,
        var value: String = "") {

    val isKeyed: Boolean
        get() = if (location != null) {
            location!!.key != 0
        } else {
            if (city != null) {
                city!!.key != 0
            } else false
        }

    class Dictio{
        var key: Int = 0
        var value: String = ""
    }

    /**
     * value is kept; only distance and both entries reset.
     */
    fun clearKeysAndDictios(){
        distance = 0
        location = null
        city = null
    }
}
