package com.valvitor.syvitro.domain.configurations;

import com.valvitor.syvitro.domain.configurations.entities.Configuration;

import java.util.List;

public interface IConfigurationSaveService {

    /***
     * Metodo encargado de guardar en el repositorio los datos de la configuración
     *
     * @param configurations Conjunto de Configuraciones a guardar
     */
    void save(List<Configuration> configurations);

}
