package com.valvitor.syvitro.domain.entities;

import java.io.Serializable;

/**
 * Resultado de la tarea de:
 * Buscar trabajos con las búsquedas guardadas con Fecha de Última Actualización
 */
public class TotalLastSearch implements Serializable {
    public long id;
    /**
     * Count of new jobs for the saved search with this id; only values above 0 mean new results.
     */
    public int total;
}
