/*
 * Builds analytics Bundles that are pre-tagged with the current portal and user; put adds caller
 * keys, and build returns the bundle.
 */
package com.valvitor.syvitro.app.services.analytics

import android.os.Bundle

import com.valvitor.syvitro.App

class FirebaseBundle private constructor() {
  var bundle: Bundle

  init {
    bundle = Bundle()
  }

  data class Builder(var bundle: Bundle = Bundle()) {

    init {
      val userId  = App.settingsService.userId
      val portalId = App.settingsService.portalId

      // Nothing is tagged unless portalId is positive. The u value also needs a non-empty userId:
      // for example, portal 5 and user abc give 5-abc.
      if (portalId > 0) {
        bundle.putInt("p", portalId)
        if (userId != null && userId.isNotEmpty()) {
          bundle.putString("u", "$portalId-$userId")
        }
      }
    }

    fun build() = bundle
    fun put(key: String, value: String?) = apply { bundle.putString(key, value) }
    fun put(key: String, value: Int) = apply { bundle.putInt(key, value) }
  }
}
