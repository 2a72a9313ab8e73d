package com.valvitor.syvitro.domain.infrastructure;

/**
 * Interface for Models that can "map" and "unmap".
 */
public interface IMappeableModel<T> {

    /**
     * Copies the domain model's fields into this model before it is persisted.
     */
    void map(T domainModel);

    T unmap();
}
