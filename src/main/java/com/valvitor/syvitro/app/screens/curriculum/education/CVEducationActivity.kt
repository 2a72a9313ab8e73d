/*
 * Shows a form for adding a new education entry to a curriculum, or for editing and deleting an
 * existing one. onCreate sets up the layout and reads the education id extra, then builds
 * CVEducationViewModel through a factory and subscribes to its LiveData. After that it either asks
 * the view model to load the entry (replace mode) or seeds an empty Education. The observers push
 * view-model state into the data binding, open date pickers and animate the rating bars. When the
 * view model reports a saved or deleted entry, they return it as a RESULT_OK intent extra and
 * close the screen.
 */
package com.valvitor.syvitro.app.screens.curriculum.education

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.syvitro.library.crosscutting.EventBus
import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.CurriculumComponent
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle
import com.valvitor.syvitro.app.services.analytics.events.ActivityNameStartedEvent
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary.ViewModelActivity
import com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar
import com.valvitor.syvitro.crosscutting.customViews.DatePickerDialog
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.AutoCompleteAdapter
import com.valvitor.syvitro.crosscutting.enums.Dictionary
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.Education
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.ActivityEducationCvBinding
import com.valvitor.syvitro.domain.RestClient

class CVEducationActivity : ViewModelActivity() {
    companion object {
        /**
         * These intent extra keys are read in getExtras and onCreate; callers must use them to
         * open this screen.
         */
        val EXTRA_EDUCATION_ID = "extra_education_id"
        val EXTRA_IS_REPLACE = "extra_is_replace"
    }

    /**
     * Stays null when the caller sends no id; the value is passed unchanged to the view model
     * factory in initViewModel.
     */
    private var educationId: String? = null
    private var isReplace: Boolean = false

    private lateinit var viewBinding: ActivityEducationCvBinding
    private lateinit var viewModel: CVEducationViewModel

    /**
     * Runs on every emission. Each non-null Education builds a new autocomplete adapter for its
     * study level, but initDropDowns loads the dictionaries only once.
     */
    private val educationObserver: Observer<Education?> = Observer {
        viewBinding.root.clearFocus()
        viewBinding.education = it
        it?.let {
            initInstitutionAutocomplete(it.studyLevel)
            initDropDowns(it)
        }
    }

