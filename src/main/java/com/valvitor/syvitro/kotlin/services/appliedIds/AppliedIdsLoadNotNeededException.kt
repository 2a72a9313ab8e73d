/*
 * Thrown by loadIds when a reload is refused inside the time window.
 */
package com.valvitor.syvitro.kotlin.services.appliedIds

class AppliedIdsLoadNotNeededException(message: String) : Exception(message)
