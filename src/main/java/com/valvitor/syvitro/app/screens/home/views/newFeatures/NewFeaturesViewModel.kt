/*
 * Loads the features added since the last update into LiveData that NewFeaturesView observes. Each
 * call runs Utils.checkIfIsAnUpdate first. Only while the stored show flag is true does it fetch
 * for the stored old and current versions on the IO scheduler. The result is delivered on the main
 * thread, and a failure is logged and posted as an empty list.
 */
package com.valvitor.syvitro.app.screens.home.views.newFeatures

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.valvitor.syvitro.app.screens.home.useCases.VersionNewFeaturesUseCase
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.app.utils.Utils
import com.valvitor.syvitro.crosscutting.settings.ISettingsService
import com.valvitor.syvitro.data.entities.response.NewFeaturesData
import com.valvitor.syvitro.domain.RestClient

import java.util.ArrayList

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NewFeaturesViewModel(val restClient: RestClient, val settingsService: ISettingsService) : ViewModel() {
	private val versionNewFeaturesDataModel = VersionNewFeaturesUseCase()
	val newFeaturesLVD: MutableLiveData<List<NewFeaturesData>> = MutableLiveData()

	fun getNewFeatures() {
		Utils.checkIfIsAnUpdate()
		// The !! throws if the flag was never stored.
		val showNewFeatures = settingsService.getStoredParamBoolean("show_version_new_features")!!
		if (showNewFeatures) {
			val oldVersion = settingsService.getStoredParamInt("old_version")
			val newVersion = settingsService.getStoredParamInt("current_version")
			// The !! on both versions throws if either stored value is missing.
			versionNewFeaturesDataModel
				.getNewFeatures(restClient, oldVersion!!, newVersion!!)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(::handleErrorGettingNewFeatures)
				.doOnNext(::onNewFeaturesInfoReceived)
				.onErrorResumeNext(Observable.empty())
				.subscribe()
		}
	}

	private fun onNewFeaturesInfoReceived(newFeaturesData: List<NewFeaturesData>) {
		newFeaturesLVD.value = newFeaturesData
	}

	private fun handleErrorGettingNewFeatures(throwable: Throwable) {
		CLog.print(throwable)
		newFeaturesLVD.value = ArrayList()
	}

	fun reload() {
		getNewFeatures()
	}
}
