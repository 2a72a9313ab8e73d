package com.valvitor.syvitro.app.screens.curriculum.viewComponents

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Intent

import com.valvitor.syvitro.app.interfaces.Redirectionable
import com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary.Component

/**
 * A card of the CV screen: it reports data changes through onDataChangedLVD and can be the target of pending
 * redirections; edit screens answer it with UPDATED or DELETED extras under REQUEST_CODE.
 */
abstract class CurriculumComponent : Component(), Redirectionable {
    val onDataChangedLVD = MutableLiveData<Boolean>()

    override fun goToActivity(intent: Intent) {
        context.startActivity(intent)
    }

    override fun goToActivityForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    /**
     * Observes liveData on the activity; a value it already held when observing starts came from
     * an earlier tap, not a new one, so it is skipped.
     */
    protected fun <T> observeSkippingHeldValue(liveData: LiveData<T>, observer: Observer<T>) {
        var skipHeldValue = liveData.value != null
        liveData.observe(context as LifecycleOwner, Observer<T> { value ->
            if (skipHeldValue) skipHeldValue = false else observer.onChanged(value)
        })
    }

    /** A permission snack bar asked by a component: message is a string resource. */
    data class ComponentSnackBarData(val component: Component, val message: Int, val requestCode: Int)

    companion object {
        const val REQUEST_CODE = 310
        const val REQUEST_CANDIDATE_CODE = 311
        const val UPDATED = "extra_component_updated"
        const val DELETED = "extra_component_deleted"
    }
}
