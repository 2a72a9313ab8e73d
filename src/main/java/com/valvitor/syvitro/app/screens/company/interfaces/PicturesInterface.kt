/*
 * An empty extension that carries only the shared company view callbacks.
 */
package com.valvitor.syvitro.app.screens.company.interfaces

interface PicturesInterface : CompanyInterface
