package com.valvitor.syvitro.domain.infrastructure;

import com.activeandroid.Model;

/**
 * ActiveAndroid ORM model base class. It extends Model in order to persist into the database and implements one side
 * of the Mappeable models interface, so it can be mapped and unmapped to its domain counterpart, This "domain-specific"
 * object is used for business logic and it's usually a subset of the fields contained by this model.
 */
public abstract class OrmModel<T> extends Model implements IMappeableModel<T> {

    /**
     * Class of new instances that are supposed to be created in the repository.
     */
    final Class<T> type;

    /**
     * The stored type is the domain class this model maps to and from, not the ORM class itself.
     */
    public OrmModel(Class<T> type) {
        this.type = type;
    }
}
