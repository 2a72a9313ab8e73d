/*
 * Lets the user add a job experience to the current curriculum, or edit and delete an existing
 * one, depending on the replace flag in the launching intent. Setup runs through overridden hooks:
 * getExtras reads the experience id, initViewBinding inflates the layout, initViewModel builds the
 * view model from that id and binds it, and observeViewModel wires the view model's LiveData to
 * the form and to navigation. A save hands the caller an updated experience and a delete hands
 * back an id, both through a result intent.
 */
package com.valvitor.syvitro.app.screens.curriculum.jobExperience

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import com.syvitro.library.crosscutting.EventBus
import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.core.annotations.Configuration
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.CurriculumComponent
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle
import com.valvitor.syvitro.app.services.analytics.events.ActivityNameStartedEvent
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary.ViewModelActivity
import com.valvitor.syvitro.crosscutting.customViews.DatePickerDialog
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.AutoCompleteAdapter
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.JobExperience
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.ActivityJobExperienceCvBinding
import com.valvitor.syvitro.domain.RestClient

class CVJobExperienceActivity : ViewModelActivity() {

    companion object {
        val EXTRA_EXPERIENCE_ID = "extra_education_id"
        val EXTRA_IS_REPLACE = "extra_is_replace"

    }

    private var curriculumId: String? = null
    private var experienceId: String? = null

    /**
     * Selects edit mode (true) or add mode (false); it drives the toolbar title, the analytics
     * screen name and whether the delete menu exists.
     */
    private var isReplace = false

    private lateinit var viewModel: CVJobExperienceViewModel
    private lateinit var viewBinding: ActivityJobExperienceCvBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read only after super.onCreate, and the lateinit viewModel and viewBinding used below
        // must already be assigned by then, otherwise Kotlin throws
        // UninitializedPropertyAccessException.
        isReplace = intent.getBooleanExtra(EXTRA_IS_REPLACE, false)

        val toolbarTile = if (isReplace) {
            // In edit mode the view model loads the existing experience; the form fills once
            // jobExperienceLVD emits.
            viewModel.getJobExperience()
            getString(R.string.title_edit_new_job_experience)
        } else {
            // Add mode seeds an empty experience so the same observer runs and binds a blank form.
            viewModel.jobExperienceLVD.value = JobExperience()
            getString(R.string.title_add_new_job_experience)
        }

