/*
 * Extends the shared company callbacks with one extra method, setBtnBehavior.
 */
package com.valvitor.syvitro.app.screens.company.interfaces

interface RatingsInterface : CompanyInterface {

    fun setBtnBehavior()
}
