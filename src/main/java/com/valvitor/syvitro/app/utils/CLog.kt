/*
 * Writes debug messages to the Android log under the tag CLog or under a given tag, and a null
 * message or throwable is logged as null.
 */
package com.valvitor.syvitro.app.utils

import android.util.Log

/**
 * Debug log of the app's own messages.
 */
class CLog {
    companion object {
        private const val TAG = "CLog"

        @JvmStatic
        fun print(message: String?) = print(TAG, message)

        @JvmStatic
        fun print(throwable: Throwable?) = print(TAG, throwable?.toString())

        @JvmStatic
        fun print(tag: String, message: String?) {
            Log.d(tag, message ?: "null")
        }
    }
}
