/*
 * Turns a push-data Bundle whose values are all read as strings into the settings for one
 * notification, and decides whether and how that notification is shown. The constructor runs a
 * fixed series of loaders over the Bundle. The extras JSON is parsed first, so that later loaders
 * can copy the identifier, type id and unique id into the parsed IntentExtrasService.
 * areCredentialsCorrect then filters the notification by message, version range, user and portal
 * against settingsService. The remaining getters produce the title, style, activity class and
 * launch Intent.
 */
package com.valvitor.syvitro.kotlin.notifications

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.NotificationCompat
import com.syvitro.library.crosscutting.utils.StringUtils
import com.google.gson.GsonBuilder
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.HomeActivity
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService
import com.valvitor.syvitro.app.notifications.credentials.NotificationStyleFactory
import com.valvitor.syvitro.app.utils.PhotoUtils
import com.valvitor.syvitro.crosscutting.settings.ISettingsService
import com.valvitor.syvitro.crosscutting.utils.ValidationParams
import java.io.Serializable
import java.lang.reflect.Modifier
import java.util.IllegalFormatException

open class NotificationParameters(val settingsService: ISettingsService, bundle: Bundle?) : Serializable {

    companion object {
        const val DEFAULT_IDENTIFIER = 1
        const val DEFAULT_NUMBERS = -1

        const val EXTRA_TYPE_ID = "typeId"
        const val EXTRA_UNIQUE_NOTIFICATION_ID = "uid"
        const val EXTRA_TITLE = "title"
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_IDENTIFIER = "identifier"
        const val EXTRA_NUMBER = "number"
        const val EXTRA_NOTIFICATION_STYLE = "notificationStyle"
        const val EXTRA_EXTRAS = "extras"
        const val EXTRA_CLASS_TO_LAUNCH = "classToLaunch"
        const val EXTRA_MIN_VERSION_CODE = "minVersionCode"
        const val EXTRA_MAX_VERSION_CODE = "maxVersionCode"
        const val EXTRA_USER_ID = "userId"
        const val EXTRA_PORTAL_ID = "portalId"
        const val EXTRA_IS_RATED_APP_ENABLED_ON_RECEIVE = "isRateAppEnabledOnReceive"
        const val EXTRA_GENERIC_NOTIFICATION_PATH = "genericNotificationPath"
        const val EXTRA_IMAGE_URL = "image"

        /**
         * Stores every map entry with putString, matching the loaders below, which read each key
         * with getString; numbers must therefore arrive as text, such as "3", and are parsed
         * later.
         */
        fun getBundleFromMap(map: Map<String, String>): Bundle {
            val bundle = Bundle()
            for ((key, value) in map) {
                bundle.putString(key, value)
            }
            return bundle
        }

        val DEFAULT_CLASS_TO_LAUNCH: Class<*> = HomeActivity::class.java
    }

    // Propiedades para las notificaciones
    var typeId = 0
    var identifier = DEFAULT_IDENTIFIER
    var title: String? = null
    var uniqueNotificationId = ""
    var message = ""
    var number = DEFAULT_NUMBERS
    var notificationStyle: String? = null
    private var classToLaunch: String? = null
    var extras: IntentExtrasService? = null
    private var minVersionCode: String? = null
    private var maxVersionCode: String? = null
    private var userId: String? = null
    private var portalId: String? = null
    private var isRateAppEnabledOnReceive: String? = null
    var genericNotificationPath: String? = null

    // Propiedades extra para mostrar una imagen en las notifiaciones
    var imageIcon: Bitmap? = null

