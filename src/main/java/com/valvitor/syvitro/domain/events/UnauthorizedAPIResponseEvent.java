package com.valvitor.syvitro.domain.events;

/**
 * Evento que ocurre cuando se recibe una respuesta
 * HTTP 401 (Unauthorized)
 *
 */
public class UnauthorizedAPIResponseEvent {
}
