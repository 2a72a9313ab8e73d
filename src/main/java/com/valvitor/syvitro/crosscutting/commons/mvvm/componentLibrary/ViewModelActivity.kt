package com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary

import android.os.Bundle
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel

/**
 * Base of the view-model screens: after the base set-up it reads the extras, sets the content
 * through data binding, creates the view model and observes it, in that order.
 */
abstract class ViewModelActivity : BaseActivity<IPresentationModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getExtras()
        initViewBinding()
        initViewModel()
        observeViewModel()
    }

    abstract fun getExtras()

    abstract fun initViewBinding()

    abstract fun initViewModel()

    abstract fun observeViewModel()

    /** The content is set by initViewBinding, so the base class sets none. */
    override fun getLayoutId(): Int = 0

    override fun onNetWorkChange(hasConnection: Boolean) {}
}
