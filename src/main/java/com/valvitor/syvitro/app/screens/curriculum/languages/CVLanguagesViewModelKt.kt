@file:JvmName("CVLanguagesViewModelKt")

package com.valvitor.syvitro.app.screens.curriculum.languages

import android.arch.lifecycle.MutableLiveData

// Re-emits the current value so observers are notified of in-place changes.
fun <T> MutableLiveData<T>.reload() {
    // Assigning the same list reference is enough, because setValue notifies observers without
    // comparing values.
    value = value
}
