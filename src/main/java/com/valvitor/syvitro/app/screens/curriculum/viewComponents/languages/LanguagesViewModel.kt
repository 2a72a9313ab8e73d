/*
 * Turns the edit-languages click into a LiveData event that LanguagesComponent observes to open
 * the editor.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.languages

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class LanguagesViewModel : ViewModel() {

    val editLanguagesLVD = MutableLiveData<Boolean>()

    fun onEditLanguagesClick() {
        editLanguagesLVD.value = true
    }
}
