/*
 * Read side of an education deletion; the id is null on failure.
 */
package com.valvitor.syvitro.domain.events;

public interface IDeleteEducationEvent{
    String getEducationId();
    boolean isSuccess();
}
