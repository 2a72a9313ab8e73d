/*
 * Adds no members, so an implementer provides exactly CompanyInterface's callbacks.
 */
package com.valvitor.syvitro.app.screens.company.interfaces

interface AboutOfInterface : CompanyInterface
