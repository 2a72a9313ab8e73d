/*
 * Edits the skills list of a CV: it reads the starting skills from the launching intent and hands
 * them to CVSkillsViewModel. It then mirrors the view model's LiveData into binding flags, skill
 * chips and a suggestions bottom sheet. Each skills update is stored and returned to the caller as
 * the activity result. getExtras must run before initViewBinding, which reads skills, and
 * initViewBinding must run before initViewModel, which writes to viewBinding.
 */
package com.valvitor.syvitro.app.screens.curriculum.skills

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.Toolbar

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.CurriculumComponent
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary.ViewModelActivity
import com.valvitor.syvitro.crosscutting.customViews.Chip
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.ActivitySkillsCvBinding
import com.valvitor.syvitro.domain.RestClient

import kotlinx.android.synthetic.main.activity_skills_cv.*

class CVSkillsActivity : ViewModelActivity() {

    private lateinit var viewBinding: ActivitySkillsCvBinding
    private lateinit var viewModel: CVSkillsViewModel
    // Nullable because the intent may lack the extra; replaced on every skillsLVD update.
    private var skills: ArrayList<CurriculumResponse.Skill>? = null

    private lateinit var skillsSuggestionResultBS: SkillsResultBottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setupToolBar(toolbar, getString(R.string.text_title_edit_skills), R.drawable.ic_ico_toolbar_back, false)
        // viewModel is lateinit, so it must already be set by super.onCreate or this line throws
        // UninitializedPropertyAccessException; suggested_skills_bs also needs the content view
        // already set.
        skillsSuggestionResultBS = SkillsResultBottomSheet(this, viewModel, suggested_skills_bs)
        // Registered as a lifecycle observer so the bottom sheet can react to this activity's
        // lifecycle events.
        lifecycle.addObserver(skillsSuggestionResultBS)
        App.firebaseAnalytics.logEvent("cv_element_start_skills", FirebaseBundle.Builder().build())
    }

    override fun onBackPressed() {
        App.firebaseAnalytics.logEvent("cv_element_finish_skills", FirebaseBundle.Builder().build())
        super.onBackPressed()
    }

    override fun getExtras() {
        // Yields null when the extra is missing, which later falls back to an empty list.
        skills = intent.getParcelableArrayListExtra(EXTRA_SKILLS)
    }

    override fun initViewBinding() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_skills_cv)
        // If skills is null, hasSkills is left at its binding default.
        skills?.let {
            viewBinding.hasSkills = it.size > 0
        }
    }

    override fun initViewModel() {
        // A missing list is passed as an empty list, so the view model never gets null.
        val viewModelFactory = ViewModelFactoryProvider.SkillsCV(RestClient.getInstance(this), SettingsService.getInstance(this), skills ?: arrayListOf())
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CVSkillsViewModel::class.java)
        viewBinding.viewModel = viewModel
    }

    override fun observeViewModel() {
        viewModel.suggestionsLVD.observe(this, Observer {
            it?.let { suggestions -> viewBinding.hasSuggestions = suggestions.size > 0 }
            // Called even when the emitted list is null; the flag above is only updated for
            // non-null lists.
            skillsSuggestionResultBS.addSkills(it, viewModel.currentQuery)
        })
        viewModel.loadingLVD.observe(this, Observer {
            it?.let { isLoading -> viewBinding.setLoading(isLoading) }
        })
        viewModel.skillsLVD.observe(this, Observer { skills ->
            populateSkillTags(skills)
            hideKeyboard()
            skills?.let {
                this.skills = it
                // Sets the result on every update, so leaving the screen returns the latest list
                // without an explicit save step.
                setResult()
                viewBinding.hasSkills = it.size > 0
            }
        })
        viewModel.suggestScrollViewCanScroll.observe(this, Observer {
            it?.let { canScroll -> viewBinding.canScroll = canScroll }
        })
        viewModel.expandedSuggestionsLVD.observe(this, Observer {
            it?.let { expanded -> viewBinding.expandedSuggestions = expanded }
        })
        viewModel.onExpandCollapseSuggestionsClick.observe(this, Observer {
            it?.let { skillsSuggestionResultBS.onButtonClicked() }
        })
        viewModel.onSaveErrorLVD.observe(this, Observer {
            it?.let { Snackbar.make(viewBinding.root, getString(R.string.error_message_skill_save), Snackbar.LENGTH_SHORT).show() }
        })
    }

    // Clears the layout and re-adds one chip per skill, so three skills always give exactly three
    // chips; null leaves the current chips in place.
    private fun populateSkillTags(tags: List<CurriculumResponse.Skill>?) {
        tags?.let {
            this.skills_flow_layout.removeAllViews()
            tags.map {
                // Each chip carries the skill id as a string and the view model's remove callback.
                Chip(this, viewModel.onRemoveSkill(), it.id.toString(), it.title)
            }.forEach {
                it.setBackground(R.drawable.chip_status_background)
                skills_flow_layout.addView(it)
            }
        }
    }

    private fun setResult() {
        val resultIntent = Intent()
        // Uses the CurriculumComponent.UPDATED key; a later call replaces the earlier result.
        resultIntent.putParcelableArrayListExtra(CurriculumComponent.UPDATED, skills)
        setResult(RESULT_OK, resultIntent)
    }

    companion object {
        /**
         * Intent extra key that callers use to pass the initial skills list.
         */
        val EXTRA_SKILLS = "extra_skills"
    }
}
