package com.valvitor.syvitro.domain.events;

/** Evento que ocurre cuando está faltando un parámetro en el request */
public class ParamErrorEvent {
}
