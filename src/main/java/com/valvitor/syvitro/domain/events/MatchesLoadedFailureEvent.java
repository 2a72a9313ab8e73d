/*
 * Empty marker event whose arrival alone signals that loading matches failed.
 */
package com.valvitor.syvitro.domain.events;

public class MatchesLoadedFailureEvent {
}
