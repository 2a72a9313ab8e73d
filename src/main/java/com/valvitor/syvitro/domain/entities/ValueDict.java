package com.valvitor.syvitro.domain.entities;

/**
 * Para uso de catalogos
 * <p/>
 * evolucionar a IEntity
 */
public class ValueDict<T> {
    /**
     * The name is held as T and the catalog value is always an int.
     */
    public T NameDict;
    public int valueDict;
}
