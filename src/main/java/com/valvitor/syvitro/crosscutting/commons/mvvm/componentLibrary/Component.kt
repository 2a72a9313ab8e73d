package com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A piece of screen with its own view and lifecycle, hosted by an activity: it follows the
 * activity's lifecycle as an observer and, when added through a ComponentManager, builds its view
 * into a container and receives the activity's results.
 */
abstract class Component : LifecycleObserver {
    lateinit var context: Context

    /** Root view of the component once it has been placed. */
    var view: View? = null

    /** Set by startActivityForResult until the result comes back: only this component receives it. */
    var waitingResult = false

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? = null

    open fun onViewCreated(view: View) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun startActivityForResult(intent: Intent, requestCode: Int) {
        waitingResult = true
        (context as Activity).startActivityForResult(intent, requestCode)
    }
}
