/*
 * Shows the candidate's curriculum screen: a profile header (photo, name, desired position) plus
 * section components for experiences, educations, languages, skills and attached CVs. The view
 * model is asked for the curriculum in onCreate, and its data arrives through curriculumDataLVD,
 * which builds the components, registers them with the component manager and hands them to the
 * view model as redirectionables. Any component change re-runs checkCurriculumStatus, whose
 * incompleteCVLVD result opens a dialog that either follows the pending redirections or leaves the
 * screen. A one-shot timer scrolls to the bottom when the screen was restarted after a web CV
 * upload.
 */
package com.valvitor.syvitro.app.screens.curriculum

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.syvitro.library.crosscutting.EventBus
import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.CurriculumComponent
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.attachedCvs.AttachedCvsComponent
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.educations.EducationsComponent
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.experiences.ExperiencesComponent
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.languages.LanguagesComponent
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.skills.SkillsComponent
import com.valvitor.syvitro.app.services.PendingRedirectionHandler
import com.valvitor.syvitro.app.utils.PermissionUtils
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary.ComponentActivity
import com.valvitor.syvitro.crosscutting.customViews.DeepScrollView
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.ActivityCurriculumBinding
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.users.events.CandidateSavedEvent
import com.squareup.picasso.Picasso

import java.util.Timer
import java.util.TimerTask

class CVActivity : ComponentActivity() {
    /**
     * Lateinit, and read in onCreate right after super.onCreate, so it must already be assigned by
     * initViewModel during the base class's onCreate or the read throws.
     */
    lateinit var viewModel: CVViewModel
    lateinit var viewBinding: ActivityCurriculumBinding

    private var experiencesComp: ExperiencesComponent? = null
    private var educationsComp: EducationsComponent? = null
    private var attachedCvsComp: AttachedCvsComponent? = null
    private var languagesComp: LanguagesComponent? = null
    private var skillsComp: SkillsComponent? = null

    private var photo: ImageView? = null
    private var imageProgress: ProgressBar? = null
    private var name: TextView? = null
    private var possition: TextView? = null
    private var editPersonalInfo: FloatingActionButton? = null

    /**
     * Starts true and is refreshed from the settings on every onResume; onDataReceived reads it to
     * decide whether the attached CVs section is built.
     */
    private var cvUploadEnabled: Boolean = true

    /**
     * Read from the launching intent in onCreate and reset after the first onResume that uses it.
     */
    var fromWebview: Boolean = false

    /**
     * Its task runs on the timer's own background thread, not the UI thread, and the timer is
     * cancelled in onDestroy so a pending scroll does not fire after the screen is gone.
     */
    private val timer = Timer()
    private var timerTask: TimerTask? = null

    /**
     * One observer shared by every section component, so a change in any section re-evaluates
     * whether the curriculum is complete.
     */
    private val componentChangesObserver: Observer<Boolean> = Observer {
        viewModel.checkCurriculumStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getCurriculumData()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        photo = findViewById(R.id.profile_image)
        imageProgress = findViewById(R.id.profile_image_loading_indicator)
        name = findViewById(R.id.profile_edit_fullname)
        possition = findViewById(R.id.profile_edit_desiredPosition)
        editPersonalInfo = findViewById(R.id.profile_edit_modify)
        fromWebview = intent.getBooleanExtra(EXTRA_FROM_WEBVIEW_ATTACH, false)
        // The task hops to the UI thread because scroll() touches views and the timer thread
        // cannot.
        this.timerTask = object : TimerTask() {
            override fun run() {
                runOnUiThread { scroll() }
            }
        }
    }

    companion object {
        val EXTRA_FROM_WEBVIEW_ATTACH = "from_webview_attach"
    }

