/*
 * Empty marker event; posting an instance is the entire signal.
 */
package com.valvitor.syvitro.app.events;

public class GoToEditPersonalInfoEvent {
}
