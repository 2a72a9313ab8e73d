/*
 * An empty class with no fields; an instance carries only its type.
 */
package com.valvitor.syvitro.domain.users.events;

public class CandidateSavedEvent {
}
