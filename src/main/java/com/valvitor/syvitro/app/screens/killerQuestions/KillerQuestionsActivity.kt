/*
 * Shows an offer's killer questions through a view model that ViewModelProviders keeps across
 * configuration changes. onCreate reads the intent extras first, because offerId, applyTitle,
 * applyId and relatedOffers feed both the error manager and the view model factory. It then binds
 * the view model, connects the recycler to the view model's adapter and observes its LiveData.
 * Loading, validation, request and apply error states are copied into the binding, and the
 * finished signal reuses this activity's intent to open JobAppliedActivity before closing this
 * screen.
 */
package com.valvitor.syvitro.app.screens.killerQuestions

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel
import com.valvitor.syvitro.app.screens.jobApplied.JobAppliedActivity
import com.valvitor.syvitro.app.services.CustomDialogService
import com.valvitor.syvitro.app.services.actions.LogoutService
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.databinding.ActivityKillerQuestionsBinding
import com.valvitor.syvitro.domain.RestClient

import java.util.ArrayList

class KillerQuestionsActivity : BaseActivity<IPresentationModel>() {

    private lateinit var dataBinding: ActivityKillerQuestionsBinding
    private lateinit var viewModel : KillerQuestionsViewModel

    /**
     * Although declared lateinit, obtainExtras always assigns it, falling back to an empty string
     * when the extra is missing.
     */
    private lateinit var offerId : String

    private var applyTitle : String = ""
    private var applyId : String = ""

    /**
     * Null when the intent has no related offers; it is passed unchanged to the error manager and
     * to the next screen.
     */
    private var relatedOffers: ArrayList<JobOffer>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil
                .setContentView(this,R.layout.activity_killer_questions)

        setupToolBar(findViewById<View>(R.id.toolBar) as Toolbar, getString(R.string.killer_questions_header),
                R.drawable.ic_ico_toolbar_back, false)

        // Must run before the error manager and factory are built, because they read these fields;
        // otherwise offerId would throw as uninitialised.
        obtainExtras()

        val restClient = RestClient.getInstance(this)
        val portalId = App.settingsService.portalId
        val candidateId = App.settingsService.candidateId

        val onApplyErrorManager = OnApplyErrorManager(
                context = this,
                customDialogService = CustomDialogService(this),
                logoutService = LogoutService(),
                offerId = offerId,
                applyId = applyId,
                applyTitle = applyTitle,
                relatedOffers = relatedOffers
        )
        // ViewModelProviders keeps the view model across configuration changes, so these arguments
        // only apply when it is first created; the error manager, bound to this activity, is
        // handed to it each time.
        viewModel = ViewModelProviders.of(this,ViewModelFactoryProvider.KillerQuestions(
                restClient = restClient,
                offerId = offerId,
                portalId = portalId,
                candidateId = candidateId,
                onApplyErrorManager = onApplyErrorManager,
                applyTitle = applyTitle
                ))
                .get(KillerQuestionsViewModel :: class.java)
        viewModel.applyErrorManager = onApplyErrorManager

        dataBinding.viewModel = viewModel

        initRecycler()
        observeViewModel()

        // A retained view model already holds its questions, or is still loading them.
        if (viewModel.getAdapter()?.items.isNullOrEmpty() && viewModel.loadingLVD.value != true) {
            viewModel.getQuestions()
        }

    }

    private fun initRecycler(){

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false)

        dataBinding.recyclerView.setHasFixedSize(true)
        // With nested scrolling off, the list does not pass its scroll events on to scrolling
        // parents.
        dataBinding.recyclerView.isNestedScrollingEnabled = false

        // The adapter belongs to the view model, so a retained view model brings its items back
        // after recreation.
        dataBinding.recyclerView.adapter = viewModel.getAdapter()

    }


    private fun obtainExtras(){
        offerId = intent.getStringExtra("extra_intent_job_offer_id") ?: ""
        applyTitle = intent.getStringExtra("extra_intent_job_offer_title") ?: ""
        applyId = intent.getStringExtra("extra_intent_job_application_id") ?: ""
        // Stays null if the extra is absent; no empty-list fallback is applied.
        relatedOffers = intent.getParcelableArrayListExtra<JobOffer>("extra_intent_related_offers")
    }


    private fun observeViewModel(){

        viewModel.loadingLVD.observe(this, Observer {
            dataBinding.loading = it
            // Runs on every loading change, so the keyboard is hidden both when a request starts
            // and when it ends.
            hideKeyboard()
        })

        viewModel.validationErrorLVD.observe(this, Observer {
            dataBinding.validationError = it
        })

        viewModel.requestError.observe(this, Observer {
            dataBinding.requestError = it
        })

        viewModel.applyErrorLVD.observe(this, Observer {
            dataBinding.applyError = it
        })

        // The emitted value is ignored, and any emission moves on to the applied screen.
        viewModel.processFinishedLVD.observe(this, Observer {
            goToAppliedActivity()
        })
    }

    override fun onNetWorkChange(hasConnection: Boolean) {
    }

    override fun getLayoutId(): Int {
       // Returns 0 because the layout is set through DataBindingUtil in onCreate.
       return 0
    }


    private fun goToAppliedActivity(){

        // Replaces all flags with FLAG_ACTIVITY_FORWARD_RESULT, so a result requested from this
        // activity is forwarded to JobAppliedActivity, which returns it to the original caller.
        intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT

        // The incoming intent is reused, so the offer id and title extras carry over, while the
        // application id is replaced with the view model's value.
        intent.putExtra("extra_intent_job_application_id", viewModel.applyId)

        intent.putExtra("extra_intent_related_offers", relatedOffers)

        intent.setClass(this, JobAppliedActivity::class.java)

        startActivity(intent)
        // Finishing removes this screen from the back stack, so pressing back on the applied
        // screen does not return to the questions.
        finish()
    }

}
