/*
 * Holds the education list behind the curriculum card and turns user actions into LiveData events.
 * Adapter item clicks reach editEducationLVD through an Rx subscriber, and the add button posts to
 * addNewEducationLVD. Add and delete change the current adapter and republish its items on
 * filesLVD.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.educations

import android.arch.lifecycle.MutableLiveData

import com.valvitor.syvitro.app.adapters.curriculum.EducationsRecyclerAdapter
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.RecyclerViewViewModel
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse

import rx.Subscriber

class EducationsViewModel(val itemsList: ArrayList<CurriculumResponse.Education>) :
    RecyclerViewViewModel<EducationsRecyclerAdapter, EducationsRecyclerAdapter.Holder>() {

    /**
     * Replaced on every getAdapter call. Add and delete act on the newest adapter and do nothing
     * before the first call.
     */
    private var adapter: EducationsRecyclerAdapter? = null

    val addNewEducationLVD = MutableLiveData<Boolean>()
    val editEducationLVD = MutableLiveData<String>()
    val filesLVD = MutableLiveData<ArrayList<CurriculumResponse.Education>>()

    private val onItemClickSubscriber = object : Subscriber<String>() {
        override fun onError(e: Throwable?) {}

        // setValue requires the main thread, so the adapter must emit clicks there. Errors and
        // completion are ignored.
        override fun onNext(t: String?) {
            editEducationLVD.value = t
        }

        override fun onCompleted() {}
    }

    override fun getAdapter(): EducationsRecyclerAdapter? {
        // Each call builds a new adapter around the same itemsList.
        adapter = EducationsRecyclerAdapter(itemsList, onItemClickSubscriber)
        return adapter
    }

    fun onAddNewEducationClick() {
        addNewEducationLVD.value = true
    }

    fun addEducation(education: CurriculumResponse.Education) {
        adapter?.addEducation(education)
        filesLVD.value = adapter?.items
    }

    fun deleteEducation(idToDelete: String?) {
        adapter?.deleteEducation(idToDelete)
        filesLVD.value = adapter?.items
    }
}
