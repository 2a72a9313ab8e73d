/*
 * Payload-free event posted after a recent search has been deleted.
 */
package com.valvitor.syvitro.app.search.events;

public class RecentSearchDeleted {
}
