package com.valvitor.syvitro.domain.events;

/**
 * Evento que indica que la actividad fue destruida
 *
 */
public class OnActivityDestroyed {
}
