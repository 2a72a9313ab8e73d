package com.valvitor.syvitro.domain.events;

/**
 * El evento que indica que la operación puede fallar
 * por error de red
 *
 */
public class NetworkErrorEvent implements IEvent {
}
