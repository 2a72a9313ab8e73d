/*
 * Base view model that exposes a RecyclerView adapter, which subclasses may return as null.
 */
package com.valvitor.syvitro.crosscutting.commons.mvvm.library

import android.arch.lifecycle.ViewModel
import android.support.v7.widget.RecyclerView

abstract class RecyclerViewViewModel<ADAPTER: RecyclerView.Adapter<HOLDER>, HOLDER: RecyclerView.ViewHolder> : ViewModel() {
    abstract fun getAdapter(): ADAPTER?
}
