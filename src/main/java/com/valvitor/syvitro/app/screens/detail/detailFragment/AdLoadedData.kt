/*
 * Three mutable flags recording whether the top, middle and bottom ads have loaded.
 */
package com.valvitor.syvitro.app.screens.detail.detailFragment

class AdLoadedData(
        var topLoaded: Boolean,
        var midLoaded: Boolean,
        var botLoaded: Boolean
)
