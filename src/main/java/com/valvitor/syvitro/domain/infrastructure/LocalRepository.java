package com.valvitor.syvitro.domain.infrastructure;

import com.activeandroid.query.Select;

/**
 * Implements Repository Pattern for Local Models.
 */
public class LocalRepository implements ILocalRepository {

    /**
     * Swallows any lookup exception and returns null, so callers cannot tell "not found" from
     * "failed".
     */
    @Override
    public <T, K extends OrmModel<T>> T tryGetById(Class<K> enclosedType, Class<T> domainType, String id) {

        T result = null;
        try {
            result = getById(enclosedType, domainType, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public <T, K extends OrmModel<T>> T getById(Class<K> enclosedType, Class<T> domainType, String id) {

        // Matches the "id" column against the given string; if there is no row, the result is
        // null.
        K ormEntity = new Select().from(enclosedType)
                .where("id = ?", id)
                .executeSingle();

        T result = null;

        if (ormEntity != null) {
            result = ormEntity.unmap();
        }

        return result;
    }

    @Override
    public <T, K extends OrmModel<T>> void save(T domainModel, Class<K> enclosedType) {
        try {
            // Needs a public no-arg constructor on the ORM class; any failure here or in save is
            // rethrown as an unchecked exception.
            K ormEntity = enclosedType.newInstance();
            ormEntity.map(domainModel);
            ormEntity.save();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
