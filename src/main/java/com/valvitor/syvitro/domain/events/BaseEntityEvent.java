/*
 * Base for events that carry one entity plus a success flag.
 */
package com.valvitor.syvitro.domain.events;

public abstract class BaseEntityEvent<T> {
    private T entity;
    private boolean correct;

    public BaseEntityEvent(T entity, boolean correct) {
        this.entity = entity;
        this.correct = correct;
    }

    public T getEntity() {
        return entity;
    }

    public boolean isCorrect() {
        // Both parts must hold, so (null, true) gives false.
        return entity != null && correct;
    }
}
