/*
 * Supplies the app configurations that ConfigurationService iterates over.
 */
package com.valvitor.syvitro.domain.configurations;

import java.util.List;

public interface IAvailableConfigurationService {

    List<IAppConfiguration> list();

}
