/*
 * Reports a user as logged in only when the stored user id is non-null and non-empty.
 */
package com.valvitor.syvitro.app.candidate.service

import com.valvitor.syvitro.App

class LoginService {
    companion object {
        @JvmStatic
        fun isLogged(): Boolean {
            val userId: String? = App.settingsService.userId

            return userId != null && userId.length > 0
        }
    }
}
