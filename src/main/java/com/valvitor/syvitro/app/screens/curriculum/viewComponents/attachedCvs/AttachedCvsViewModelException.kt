/*
 * An Exception with a message, logged to Crashlytics when CV uploads fail.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.attachedCvs

class AttachedCvsViewModelException (message: String): Exception(message)