    override fun onResume() {
        super.onResume()
        EventBus.getInstance().register(this)
        updateCandidateInfo()
        val settingsService = App.settingsService
        cvUploadEnabled = settingsService.isCvUploadEnabled()
        editPersonalInfo?.setOnClickListener {
            val intentEditPersonalInfo = Intent(this, EditPersonalInfoActivity::class.java)
            startActivityForResult(intentEditPersonalInfo, CurriculumComponent.REQUEST_CANDIDATE_CODE)
        }
        if (fromWebview) {
            // Scrolls to the bottom 2000 ms after resuming, once the restarted screen has had time
            // to lay out. Clearing the flag keeps a later onResume from scheduling the same
            // TimerTask again, which java.util.Timer rejects with an IllegalStateException.
            timer.schedule(timerTask, 2000)
            fromWebview = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success for the web CV upload the screen restarts itself with the same intent plus
        // the webview-attach flag, so the new instance scrolls to the bottom after it resumes.
        if (requestCode == AttachedCvsComponent.REQUEST_WEB_UPLOAD && resultCode == Activity.RESULT_OK) {
            val intent = intent
            intent.putExtra(EXTRA_FROM_WEBVIEW_ATTACH, true)
            finish()
            startActivity(intent)
        }
    }

    /**
     * Called on every resume and on each CandidateSavedEvent, so the header reflects edits made in
     * EditPersonalInfoActivity. With no photo URL the default profile icon is loaded instead;
     * either way the image is resized to 148 by 148 and centred inside.
     */
    private fun updateCandidateInfo() {
        viewModel.setCandidate()
        val candidate = viewModel.candidate
        if (candidate.photoUrl.isNullOrEmpty()) {
            Picasso.with(this@CVActivity).load(R.drawable.ico_user_profile)
                    .placeholder(R.drawable.ico_user_profile)
                    .resize(148, 148)
                    .centerInside()
                    .into(photo)
        } else {
            Picasso.with(this@CVActivity).load(candidate.photoUrl)
                    .placeholder(R.drawable.ico_user_profile)
                    .resize(148, 148)
                    .centerInside()
                    .into(photo)
        }
        name?.setText(candidate.fullName)
        possition?.setText(candidate.desiredPosition)
    }

    /**
     * Delivered by the EventBus while this screen is registered, which is between onResume and
     * onPause.
     */
    fun onEvent(event: CandidateSavedEvent) {
        updateCandidateInfo()
    }

    override fun onPause() {
        try {
            // Any exception from unregistering is ignored so that super.onPause always runs.
            EventBus.getInstance().unregister(this)
        } catch (ex: Exception) {
        }
        super.onPause()
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back navigation is swallowed while the view model reports a pending action.
        if (viewModel.hasPendingAction()) return
        // A non-empty redirection list from the last status check means the curriculum is still
        // incomplete, giving RESULT_CANCELED. If no status was posted, the null value makes the
        // comparison false and RESULT_OK is returned.
        val result = if (viewModel.incompleteCVLVD.value?.redirections?.isNotEmpty() == true) {
            Activity.RESULT_CANCELED
        } else Activity.RESULT_OK
        setResult(result)
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun getMenuItemSelected(): Int = R.id.menu_item_my_resume

    override fun getExtras() {
    }

    override fun initViewBinding() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_curriculum)
        val activityRootView = viewBinding.root
        // Finds the toolbar under the binding's root, because the layout is inflated through data
        // binding rather than a plain setContentView.
        setupToolBar(activityRootView.findViewById<Toolbar>(R.id.tool_bar), getString(R.string.title_curriculum), R.drawable.ic_menu, true)
        navigationController.build(this)
    }

    override fun initViewModel() {
        val restClient = RestClient.getInstance(this)
        val settingsService = SettingsService.getInstance(this)
        val viewModelFactory = ViewModelFactoryProvider.Curriculum(restClient, settingsService)
        // The factory supplies the rest client and settings service to CVViewModel.
        // ViewModelProviders returns the existing instance on recreation, so loaded data can
        // survive configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CVViewModel::class.java)
    }

