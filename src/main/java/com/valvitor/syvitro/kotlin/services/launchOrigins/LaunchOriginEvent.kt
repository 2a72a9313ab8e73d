/*
 * Pairs an integer launch origin with optional metadata; the one-argument constructor leaves
 * metadata null.
 */
package com.valvitor.syvitro.kotlin.services.launchOrigins

class LaunchOriginEvent(
    var origin: Int,
    var metadata: LaunchOriginMetadata?) {

    constructor(origin: Int) : this(origin, null)
}
