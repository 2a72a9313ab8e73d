/*
 * Contract exposing a single no-argument onCreate callback for implementers to run.
 */
package com.valvitor.syvitro.app.services;

public interface IOnAppLaunches {

	public void onCreate();

}
