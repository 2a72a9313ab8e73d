/*
 * Shows and edits the language entries of a curriculum on one screen. The starting list arrives as
 * a parcelable extra and is handed to CVLanguagesViewModel through a factory. The view model's
 * LiveData streams then drive the binding, the chip layout and a bottom sheet for adding
 * languages. Each time the list LiveData emits, the chips are rebuilt, the local copy is replaced
 * and the activity result is reset to RESULT_OK with that list. Analytics start and finish events
 * are logged on creation, on back, and when the add panel is toggled.
 */
package com.valvitor.syvitro.app.screens.curriculum.languages

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.Snackbar
import android.widget.LinearLayout

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.CurriculumComponent
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary.ViewModelActivity
import com.valvitor.syvitro.crosscutting.customViews.Chip
import com.valvitor.syvitro.crosscutting.enums.Dictionary
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.ActivityLanguagesCvBinding
import com.valvitor.syvitro.domain.RestClient

import kotlinx.android.synthetic.main.activity_languages_cv.*

class CVLanguagesActivity : ViewModelActivity() {

    companion object {
        /**
         * Key under which getExtras reads the incoming language list.
         */
        val EXTRA_LANGUAGES = "extra_languages"
    }

    private lateinit var viewModel: CVLanguagesViewModel
    private lateinit var viewBinding: ActivityLanguagesCvBinding
    private lateinit var bsb: BottomSheetBehavior<LinearLayout>
    // Null until getExtras runs, and stays null when the extra is absent; afterwards it is
    // replaced by each list the view model emits and sent back to the caller in setResult.
    private var languages: ArrayList<CurriculumResponse.Language>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // tool_bar and the dropdowns are looked up from the layout set in initViewBinding, so that
        // layout must already be in place here.
        setupToolBar(tool_bar, getString(R.string.text_title_edit_language), R.drawable.ic_ico_toolbar_back, false)
        initDropDowns()
        App.firebaseAnalytics.logEvent("cv_element_start_language", FirebaseBundle.Builder().build())
    }

    override fun onBackPressed() {
        App.firebaseAnalytics.logEvent("cv_element_finish_language", FirebaseBundle.Builder().build())
        super.onBackPressed()
    }

    override fun getExtras() {
        languages = intent.getParcelableArrayListExtra(EXTRA_LANGUAGES)
    }

    override fun initViewBinding() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_languages_cv)
        bsb = BottomSheetBehavior.from(language_bs)
        // The sheet starts expanded, and expandedLanguageSelector is kept in step with it here and
        // in expandOrCollapseBottomSheet.
        bsb.state = BottomSheetBehavior.STATE_EXPANDED
        // When no extra arrived, hasLanguages is left unset here and is only set once the view
        // model emits a list.
        languages?.let { viewBinding.hasLanguages = it.size > 0 }
        viewBinding.expandedLanguageSelector = true
    }

    override fun initViewModel() {
        val service = RestClient.getInstance(this)
        val settingsService = SettingsService.getInstance(this)
        // A missing extra becomes an empty list, so the view model always receives a non-null
        // list.
        val languages = this.languages ?: ArrayList()
        viewModel = ViewModelProviders.of(this,
                ViewModelFactoryProvider.LanguagesCV(service,
                        settingsService,
                        languages))
                .get(CVLanguagesViewModel::class.java)
        // Needs viewBinding, so initViewBinding must have run before this method.
        viewBinding.viewModel = viewModel
    }

    override fun observeViewModel() {
        viewModel.loadingLVD.observe(this, Observer {
            it?.let { viewBinding.loading = it }
        })

        viewModel.validationLVD.observe(this, Observer {
            it?.let { viewBinding.validation = it }
        })

        viewModel.languagesLVD.observe(this, Observer {
            it?.let {
                populateLanguages(it)
                viewBinding.hasLanguages = it.size > 0
                // Kept so that setResult sends back the newest list rather than the one from the
                // intent.
                languages = it
                setResult()
            }
        })

        viewModel.onExpandCollapseAddLanguagesClickLVD.observe(this, Observer {
            it?.let { expandOrCollapseBottomSheet() }
            // Logged on every emission of this LiveData, including null ones that do not toggle
            // the sheet.
            App.firebaseAnalytics.logEvent("cv_element_finish_language", FirebaseBundle.Builder().build())
        })

        viewModel.onErrorLVD.observe(this, Observer { showError(it) })
    }

    private fun initDropDowns() {
        dropdown_language.loadDictionary(Dictionary.Language)
        dropdown_language_level.loadDictionary(Dictionary.LanguageLevel)
    }

    private fun populateLanguages(languages: ArrayList<CurriculumResponse.Language>) {
        // Clearing first stops chips from earlier emissions from stacking up in the layout.
        languages_flow_layout.removeAllViews()
        val chips = languages.map { language ->
            language.id?.let { Chip(this,
                    viewModel,
                    it.toString(),
                    language.title) }
        }
        chips.forEach { languages_flow_layout.addView(it) }
    }

    private fun expandOrCollapseBottomSheet() {
        // Only the two settled states are toggled; while the sheet is dragging or settling, the
        // click changes nothing.
        when(bsb.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                bsb.state = BottomSheetBehavior.STATE_COLLAPSED
                viewBinding.expandedLanguageSelector = false
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bsb.state = BottomSheetBehavior.STATE_EXPANDED
                viewBinding.expandedLanguageSelector = true
            }
        }
    }

    private fun showError(it: Error?) {
        // Null emissions are ignored, so no snackbar is shown for them.
        it?.let {
            val error = when(it) {
                Error.SAVING -> getString(R.string.error_saving_language)
                Error.DELETING -> getString(R.string.error_deleting_language)
            }
            Snackbar.make(viewBinding.root, error, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun setResult() {
        val resultIntent = Intent()
        // Overwriting the result on every list update means a later back press returns the current
        // list with RESULT_OK.
        resultIntent.putParcelableArrayListExtra(CurriculumComponent.UPDATED, languages)
        setResult(Activity.RESULT_OK, resultIntent)
    }

}
