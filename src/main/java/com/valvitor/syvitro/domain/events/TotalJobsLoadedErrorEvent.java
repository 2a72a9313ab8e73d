/*
 * Empty marker event signalling that loading the total job count failed.
 */
package com.valvitor.syvitro.domain.events;

public class TotalJobsLoadedErrorEvent {}
