package com.valvitor.syvitro.domain.infrastructure;

/**
 * Interface for Repository Pattern.
 */
public interface ILocalRepository {

    <T, K extends OrmModel<T>> T tryGetById(Class<K> enclosedType, Class<T> domainType, String id);

    <T, K extends OrmModel<T>> T getById(Class<K> enclosedType, Class<T> domainType, String id);

    <T, K extends OrmModel<T>> void save(T domainModel, Class<K> enclosedType);
}
