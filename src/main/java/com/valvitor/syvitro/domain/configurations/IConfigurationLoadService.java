package com.valvitor.syvitro.domain.configurations;

import com.valvitor.syvitro.domain.configurations.entities.Configuration;

public interface IConfigurationLoadService {

    /***
     * Devuelve la configuración guardada
     *
     * @param id Identificador de la configuración
     *
     * @return Configuration La configuración guardada, en caso de no existir la de datos asociadas devuelve nulo
     */
    Configuration load(int id);

}
