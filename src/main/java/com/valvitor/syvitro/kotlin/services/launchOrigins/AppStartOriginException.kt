/*
 * Exception carrying a message about the app start origin.
 */
package com.valvitor.syvitro.kotlin.services.launchOrigins

class AppStartOriginException(ex: String) : Exception(ex)