    /**
     * Order matters: loadExtrasFromBundle must run before the identifier, type id and unique id
     * loaders, because they push their values into extras and do nothing while it is still null. A
     * null bundle leaves every field at its declared default.
     */
    init {
        if (bundle != null) {
            loadExtrasFromBundle(bundle)
            loadTitleFromBundle(bundle)
            loadMessageFromBundle(bundle)
            loadIdentifierFromBundle(bundle)
            loadNotificationStyleFromBundle(bundle)
            loadClassToLaunchFromBundle(bundle)
            loadNumberFromBundle(bundle)
            loadMinVersionCodeFromBundle(bundle)
            loadMaxVersionCodeFromBundle(bundle)
            loadUserIdFromBundle(bundle)
            loadTypeId(bundle)
            loadGenericNotificationPath(bundle)
            loadUniqueNotificationId(bundle)
            loadIsRateAppEnabledOnReceive(bundle)
            loadPortalIdFromBundle(bundle)
            loadImageFromBundle(bundle)
        }
    }

    private fun loadGenericNotificationPath(bundle: Bundle) {
        genericNotificationPath = bundle.getString(EXTRA_GENERIC_NOTIFICATION_PATH)
    }

    /**
     * When the key is absent, extras still receives the current value, the empty default.
     */
    private fun loadUniqueNotificationId(bundle: Bundle) {
        val tempUniqueNotificationId = bundle.getString(EXTRA_UNIQUE_NOTIFICATION_ID)
        if (tempUniqueNotificationId != null) {
            uniqueNotificationId = tempUniqueNotificationId
        }
        extras?.setUniqueNotificationId(uniqueNotificationId)
    }

    private fun loadTitleFromBundle(bundle: Bundle) {
        title = bundle.getString(EXTRA_TITLE)
    }

    /**
     * Runs during construction; the result is passed straight through from PhotoUtils, even when
     * the image key is missing.
     */
    private fun loadImageFromBundle(bundle: Bundle) {
        val imageBundle = bundle.getString(EXTRA_IMAGE_URL)
        imageIcon = PhotoUtils.getBitmapFromURL(imageBundle)
    }

    /**
     * On a missing key or a caught exception, message keeps its empty default, which
     * areCredentialsCorrect then tests.
     */
    private fun loadMessageFromBundle(bundle: Bundle) {
        try {
            val tempMessage = bundle.getString(EXTRA_MESSAGE)
            if (tempMessage != null) {
                message = tempMessage
            }
        } catch (ex: RuntimeException) {
            // Do nothing, return default value instead.
        }
    }

    /**
     * A missing key gives 0 and not DEFAULT_IDENTIFIER, and that 0 is copied into extras. A
     * non-numeric value such as "abc" throws before the copy, so identifier becomes 1 while extras
     * keeps whatever it held.
     */
    private fun loadIdentifierFromBundle(bundle: Bundle?) {
        try {
            var tempIdentifier = 0
            if (bundle != null) {
                val identifierString = bundle.getString(EXTRA_IDENTIFIER)
                if (identifierString != null) {
                    tempIdentifier = identifierString.toInt()
                }
            }
            identifier = tempIdentifier
            extras?.setIdentifier(identifier)
        } catch (e: NumberFormatException) {
            identifier = DEFAULT_IDENTIFIER
        }

    }

    /**
     * Includes only part of the state; typeId, style, portal, rate flag, path and image are not
     * printed.
     */
    override fun toString(): String {
        return "Title: $title, Message: $message, Identifier: $identifier, uid: $uniqueNotificationId, ClassToLaunch: $classToLaunch, Number: $number, MinVersionCode: $minVersionCode, MaxVersionCode: $maxVersionCode, UserId: $userId, Extras: ${extras?.toString() ?: "NULL"}"
    }

    /**
     * A missing key leaves notificationStyle unchanged, which is null during construction.
     */
    private fun loadNotificationStyleFromBundle(bundle: Bundle) {
        try {
            val notificationStyleString = bundle.getString(
                EXTRA_NOTIFICATION_STYLE)

            if (notificationStyleString != null) {
                notificationStyle = notificationStyleString
            }
        } catch (e: RuntimeException) {
            // Keep the current style
        }

    }

    private fun loadClassToLaunchFromBundle(bundle: Bundle) {
        classToLaunch = bundle.getString(EXTRA_CLASS_TO_LAUNCH)
    }

