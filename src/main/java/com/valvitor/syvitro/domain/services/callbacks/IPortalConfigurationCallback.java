/*
 * Retrofit callback contract for a PortalConfigurationResponse reply; adds no methods.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.PortalConfigurationResponse;

import retrofit.Callback;

public interface IPortalConfigurationCallback extends Callback<PortalConfigurationResponse> {
}
