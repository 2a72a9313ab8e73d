package com.valvitor.syvitro.crosscutting.commons

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData

/**
 * A filter panel shown over a list by FilterManager. It reports the chosen filter (or a cancel)
 * to mCallback, which defaults to the host activity when that is a FilterListener.
 */
abstract class BaseFilterFragment<T> : Fragment() {

    interface FilterListener<T> {
        fun onApplyFilter(data: T)
        fun onCancelFilter()
    }

    var mCallback: FilterListener<T>? = null

    /** Set by FilterManager while the panel is shown. */
    var isFragmentVisible: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (mCallback == null && context is FilterListener<*>) mCallback = context as FilterListener<T>
    }

    /** Loads the given query into the panel's fields. */
    open fun setData(data: BaseQueryData?) {}

    /** Resets the panel's fields. */
    open fun clear() {}

    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")
}
