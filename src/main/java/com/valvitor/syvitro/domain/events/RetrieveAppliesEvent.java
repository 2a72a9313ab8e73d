/*
 * Empty marker event carrying no data, so handlers react to its type alone.
 */
package com.valvitor.syvitro.domain.events;

public class RetrieveAppliesEvent {}
