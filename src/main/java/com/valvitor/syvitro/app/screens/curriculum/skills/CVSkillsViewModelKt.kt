package com.valvitor.syvitro.app.screens.curriculum.skills

import android.arch.lifecycle.MutableLiveData

// Re-sets the current value so that observers get notified again
fun <T> MutableLiveData<T>.reload() {
    // Assigning the same value makes LiveData notify observers again after the list was changed in
    // place.
    this.value = this.value
}
