/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.valvitor.syvitro.app.events;

public class OnSearchJobOffers {}