    /**
     * Only the two date fields open a picker; any other view id leaves dialog null, so nothing is
     * shown. The start picker gets startedOn then endedOn, and the end picker gets endedOn then
     * startedOn in the fourth position, so each picker receives the other date.
     */
    private val dateInputObserver : Observer<EducationDatePickerData?> = Observer{
        var dialog: DatePickerDialog? = null
        it?.apply {
            when (view.id) {
                R.id.form_initial_date -> {
                    dialog = DatePickerDialog(this@CVEducationActivity,
                            education.startedOn,
                            education.endedOn,
                            null,
                            viewModel)

                }
                R.id.form_ending_date -> {
                    // The end date can only be picked while the education is not ongoing
                    viewModel.educationLVD.value?.let {
                        if (!it.isCurrentEducation) {
                            dialog = DatePickerDialog(this@CVEducationActivity,
                                    education.endedOn,
                                    null,
                                    education.startedOn,
                                    viewModel)
                        }
                    }
                }
            }

            // The safe calls skip both steps when no dialog was built, for example when the end
            // date was tapped on an ongoing education.
            dialog?.setFrom(view.id)
            dialog?.show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding comes first because observeViewModel writes to viewBinding. getExtras must run
        // before initViewModel so that educationId reaches the factory.
        initViewBinding()
        getExtras()
        initViewModel()
        observeViewModel()

        // isReplace is only set here, after the observers are registered, so code that runs
        // earlier sees false.
        isReplace = intent.getBooleanExtra(EXTRA_IS_REPLACE, false)
        val title: String

        // In replace mode the entry is fetched by id. Otherwise an empty Education is posted,
        // which fires educationObserver and initialises the dropdowns with that object's default
        // keys.
        if (this.isReplace) {
            viewModel.getEducation()
            title = getString(R.string.title_update_education)

        } else {
            viewModel.educationLVD.value = Education()
            title = getString(R.string.title_add_new_education)
        }
        setupToolBar(viewBinding.root.findViewById(R.id.toolbar), title, R.drawable.ic_ico_toolbar_back)
    }

    override  fun sendActivityStartedEvent() {
        App.firebaseAnalytics.logEvent(
                "cv_element_start_education",
                FirebaseBundle.Builder().build())

        // The analytics screen name depends on isReplace, so adding and updating are reported
        // separately.
        val analyticsScreenName = if (this.isReplace) {
                getString(R.string.update_formation_activity)
            } else {
                getString(R.string.add_new_formation_activity)
            }
        EventBus.getInstance().post(ActivityNameStartedEvent(analyticsScreenName))
    }

    /**
     * Logs the same event name as sendActivityStartedEvent, then leaves through the normal back
     * handling.
     */
    override fun onBack(view: View?) {
        App.firebaseAnalytics.logEvent(
                "cv_element_start_education",
                FirebaseBundle.Builder().build())

        onBackPressed()
    }

    /**
     * The delete menu exists only when editing an existing entry; returning true still shows the
     * (empty) menu for a new entry.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isReplace) {
            menuInflater.inflate(R.menu.menu_job_experience, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let {
            if (it.itemId == R.id.menu_item_delete) {
                // The prompt names the institution, or uses an empty string when none is loaded.
                // The deletion itself happens only inside the confirm listener, while the click is
                // consumed at once.
                customDialogService.showConfirmationDialog(activity.getString(R.string.confirm_delete_education, viewModel.educationLVD.value?.institution ?: ""),
                        View.OnClickListener {
                            customDialogService.dismissConfirmationDialog()
                            viewModel.delete()
                            App.firebaseAnalytics.logEvent(
                                    "cv_element_start_education",
                                    FirebaseBundle.Builder().build())
                        })
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun initViewBinding() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_education_cv)
    }

    override fun initViewModel() {
        viewModel = ViewModelProviders.of(
                this,
                ViewModelFactoryProvider.EducationCV(
                        RestClient.getInstance(this),
                        educationId,
                        SettingsService.getInstance(this),
                        Education.EducationParser(this)))
                .get(CVEducationViewModel::class.java)
    }

    /**
     * The study level key must be a numeric string, because toInt throws otherwise. Choosing a
     * suggestion forwards it to the view model.
     */
    private fun initInstitutionAutocomplete(studyLevel: KeyValuePair<String>) {
        val studyLevelId = studyLevel.key.toInt()

        val autoCompleteAdapter = AutoCompleteAdapter(
                this,
                4,
                studyLevelId,
                viewBinding.educationSpecAutocompleteTev)
        autoCompleteAdapter.setOnItemSelectedListener({
            viewModel.onStudySpecSelected(it)
        })

        viewBinding.educationSpecAutocompleteTev.setLoadingIndicator(viewBinding.pgb)
        viewBinding.educationSpecAutocompleteTev.setAdapter(autoCompleteAdapter)
    }

    override fun observeViewModel() {
        // The dropdowns are registered as lifecycle observers of this activity so they receive its
        // lifecycle events.
        lifecycle.addObserver(findViewById<DropDownDialog>(R.id.dropdown_studies_level))
        lifecycle.addObserver(findViewById<DropDownDialog>(R.id.dropdown_studies_status))

        viewBinding.viewModel = viewModel
        viewModel.educationLVD.observe(this, educationObserver)
        viewModel.loadingLVD.observe(this, Observer {
            it?.let {
                viewBinding.loading = it
            }
        })
        viewModel.showErrorViewLVD.observe(this, Observer {
            it?.let {
                viewBinding.showErrorView = it
            }
        })
        viewModel.dateInputSelectedLVD.observe(this, dateInputObserver)
        // The saved entry is put into the result before onBackPressed, so the caller receives it
        // when this screen closes.
        viewModel.endedLVD.observe(this, Observer {
            it?.let {
                setResult(it)
                onBackPressed()
            }
        })
        viewModel.validationLVD.observe(this, Observer {
            it?.let {
                viewBinding.validationData = it
            }
        })

        // Only a true value triggers the animation; false and null are ignored.
        viewModel.needRatingBarsBeenAnimatedLVD.observe(this, Observer {
            it?.let{
                if(it)
                    animateRatingBars()
            }
        })
        // The deleted entry's id becomes the result, and the activity finishes directly instead of
        // going through onBackPressed.
        viewModel.onDeletedEducationLVD.observe(this, Observer {
            it?.let {
                setDeleteResult(it)
                finish()
            }
        })
    }

    override fun getExtras() {
        this.educationId = intent.getStringExtra(EXTRA_EDUCATION_ID)
    }

    /**
     * The hasBeenInit guards make only the first education emission load each dictionary with its
     * selected key.
     */
    private fun initDropDowns(education: Education) {
        if (!viewBinding.dropdownStudiesLevel.hasBeenInit) {
            viewBinding.dropdownStudiesLevel.loadDictionary(
                    DictionaryByPortal.Study,
                    education.studyLevel.key)
        }
        if (!viewBinding.dropdownStudiesStatus.hasBeenInit) {
            viewBinding.dropdownStudiesStatus.loadDictionary(
                    Dictionary.StudyStatus,
                    education.studyStatus.key)
        }
    }

    private fun animateRatingBars()
    {
        this.findViewById<CustomRatingBar>(R.id.rating_education).animateViews()
        this.findViewById<CustomRatingBar>(R.id.rating_professor).animateViews()
        this.findViewById<CustomRatingBar>(R.id.rating_satisfaction).animateViews()
        this.findViewById<CustomRatingBar>(R.id.rating_access_good_job).animateViews()
    }

    /**
     * Update and delete both return RESULT_OK, so the caller tells them apart by the extra key:
     * UPDATED carries the education here, and DELETED carries the id.
     */
    private fun setResult(education: CurriculumResponse.Education) {
        App.firebaseAnalytics.logEvent(
                "cv_element_finish_education",
                FirebaseBundle.Builder().build())
        val resultIntent = Intent()
        resultIntent.putExtra(CurriculumComponent.UPDATED, education)
        setResult(Activity.RESULT_OK, resultIntent)
    }

    private fun setDeleteResult(id: String) {
        App.firebaseAnalytics.logEvent(
                "cv_element_finish_education",
                FirebaseBundle.Builder().build())
        val resultIntent = Intent()
        resultIntent.putExtra(CurriculumComponent.DELETED, id)
        setResult(Activity.RESULT_OK, resultIntent)
    }

}
