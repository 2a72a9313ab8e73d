package com.valvitor.syvitro.domain.entities;

/**
 * Entidad para configurar la información generica
 * de cada clase de referencia.
 */
public interface IEntity extends com.valvitor.syvitro.data.entities.IEntity {
    String getListingId();

    String getTextId();
}
