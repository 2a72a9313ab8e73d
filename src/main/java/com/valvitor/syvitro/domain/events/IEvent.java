package com.valvitor.syvitro.domain.events;

/**
 * Interfaz para identificar eventos.
 *
 */
public interface IEvent {
}
