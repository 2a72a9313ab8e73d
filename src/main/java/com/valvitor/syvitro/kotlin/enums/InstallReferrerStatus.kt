package com.valvitor.syvitro.kotlin.enums

/**
 * Uninitialized and Retrieving come before a result; the other three are outcomes.
 */
enum class InstallReferrerStatus {
    /**
     * The looking process has not started
     */
    Uninitialized,

    /**
     * Currently looking referrer
     */
    Retrieving,

    /**
     * Referrer retrieved
     */
    Retrieved,

    /**
     * Referrer not supported
     */
    Unsupported,

    /**
     * Referrer not available
     */
    Unavailable,
}