    override fun observeViewModel() {
        viewModel.curriculumDataLVD.observe(this,
                Observer {
                    if (it == null) return@Observer
                    onDataReceived(it)
                })
        viewModel.loadingLVD.observe(this,
                Observer {
                    if (it == null) return@Observer
                    viewBinding.loading = it
                })
        viewModel.incompleteCVLVD.observe(this,
                Observer {
                    if (it == null) return@Observer
                    // Yes stores the redirections, processes and performs the next one for this
                    // activity class, then clears the pending action. No drops this class's
                    // pending redirection, clears the pending action and only then calls
                    // onBackPressed, which would otherwise return early while hasPendingAction()
                    // is true.
                    AlertDialog.Builder(this)
                            .setTitle(getString(R.string.incomplete_cv))
                            .setMessage(it.message)
                            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                                viewModel.addPendingRedirections()
                                PendingRedirectionHandler.processRedirection(this, javaClass)
                                PendingRedirectionHandler.performPendingRedirection(this, javaClass)
                                viewModel.clearPendingAction()
                            }
                            .setNegativeButton(R.string.no) { _, _ ->
                                PendingRedirectionHandler.clearPendingRedirection(javaClass)
                                viewModel.clearPendingAction()
                                this@CVActivity.onBackPressed()
                            }
                            .create()
                            .show()
                })
    }

    /**
     * Must run after onDataReceived has created the components, since each call is skipped for a
     * component that is still null.
     */
    private fun observeComponents() {
        attachedCvsComp?.run {
            // The CV component's loading state drives the same binding flag as the view model's
            // loading; a null value is skipped by returning from the observer.
            loadingLVD?.observe(this@CVActivity,
                    Observer { this@CVActivity.viewBinding.loading = it ?: return@Observer })
        }
        experiencesComp?.onDataChangedLVD?.observe(this,
                componentChangesObserver)
        educationsComp?.onDataChangedLVD?.observe(this,
                componentChangesObserver)

        languagesComp?.onDataChangedLVD?.observe(this,
                componentChangesObserver)
        skillsComp?.onDataChangedLVD?.observe(this,
                componentChangesObserver)

        attachedCvsComp?.onDataChangedLVD?.observe(this,
                componentChangesObserver)

        // Permission requests from the CV component surface as a snackbar carrying the component,
        // message and request code it supplied.
        attachedCvsComp?.showSnackBarLVD
                ?.observe(this,
                        Observer<CurriculumComponent.ComponentSnackBarData> {
                            if (it == null) return@Observer
                            PermissionUtils.getComponentPermissionSnackBar(it.component,
                                    viewBinding.root,
                                    it.message,
                                    it.requestCode)
                                    .show()
                        })
        // Runs each time data arrives, after the sections are built.
        scroll()
    }

    /**
     * Builds one component per curriculum section and places it in its container. Every section
     * except attached CVs is always created, even when its list is empty.
     */
    private fun onDataReceived(data: CurriculumResponse) {
        experiencesComp = ExperiencesComponent(data.experiences).also {
            componentManager.addComponent(findViewById(R.id.container_experiences),
                    it)
        }
        educationsComp = EducationsComponent(data.educations).also {
            componentManager.addComponent(findViewById(R.id.container_educations),
                    it)
        }
        languagesComp = LanguagesComponent(data.languages).also {
            componentManager.addComponent(findViewById(R.id.container_languages),
                    it)
        }
        skillsComp = SkillsComponent(data.skills).also {
            componentManager.addComponent(findViewById(R.id.container_skills), it)
        }
        //Cvs attachment logic visibility
        if (cvUploadEnabled || data.cvFiles.size > 0) {
            viewBinding.setHasCvFeatureEnabled(true)
            attachedCvsComp = AttachedCvsComponent(data.cvFiles,
                    cvUploadEnabled).also {
                componentManager.addComponent(findViewById(R.id.container_cvs), it)
            }
        }
        // Order is experiences, educations, languages, skills, attached CVs; entries can be null
        // when a component was not created.
        viewModel.redirectionables = arrayOf(experiencesComp,
                educationsComp,
                languagesComp,
                skillsComp,
                attachedCvsComp
        )
        // Checks completeness once with the fresh components, before any of them reports a change.
        viewModel.checkCurriculumStatus()
        observeComponents()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        // Only the attached CVs component receives permission results; nothing happens when it was
        // not created.
        attachedCvsComp?.onRequestPermissionResult(requestCode,
                permissions,
                grantResults)
    }

    fun scroll() {
        val scrollView = findViewById<View>(R.id.cv_deep_scrollview) as DeepScrollView
        // The target offset is the full height of the scroll view's first child, which scrolls as
        // far down as the content goes.
        val bottom = scrollView.getChildAt(0).height
        scrollView.smoothScrollTo(0, bottom)
    }
}
