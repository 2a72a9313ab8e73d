/*
 * Contract requiring each implementer to expose its content as one String.
 */
package com.valvitor.syvitro.app.interfaces

interface FilterableData {
    fun getText(): String
}
