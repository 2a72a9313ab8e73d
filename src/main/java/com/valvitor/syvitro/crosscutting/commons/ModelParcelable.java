package com.valvitor.syvitro.crosscutting.commons;

import com.activeandroid.Model;

import java.lang.reflect.Field;

/**
 * A stored model that can be rebuilt from a parcel or bundle, keeping the id of its stored row.
 */
public abstract class ModelParcelable extends Model {

    public void setAaId(long id) {
        try {
            Field field = Model.class.getDeclaredField("mId");
            field.setAccessible(true);
            field.set(this, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
