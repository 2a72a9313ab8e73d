/*
 * Shows a panel for the features added in this app version and can list them in a dialog. onCreate
 * gets the view model, observes its LiveData and binds the layout held in mView. onResume asks the
 * view model to reload. When a non-empty list arrives, the list is kept in data, a header with the
 * version name is set and the panel slides down. onClose stores a flag so later loads skip the
 * fetch. onCreate must run before onResume, reload or onClose, since binding and viewModel are
 * lateinit.
 */
package com.valvitor.syvitro.app.screens.home.views.newFeatures

import android.animation.Animator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Build
import android.support.v7.app.AlertDialog
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary.Component
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.response.NewFeaturesData
import com.valvitor.syvitro.databinding.LayoutNewFeaturesBinding
import com.valvitor.syvitro.domain.RestClient

import java.util.ArrayList
import java.util.Locale

class NewFeaturesView(val activity: BaseActivity<*>, val mView: ViewGroup) : Component() {
    private lateinit var binding: LayoutNewFeaturesBinding
    private lateinit var viewModel: NewFeaturesViewModel
    /**
     * Last non-empty list received; it stays empty until the first delivery, so
     * openNewFeaturesDialog does nothing before that.
     */
    private var data: List<NewFeaturesData> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        // Nothing is inflated here; the view used is mView, passed in by the caller.
        return null
    }

    override fun onViewCreated(view: View) {
    }

    override fun onCreate() {
        val vmFactory = ViewModelFactoryProvider.NewFeatures(RestClient.getInstance(activity), SettingsService.getInstance(activity))
        viewModel = ViewModelProviders.of(activity, vmFactory).get(NewFeaturesViewModel::class.java)
        // viewModel must be assigned before observing, and binding must be set before any delivery
        // reaches setupViews.
        observeViewModel()
        // The !! throws if binding mView gives no binding.
        binding = DataBindingUtil.bind<LayoutNewFeaturesBinding>(mView)!!
        binding.viewModel = viewModel
        binding.view = this
    }

    override fun onResume() {
        // Each resume starts a new fetch, and every non-empty result runs setupViews again.
        reload()
    }

    fun observeViewModel() {
        // Null values are ignored.
        viewModel.newFeaturesLVD.observe(activity, Observer { data: List<NewFeaturesData>? ->
            if (data != null) {
                onNewFeaturesListChange(data)
            }
        })
    }

    private fun onNewFeaturesListChange(data: List<NewFeaturesData>) {
        // Empty lists, including the one posted after a fetch error, leave the current data and
        // panel unchanged.
        if (data.isNotEmpty()) {
            this.data = data
            setupViews()
        }
    }

    private fun setupViews() {
        val root = binding.root
        binding.newFeaturesTev.text = String.format(Locale.getDefault(), activity.getString(R.string.new_features_at_version), currentVersionName())
        // On API 21 and up the panel is made visible before it slides; on older versions only once
        // the slide ends.
        if (Build.VERSION.SDK_INT >= 21) {
            binding.visibility = true
            root.animate().y(getNewFeaturesYTransition()).setDuration(500)
                .start()
        } else
            root.animate().y(getNewFeaturesYTransition()).setDuration(500)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        binding.visibility = true
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                }).start()

        // The !! throws if the flag was never stored. openNewFeaturesDialog clears this flag, so
        // the dialog opens by itself only once until the flag is set to true again.
        if (App.settingsService.getStoredParamBoolean("auto_show_new_features_dialog")!!)
            openNewFeaturesDialog()
    }

    fun onClose() {
        val root = binding.root
        // Storing false makes later getNewFeatures calls skip the fetch.
        App.settingsService.storeParam("show_version_new_features", false)
        // Slides the panel back to y 0; below API 21 it is hidden with no animation.
        if (Build.VERSION.SDK_INT >= 21)
            root.animate().y(0f).setDuration(500).start()
        else
            binding.visibility = false
        activity.sendEventTrack(TrackingEventData.NewVersionFeaturesPopUpDiscarded)
    }

    private fun getNewFeaturesYTransition(): Float {
        val tv = TypedValue()
        // Target y is the theme's action bar height in pixels, for example 56dp at density 3 gives
        // 168f; if the theme has no such attribute, the new_features_container_height dimension is
        // used instead.
        return if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true))
            TypedValue.complexToDimensionPixelSize(tv.data, activity.resources.displayMetrics).toFloat()
        else
            activity.resources.getDimension(R.dimen.new_features_container_height)
    }

    fun reload() {
        viewModel.reload()
    }

    private fun currentVersionName(): String? {
        return activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
    }

    fun openNewFeaturesDialog() {
        if (data.isNotEmpty()) {
            // Builds one item per feature, holding its info text in list order; no click listener
            // is given for the items.
            val items = arrayOfNulls<CharSequence>(data.size)
            data.indices.forEach { index -> items[index] = data[index].info }
            val builder = AlertDialog.Builder(activity).setItems(items, null)
            builder.setTitle(String.format(Locale.getDefault(), activity.getString(R.string.new_features_at_version), currentVersionName()))
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog?.dismiss() }
                .show()
            // Cleared only when the dialog was shown, so an empty list leaves the auto-show flag
            // set.
            App.settingsService.storeParam("auto_show_new_features_dialog", false)
        }
    }
}