        setupToolBar(viewBinding.root.findViewById<Toolbar>(R.id.toolbar), toolbarTile, R.drawable.ic_ico_toolbar_back)
        initAutoCompletes()
    }

    /**
     * Posts the edit or add screen name depending on isReplace, after logging the start event.
     */
    override fun sendActivityStartedEvent() {

        App.firebaseAnalytics.logEvent("cv_element_start_experience", FirebaseBundle.Builder().build())

        val analyticsName =
                if (isReplace) getString(R.string.update_job_experience_activity)
                else getString(R.string.add_job_experience_activity)

        EventBus.getInstance().post(ActivityNameStartedEvent(analyticsName))

    }

    override fun onBack(view: View?) {

        App.firebaseAnalytics.logEvent("cv_element_finish_experience", FirebaseBundle.Builder().build())

        onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The delete item is only inflated in edit mode, so menu_item_delete cannot be chosen
        // while adding; returning true still shows the (possibly empty) menu.
        if (isReplace) menuInflater.inflate(R.menu.menu_job_experience, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_delete -> {
                // The confirmation text is built from the experience's position value, or from an
                // empty string when the experience or position is missing; deletion and the finish
                // event happen only if the user confirms.
                customDialogService.showConfirmationDialog(activity.getString(R.string.confirm_delete_job_experience, viewModel.jobExperienceLVD.value?.position?.value ?: "")) {
                    customDialogService.dismissConfirmationDialog()
                    viewModel.delete()

                    App.firebaseAnalytics.logEvent("cv_element_finish_experience", FirebaseBundle.Builder().build())
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * getStringExtra yields null when the extra is absent, as in add mode. This must run before
     * initViewModel, which passes experienceId to the factory.
     */
    override fun getExtras() {
        experienceId = intent.getStringExtra(EXTRA_EXPERIENCE_ID)

        curriculumId = App.settingsService.curriculumId
    }

    override fun initViewBinding() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_job_experience_cv)
    }

    override fun initViewModel() {
        // viewBinding must already exist because the view model is assigned to it right after
        // creation.
        viewModel = ViewModelProviders.of(this,
                ViewModelFactoryProvider.JobExperienceCV(
                        RestClient.getInstance(this),
                        experienceId,
                        SettingsService.getInstance(this),
                        JobExperience.ExperienceParser(this)))
                .get(CVJobExperienceViewModel::class.java)

        viewBinding.viewModel = viewModel
    }

    /**
     * Position suggestions are always wired; company suggestions depend on the configuration flag
     * checked below.
     */
    private fun initAutoCompletes() {
        // The company field gets an adapter only when enterprise suggestions are enabled.
        // Otherwise onCompanySelected is never triggered from here.
        if (ConfigurationEnabled.isEnabled(Configuration.ENTERPRISES_SUGGEST)) {
            // Company AutoComplete
            findViewById<DelayAutocompleteTextView>(R.id.company_autocomplete).setLoadingIndicator(findViewById<ProgressBar>(R.id.job_exp_pgb_1))
            val companyAdapter = AutoCompleteAdapter(this, 8, -1, findViewById<DelayAutocompleteTextView>(R.id.company_autocomplete))
            findViewById<DelayAutocompleteTextView>(R.id.company_autocomplete).setAdapter(companyAdapter)
            companyAdapter.setOnSuggestionSelectedListener(AutoCompleteAdapter.OnSuggestionSelectedListener { origin, key, value ->
                viewModel.onCompanySelected(origin, key, value)
            })
        }

        // Position AutoComplete
        val positionAdapter = AutoCompleteAdapter(this, 3, 0, findViewById<DelayAutocompleteTextView>(R.id.position_autocomplete))
        findViewById<DelayAutocompleteTextView>(R.id.position_autocomplete).setLoadingIndicator(findViewById<ProgressBar>(R.id.job_exp_pgb_2))
        findViewById<DelayAutocompleteTextView>(R.id.position_autocomplete).setAdapter(positionAdapter)
        // The selected position item is cast to KeyValuePair<String> before it reaches the view
        // model.
        positionAdapter.setOnItemSelectedListener(AutoCompleteAdapter.OnItemSelectedListener { item -> viewModel.onPositionSelected(item as KeyValuePair<String>) })

    }

    private fun initDropDowns(experience: JobExperience) {
        val regionDropdown = findViewById<DropDownDialog>(R.id.region_dropdown)
        // The hasBeenInit check keeps the dictionary from reloading on every experience emission.
        // It requires the experience to have a non-null location whose key parses as an Int, or
        // this line throws.
        if (!regionDropdown.hasBeenInit) regionDropdown.loadDictionary(DictionaryByPortal.LocalizationOrderBySpecified, experience.location!!.key!!.toInt())
    }

    /**
     * Opens a date picker for whichever date field was tapped, passing the experience's dates and
     * the view model to the dialog.
     */
    private val dateInputObserver = Observer<JobExperienceDatePickerData> {

        it?.let {
            var datePicker: DatePickerDialog? = null

            it.experience?.apply {
                // The two cases swap startedOn and endedOn: each picker gets its own date first
                // and the other date in the slot the other case leaves null. For any other view id
                // datePicker stays null and nothing is shown.
                when (it.view?.id) {
                    R.id.form_initial_date -> datePicker = DatePickerDialog(this@CVJobExperienceActivity, startedOn, endedOn, null, viewModel)
                    R.id.form_ending_date -> datePicker = DatePickerDialog(this@CVJobExperienceActivity, endedOn, null, startedOn, viewModel)
                }
            }

            // The tapped view's id is passed to the dialog so it knows which field it serves.
            datePicker?.setFrom(it.view!!.id)
            datePicker?.show()
        }

    }

    override fun observeViewModel() {
        // Every new experience value reruns the dropdown setup and rebinds the form.
        viewModel.jobExperienceLVD.observe(this, Observer {
            it?.let {
                initDropDowns(it)
                viewBinding.experience = it
            }
        })
        viewModel.loadingLVD.observe(this, Observer {
            it?.let { viewBinding.loading = it }
        })
        // A finished save sets the result and closes the screen through onBackPressed.
        viewModel.endedLVD.observe(this, Observer {
            it?.let {
                setResult(it)
                onBackPressed()
            }
        })
        viewModel.validationLVD.observe(this, Observer {
            it?.let {
                viewBinding.validation = it
            }
        })
        viewModel.showErrorViewLVD.observe(this, Observer {
            it?.let {
                viewBinding.showErrorView = it
            }
        })

        viewModel.dateInputSelectedLVD.observe(this, dateInputObserver)

        // A delete hands the removed id back and closes the screen with finish.
        viewModel.onJobExperienceDeletedLVD.observe(this, Observer {
            it?.let {
                setDeleteResult(it)
                finish()
            }
        })
    }

    /**
     * Logs the finish event and returns the saved experience to the caller under
     * CurriculumComponent.UPDATED with RESULT_OK.
     */
    private fun setResult(experience: CurriculumResponse.Experience) {

        App.firebaseAnalytics.logEvent("cv_element_finish_experience", FirebaseBundle.Builder().build())

        val resultIntent = Intent()
        // The cast selects the Parcelable overload of putExtra.
        resultIntent.putExtra(CurriculumComponent.UPDATED, experience as Parcelable)

        setResult(RESULT_OK, resultIntent)
    }

    /**
     * Logs the finish event and returns only the deleted id under CurriculumComponent.DELETED with
     * RESULT_OK.
     */
    private fun setDeleteResult(id: String) {

        App.firebaseAnalytics.logEvent("cv_element_finish_experience", FirebaseBundle.Builder().build())

        val resultIntent = Intent()
        resultIntent.putExtra(CurriculumComponent.DELETED, id)

        setResult(RESULT_OK, resultIntent)
    }
}