    /**
     * "5" sets number to 5; a missing or non-numeric value such as "x" keeps DEFAULT_NUMBERS (-1).
     */
    private fun loadNumberFromBundle(bundle: Bundle) {
        try {
            val number = bundle.getString(EXTRA_NUMBER)
            if (number != null) {
                this.number = number.toInt()
            }
        } catch (ex: Exception) {
            // Keep the default number
        }

    }

    /**
     * Final, transient and static fields of IntentExtrasService are skipped by Gson. A JSON parse
     * failure is only printed, and extras stays null, so the later copies into extras are skipped.
     */
    private fun loadExtrasFromBundle(bundle: Bundle) {
        val extrasString = bundle.getString(EXTRA_EXTRAS)
        if (extrasString != null) {
            val gson = GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .create()

            try {
                extras = gson.fromJson(extrasString, IntentExtrasService::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadMinVersionCodeFromBundle(bundle: Bundle) {
        minVersionCode = bundle.getString(EXTRA_MIN_VERSION_CODE)
    }

    private fun loadMaxVersionCodeFromBundle(bundle: Bundle) {
        maxVersionCode = bundle.getString(EXTRA_MAX_VERSION_CODE)
    }

    private fun loadUserIdFromBundle(bundle: Bundle) {
        userId = bundle.getString(EXTRA_USER_ID)
    }

    private fun loadPortalIdFromBundle(bundle: Bundle) {
        portalId = bundle.getString(EXTRA_PORTAL_ID)
    }

    /**
     * A non-numeric typeId is ignored and the current typeId is kept.
     */
    private fun loadTypeId(bundle: Bundle) {
        val typeIdString = bundle.getString(EXTRA_TYPE_ID)
        if (typeIdString != null) {
            typeId = typeIdString.toIntOrNull() ?: typeId
        }
        // This runs even when the key is absent, so a non-null extras always receives the current
        // typeId, which is 0 by default.
        extras?.notificationTypeId = typeId
    }

    private fun loadIsRateAppEnabledOnReceive(bundle: Bundle) {
        isRateAppEnabledOnReceive = bundle.getString(EXTRA_IS_RATED_APP_ENABLED_ON_RECEIVE)
    }

    /**
     * The checks short-circuit left to right, so the portal is checked only when message, version
     * and user already pass.
     */
    fun areCredentialsCorrect(): Boolean {
        return !ValidationParams.isEmptyString(message)
            && isNotificationSentToMyAppVersion()
            && isNotificationSentToMyUser()
            && isNotificationSentToMyPortal()
    }

    /**
     * Both bounds compare against the fixed value 235. With max "200" and min "100", the max check
     * sees 0 < 200 < 235 and rejects. With max "0" or an absent bound, that check does not reject.
     */
    private fun isNotificationSentToMyAppVersion(): Boolean {
        return !isNotificationMaxVersionCodeSmallerThanMine() && !isNotificationMinVersionCodeBiggerThanMine()
    }

    /**
     * A portalId of "0" accepts any stored portal. A missing or non-numeric portalId makes
     * parseInt throw NumberFormatException, so the result stays false and the notification is
     * rejected.
     */
    private fun isNotificationSentToMyPortal(): Boolean {
        var isSentInPortal = false
        try {
            val notificationPortalId = Integer.parseInt(portalId)
            isSentInPortal = notificationPortalId == 0 || notificationPortalId == settingsService.portalId
        } catch (ex: NumberFormatException) {
        }

        return isSentInPortal
    }

    /**
     * Only a positive max below 235 rejects; "235" or above, zero, negative or unparsable values
     * all pass.
     */
    private fun isNotificationMaxVersionCodeSmallerThanMine(): Boolean {
        var isMaxVersionCodeSmallerThanMine = false
        try {
            val maxVersion = Integer.parseInt(maxVersionCode)
            isMaxVersionCodeSmallerThanMine = maxVersion > 0 && maxVersion < 235
        } catch (ex: NumberFormatException) {
        }

        return isMaxVersionCodeSmallerThanMine
    }

    /**
     * Only a min above 235 rejects: "236" rejects, while "235", zero or unparsable values pass.
     */
    private fun isNotificationMinVersionCodeBiggerThanMine(): Boolean {
        var isMinVersionCodeBiggerThanMine = false
        try {
            val minVersion = Integer.parseInt(minVersionCode)
            isMinVersionCodeBiggerThanMine = minVersion > 0 && minVersion > 235
        } catch (ex: NumberFormatException) {
        }

        return isMinVersionCodeBiggerThanMine
    }

    /**
     * An empty userId targets every user; otherwise the stored userId must be non-null and equal
     * to it.
     */
    private fun isNotificationSentToMyUser(): Boolean {
        return StringUtils.isEmpty(userId) || settingsService.userId != null && userId == settingsService.userId
    }

    /**
     * A null or empty title is replaced by the default resource string and kept. The title is used
     * as a format pattern, with the stored portal setting as its only argument; a title that is not
     * a valid pattern is returned as is.
     */
    fun getTitle(context: Context): String {
        if (title.isNullOrEmpty()) {
            title = context.resources.getString(R.string.text_notification_default_title)
        }

        return try {
            String.format(title!!, settingsService.getStoredParamString(
                "new_com.readarbor.syvitro.SETTING_PORTAL"))
        } catch (e: IllegalFormatException) {
            title!!
        }
    }

    fun getNotificationStyle(): NotificationCompat.Style? {
        return NotificationStyleFactory.buildNotificationStyle(notificationStyle, message)
    }

    /**
     * A class name that cannot be found falls back to HomeActivity. When classToLaunch is null,
     * the built name ends in "null", which normally fails to resolve and gives the same fallback.
     */
    fun getClassToLaunch(): Class<*> {
        var cl: Class<*> = DEFAULT_CLASS_TO_LAUNCH
        try {
            cl = Class.forName(getFullPackageClass())
        } catch (ex: ClassNotFoundException) {
            cl = DEFAULT_CLASS_TO_LAUNCH
        }

        return cl
    }

    /**
     * classToLaunch is taken as a simple class name inside the app's activities package, so
     * "SomeActivity" becomes "com.valvitor.syvitro.app.activities.SomeActivity".
     */
    fun getFullPackageClass(): String {
        return "com.valvitor.syvitro.app.activities.$classToLaunch"
    }

    /**
     * setIntent must be called before getIntentWithExtras, so that the extras are applied to the
     * given intent. Without parsed extras, the intent is returned unchanged.
     */
    fun getExtrasToIntent(intent: Intent): Intent {
        val result: Intent
        if (extras != null) {
            extras!!.setIntent(intent)
            result = extras!!.getIntentWithExtras()
        } else {
            result = intent
        }
        return result
    }

    /**
     * The JVM name is changed because the public extras property already generates getExtras and
     * setExtras on the JVM, and these explicit functions would otherwise clash with them.
     */
    @JvmName("getExtrasOrNull")
    fun getExtras(): IntentExtrasService? {
        return extras
    }

    @JvmName("setExtrasValue")
    fun setExtras(intentExtrasService: IntentExtrasService) {
        extras = intentExtrasService
    }

    /**
     * Does nothing when no extras were parsed.
     */
    fun setIntentCalledFromNotification() {
        if (extras != null) {
            extras!!.setIntentCalledFromNotification(true)
        }
    }

    /**
     * The comparison ignores case, so "TRUE" counts as true; a missing value compares as null and
     * gives false.
     */
    fun isRateAppEnabledOnReceive(): Boolean {
        return isRateAppEnabledOnReceive.equals("true", true)
    }

    /**
     * True only for typeId 4, 12, 13, 14 and 16; the default typeId of 0 gives false.
     */
    fun stopPropagation(): Boolean {
        return typeId == 12 || typeId == 13 || typeId == 4 || typeId == 14 || typeId == 16
    }
}
