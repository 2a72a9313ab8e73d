package com.valvitor.syvitro.app.screens.curriculum.viewComponents

import android.arch.lifecycle.MutableLiveData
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

    /** A permission snack bar asked by a component: message is a string resource. */
    data class ComponentSnackBarData(val component: Component, val message: Int, val requestCode: Int)

    companion object {
        const val REQUEST_CODE = 310
        const val REQUEST_CANDIDATE_CODE = 311
        const val UPDATED = "extra_component_updated"
        const val DELETED = "extra_component_deleted"
    }
}
