/*
 * Shows a curriculum card that lists job experiences and sends add and edit requests to a separate
 * screen. When the view is created, it gets an activity-scoped ExperiencesViewModel built from the
 * given list, puts that model's adapter in the recycler, and binds the empty flag and the model to
 * the layout. The model's add and edit events start CVJobExperienceActivity for a result. The
 * returned delete or update is applied through the model, whose filesLVD emission refreshes the
 * empty flag, and onDataChangedLVD is then set. onCreateView must run before onViewCreated,
 * because viewBinding is assigned there.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.experiences

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceActivity
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.CurriculumComponent
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.crosscutting.utils.SimpleDividerItemDecorator
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.ComponentCvExperiencesBinding

class ExperiencesComponent(val experiences: ArrayList<CurriculumResponse.Experience>) : CurriculumComponent() {
    private lateinit var viewModel: ExperiencesViewModel
    private lateinit var viewBinding: ComponentCvExperiencesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        viewBinding = ComponentCvExperiencesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View) {
        initViewModel()
        view.findViewById<RecyclerView>(R.id.experiences_recycler).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // getAdapter builds a new adapter each time and makes it the one the model edits, so a
        // second call would leave the recycler showing an adapter that the model no longer
        // updates.
        view.findViewById<RecyclerView>(R.id.experiences_recycler).adapter = viewModel.getAdapter()
        view.findViewById<RecyclerView>(R.id.experiences_recycler).isNestedScrollingEnabled = false
        view.findViewById<RecyclerView>(R.id.experiences_recycler).addItemDecoration(SimpleDividerItemDecorator(context, 50))
        // The first value comes from the constructor list; later changes arrive through the
        // filesLVD observer below.
        viewBinding.empty = experiences.size == 0
        viewBinding.viewModel = viewModel
        observeViewModel()
    }

    private fun initViewModel() {
        val vmFactory = ViewModelFactoryProvider.Experiences(experiences)
        // ViewModelProviders returns any ExperiencesViewModel already stored for this activity, so
        // the factory and its list are used only the first time, and every experiences card in the
        // same activity shares one model.
        viewModel = ViewModelProviders.of(context as FragmentActivity, vmFactory).get(ExperiencesViewModel::class.java)
    }

    private fun observeViewModel() {
        // Any emission opens the add screen. The Boolean value is not read.
        // Earlier observers on the activity are replaced, so a rebuilt card opens one screen.
        viewModel.addNewExperienceLVD.removeObservers(context as LifecycleOwner)
        observeSkippingHeldValue(viewModel.addNewExperienceLVD, object : android.arch.lifecycle.Observer<Boolean> {
            override fun onChanged(isAddClicked: Boolean?) {
                val intentAddExp = Intent(context, CVJobExperienceActivity::class.java)
                startActivityForResult(intentAddExp, REQUEST_CODE)
            }
        })

        // Edit events carry the tapped experience id, which is passed on together with
        // EXTRA_IS_REPLACE set to true.
        viewModel.editExperienceLVD.removeObservers(context as LifecycleOwner)
        observeSkippingHeldValue(viewModel.editExperienceLVD, object : android.arch.lifecycle.Observer<String> {
            override fun onChanged(experienceId: String?) {
                val intentEditExp = Intent(context, CVJobExperienceActivity::class.java)
                intentEditExp.putExtra(CVJobExperienceActivity.EXTRA_EXPERIENCE_ID, experienceId)
                intentEditExp.putExtra(CVJobExperienceActivity.EXTRA_IS_REPLACE, true)
                startActivityForResult(intentEditExp, REQUEST_CODE)
            }
        })

        viewModel.filesLVD.observe(context as LifecycleOwner, object : android.arch.lifecycle.Observer<ArrayList<CurriculumResponse.Experience>> {
            override fun onChanged(experiences: ArrayList<CurriculumResponse.Experience>?) {
                if (experiences != null)
                    // Null emissions happen when the model had no adapter at the time of the
                    // change, and they leave the flag unchanged.
                    viewBinding.empty = experiences.size == 0
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with another request code or without RESULT_OK are ignored. If both keys are
        // present, DELETED wins over UPDATED, and onDataChangedLVD fires for any non-null result,
        // even when neither key is set.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                if (data.extras.containsKey(DELETED)) {
                    val idToDelete = data.getStringExtra(DELETED)
                    viewModel.deleteExperience(idToDelete)
                } else if (data.extras.containsKey(UPDATED)) {
                    val experience = data.getParcelableExtra<CurriculumResponse.Experience>(UPDATED)
                    viewModel.addExperience(experience)
                }
                onDataChangedLVD.value = true
            }
        }
    }
}
