/*
 * Turns the edit-skills click into a LiveData event that SkillsComponent observes to open the
 * editor.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.skills

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class SkillsViewModel : ViewModel() {
    val onEditSkillsLVD = MutableLiveData<Boolean>()
    fun onEditSkillsClick() {
        onEditSkillsLVD.value = true
    }
}
