/*
 * Shows the curriculum's skills as chips that cannot be closed, in a flow layout, and opens
 * CVSkillsActivity to edit them. onViewCreated binds the activity-shared SkillsViewModel, observes
 * its edit event and then draws the chips. An edit launches the editor with the current skills. A
 * successful result replaces the skills, redraws the chips and sets onDataChangedLVD to true.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.skills

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.curriculum.skills.CVSkillsActivity
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.CurriculumComponent
import com.valvitor.syvitro.crosscutting.customViews.Chip
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.ComponentCvSkillsBinding

import org.apmem.tools.layouts.FlowLayout

class SkillsComponent(
        var skills: ArrayList<CurriculumResponse.Skill>
) : CurriculumComponent() {

    private lateinit var viewBinding: ComponentCvSkillsBinding
    private lateinit var viewModel: SkillsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        viewBinding = ComponentCvSkillsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View) {
        initViewModel()
        observerViewModel()
        populateSkills()
    }

    private fun initViewModel() {
        // The activity scope means every component in this activity shares one SkillsViewModel;
        // the cast throws if the context is not a FragmentActivity.
        viewModel = ViewModelProviders.of(context as FragmentActivity).get(SkillsViewModel::class.java)
        viewBinding.viewModel = viewModel
    }

    private fun observerViewModel(){
        observeSkippingHeldValue(viewModel.onEditSkillsLVD, Observer {
            val intentToEditSkills = Intent(context, CVSkillsActivity::class.java)
            intentToEditSkills.putParcelableArrayListExtra(CVSkillsActivity.EXTRA_SKILLS, skills)
            startActivityForResult(intentToEditSkills, REQUEST_CODE)

        })
    }

    private fun populateSkills(){
        // The empty flag is updated even when the view does not exist yet.
        this.viewBinding.empty = skills.isEmpty()
        if (view != null) {
            // Removing the old chips first keeps a redraw after an edit from duplicating them.
            view!!.findViewById<FlowLayout>(R.id.component_skills_flow_layout).removeAllViews()
            // Every skill gets a chip here, with no id filter, and its id is turned into a string
            // for the chip.
            skills.map {
                Chip(context, null, it.id.toString(), it.title)
            }.forEach { chip ->
                chip.setBackground(R.drawable.chip_background_colored)
                view!!.findViewById<FlowLayout>(R.id.component_skills_flow_layout).addView(chip)
                chip.hideClose()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE
                && data != null && data.extras.containsKey(UPDATED)){
            // The returned list replaces the skills wholesale before the chips are redrawn.
            skills = data.getParcelableArrayListExtra<CurriculumResponse.Skill>(UPDATED)
            populateSkills()
            onDataChangedLVD.value = true
        }
    }
}
