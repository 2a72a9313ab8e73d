package com.valvitor.syvitro.domain.events;

/**
 * Evento que indica que la operación falló porque
 * se acabó el tiempo
 *
 */
public class TimeoutErrorEvent implements IEvent {
}
