/*
 * Contract for starting an Intent, with or without a request code for a result.
 */
package com.valvitor.syvitro.app.interfaces

import android.content.Intent

interface Redirectionable {
    fun goToActivity(intent: Intent)
    fun goToActivityForResult(intent: Intent, requestCode: Int)
}
