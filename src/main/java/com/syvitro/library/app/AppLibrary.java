/*
 * Sets up an application base class: onCreate builds the events listener service from the list
 * subclasses supply, installs a chained uncaught-exception handler, enables strict-mode leak
 * checks and LeakCanary only when isDebug is true, then calls onAppCreated, which registers the
 * event bus, and onTerminate unregisters it. Subclasses overriding setUpInstances or onAppCreated
 * must call super, or eventsListenerService stays null or the bus stays unregistered.
 */
package com.syvitro.library.app;

import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;

import com.syvitro.library.app.handlers.ExceptionHandler;
import com.syvitro.library.app.listeners.EventsListenerService;
import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;

public abstract class AppLibrary extends MultiDexApplication {

	private RefWatcher refWatcher;
	private EventsListenerService eventsListenerService;

	@Override
	public void onCreate() {
		super.onCreate();

		setUpInstances(this);

		setUncaughtExceptionHandler();
		if(isDebug()){
			// Any leaked closable, SQLite object or activity is logged and then, because of
			// penaltyDeath, kills the process.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedClosableObjects()
					.detectLeakedSqlLiteObjects()
					.detectActivityLeaks()
					.penaltyLog()
					.penaltyDeath()
					.build());
			System.setErr(new PrintStreamThatDumpsHprofWhenStrictModeKillsUs(System.err));

			refWatcher = LeakCanary.install(this);
		}

		onAppCreated();
	}

	protected void setUpInstances(Context context) {
		eventsListenerService = new EventsListenerService(getEventsListener());
	}

	protected ArrayList<IEventBusListener> getEventsListener(){
		return new ArrayList<>();
	}

	private void setUncaughtExceptionHandler(){
		Thread.UncaughtExceptionHandler migHandler = new ExceptionHandler(Thread.getDefaultUncaughtExceptionHandler());
		Thread.setDefaultUncaughtExceptionHandler(migHandler);
	}

	protected void onAppCreated() {
		eventsListenerService.registerBus();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

		eventsListenerService.unregisterBus();
	}

	protected abstract boolean isDebug();
}
