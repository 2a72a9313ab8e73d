package com.valvitor.syvitro.app.search.events;

/**
 * Fired when the recent searches have been updated
 * */
public class RecentSearchesUpdatedEvent {
}
