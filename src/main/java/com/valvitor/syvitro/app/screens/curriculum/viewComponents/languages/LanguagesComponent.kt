/*
 * Shows the curriculum's languages as chips that cannot be closed, in a flow layout, and opens
 * CVLanguagesActivity so the user can edit them. onViewCreated must run its steps in order: it
 * attaches the shared LanguagesViewModel to the binding, observes the edit event, then draws the
 * chips. An edit event launches the editor with the current languages list. onActivityResult
 * replaces that list with the returned one, redraws the chips and sets onDataChangedLVD to true.
 * The languages field is the state that both the launch and each redraw read.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.languages

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.curriculum.languages.CVLanguagesActivity
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.CurriculumComponent
import com.valvitor.syvitro.crosscutting.customViews.Chip
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.ComponentCvLanguagesBinding

import org.apmem.tools.layouts.FlowLayout

class LanguagesComponent(
        var languages: ArrayList<CurriculumResponse.Language>
) : CurriculumComponent() {

    private lateinit var viewBinding: ComponentCvLanguagesBinding
    private lateinit var viewModel: LanguagesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        viewBinding = ComponentCvLanguagesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View) {
        initViewModel()
        observeViewModel()
        populateLanguages()
    }

    private fun initViewModel() {
        // The provider is scoped to the hosting activity, so every component in that activity gets
        // the same LanguagesViewModel; the cast throws if the context is not a FragmentActivity.
        viewModel = ViewModelProviders.of(context as FragmentActivity).get(LanguagesViewModel::class.java)
        viewBinding.viewModel = viewModel
    }

    private fun observeViewModel(){
        observeSkippingHeldValue(viewModel.editLanguagesLVD, Observer {
            val intent = Intent(context, CVLanguagesActivity::class.java)
            // The editor receives the current list, so after an earlier edit it starts from the
            // updated languages.
            intent.putParcelableArrayListExtra(CVLanguagesActivity.EXTRA_LANGUAGES, languages)
            startActivityForResult(intent, REQUEST_CODE)
        })
    }

    private fun populateLanguages(){
        // The empty flag is set before the view check, so the binding still learns about an empty
        // list when no view exists yet.
        this.viewBinding.empty = languages.isEmpty()
        val root = view
        if (root != null) {
            // Clearing first stops a redraw after an edit from adding a second copy of every chip.
            root.findViewById<FlowLayout>(R.id.component_languages_flow_layout).removeAllViews()
            // Languages without an id get no chip
            val chips = languages.map { language ->
                language.id?.let { Chip(context, null, it.toString(), language.title) }
            }
            // The null entries left by languages without an id are skipped here.
            chips.forEach {
                if (it != null) {
                    it.setBackground(R.drawable.chip_background_colored)
                    root.findViewById<FlowLayout>(R.id.component_languages_flow_layout).addView(it)
                    it.hideClose()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE
                && data != null && data.extras.containsKey(UPDATED)){
            // If the result carries no list, the old languages stay, but the chips are still
            // redrawn and the change is still signalled.
            data.getParcelableArrayListExtra<CurriculumResponse.Language>(UPDATED)?.let {
                languages = it
            }
            populateLanguages()
            // Observers of the base component learn that the curriculum data changed.
            onDataChangedLVD.value = true
        }

    }
}
