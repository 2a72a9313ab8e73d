/*
 * Shows a curriculum card that lists educations and opens the education editor to add or edit one.
 * onViewCreated gets an activity-scoped EducationsViewModel, puts its adapter on the RecyclerView,
 * then subscribes to its LiveData events, and each event starts CVEducationActivity for a result.
 * onActivityResult hands the returned deletion id or updated education back to the view model,
 * then signals onDataChangedLVD.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.educations

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.app.screens.curriculum.education.CVEducationActivity
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.CurriculumComponent
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.crosscutting.utils.SimpleDividerItemDecorator
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.ComponentCvEducationsBinding

import kotlinx.android.synthetic.main.component_cv_educations.view.*

class EducationsComponent(val educations: ArrayList<CurriculumResponse.Education>) :
    CurriculumComponent() {

    // Set in onCreateView, and used later by onViewCreated and the observers, so onCreateView must
    // run first.
    lateinit var viewBinding: ComponentCvEducationsBinding
    lateinit var viewModel: EducationsViewModel

    // Inflates without attaching to container, leaves attaching to the caller, and keeps the
    // binding for later updates.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        viewBinding = ComponentCvEducationsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View) {

        // Must run before the adapter and binding lines, which read the lateinit viewModel.
        this.initViewModel()

        view.educations_recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.educations_recycler.adapter = viewModel.getAdapter()
        view.educations_recycler.isNestedScrollingEnabled = false
        view.educations_recycler.addItemDecoration(SimpleDividerItemDecorator(context, 50))

        // The starting value comes from the constructor list: zero educations gives true. Later
        // changes arrive through filesLVD.
        viewBinding.empty = educations.size == 0
        viewBinding.viewModel = viewModel

        this.observerViewModel()
    }

    private fun initViewModel() {
        val vmFactory = ViewModelFactoryProvider.Educations(educations)
        // The view model is scoped to the hosting activity, so a rebuilt component gets the
        // existing one. The factory and its educations list are used only when none exists yet.
        viewModel = ViewModelProviders.of(context as FragmentActivity, vmFactory)
            .get(EducationsViewModel::class.java)
    }

    private fun observerViewModel() {

        // Earlier observers on the activity are replaced, so a rebuilt card opens one screen.
        viewModel.addNewEducationLVD.removeObservers(context as LifecycleOwner)
        observeSkippingHeldValue(viewModel.addNewEducationLVD, Observer {
            val intentAddEducation = Intent(context, CVEducationActivity::class.java)
            startActivityForResult(intentAddEducation, REQUEST_CODE)
        })

        viewModel.editEducationLVD.removeObservers(context as LifecycleOwner)
        observeSkippingHeldValue(viewModel.editEducationLVD, Observer {
            val intentEditEducation = Intent(context, CVEducationActivity::class.java)
            // Unlike the add event, the edit event carries the clicked education id and asks the
            // editor to replace that entry.
            intentEditEducation.putExtra(CVEducationActivity.EXTRA_EDUCATION_ID, it)
            intentEditEducation.putExtra(CVEducationActivity.EXTRA_IS_REPLACE, true)
            startActivityForResult(intentEditEducation, REQUEST_CODE)
        })

        viewModel.filesLVD.observe(context as LifecycleOwner, Observer {
            // Null values, which are published when no adapter exists, are ignored.
            it?.let { viewBinding.empty = it.size == 0 }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only OK results carrying data and this component's request code are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == CurriculumComponent.REQUEST_CODE && data != null) {

            // A deletion id takes precedence over an updated entry if both keys are present.
            if (data.extras.containsKey(CurriculumComponent.DELETED)) {
                val idToDelete = data.getStringExtra(CurriculumComponent.DELETED)
                viewModel.deleteEducation(idToDelete)
            } else if (data.extras.containsKey(CurriculumComponent.UPDATED)) {
                val education = data.getParcelableExtra<CurriculumResponse.Education>(CurriculumComponent.UPDATED)
                viewModel.addEducation(education)
            }

            // Signalled for every accepted result, even when neither key was present.
            onDataChangedLVD.setValue(true)
        }
    }

}
