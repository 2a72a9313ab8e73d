/*
 * Holds a portal configuration and its hash as parsed from a response.
 */
package com.valvitor.syvitro.data.entities

class PortalConfigurationResponse {
    var portalConfig: PortalConfiguration? = null
    var hash: String = ""

    fun getPortalConfiguration(): PortalConfiguration? {
        // Copies the response hash onto the configuration on every read, and does nothing when
        // there is no configuration.
        this.portalConfig?.hash = this.hash
        return this.portalConfig
    }
}
