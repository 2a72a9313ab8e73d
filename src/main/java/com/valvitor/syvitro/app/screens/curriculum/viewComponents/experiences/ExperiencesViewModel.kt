/*
 * Holds the experience list for a curriculum card and turns user actions into LiveData events.
 * getAdapter wraps the list in a recycler adapter and keeps a reference to it. addExperience and
 * deleteExperience change that adapter and publish its items on filesLVD. Taps on an item reach
 * itemClickObserver as an id and are published again on editExperienceLVD, while the add button
 * sets addNewExperienceLVD.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.experiences

import android.arch.lifecycle.MutableLiveData

import com.valvitor.syvitro.app.adapters.curriculum.ExperiencesRecyclerAdapter
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.RecyclerViewViewModel
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse

import rx.Subscriber

class ExperiencesViewModel(private val itemsList: ArrayList<CurriculumResponse.Experience>) : RecyclerViewViewModel<ExperiencesRecyclerAdapter, ExperiencesRecyclerAdapter.Holder>() {
    private var adapter: ExperiencesRecyclerAdapter? = null
    val addNewExperienceLVD = MutableLiveData<Boolean>()
    val editExperienceLVD = MutableLiveData<String>()
    val filesLVD = MutableLiveData<ArrayList<CurriculumResponse.Experience>>()

    override fun getAdapter(): ExperiencesRecyclerAdapter? {
        return ExperiencesRecyclerAdapter(itemsList, itemClickObserver)
                .also { adapter = it }
    }

    fun onAddNewExperienceClick() {
        addNewExperienceLVD.value = true
    }

    fun addExperience(experience: CurriculumResponse.Experience?) {
        if (experience != null) {
            // Until getAdapter has run, adapter is null, so the change is dropped and filesLVD
            // receives null.
            adapter?.addExperience(experience)
            filesLVD.value = adapter?.items
        }
    }

    fun deleteExperience(experienceId: String) {
        adapter?.deleteExperience(experienceId)
        filesLVD.value = adapter?.items
    }

    private val itemClickObserver = object : Subscriber<String>() {
        override fun onNext(experienceId: String?) {
            editExperienceLVD.value = experienceId
        }

        override fun onCompleted() {

        }

        override fun onError(e: Throwable?) {

        }
    }
}
