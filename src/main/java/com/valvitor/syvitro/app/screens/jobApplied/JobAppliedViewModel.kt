/*
 * The ViewModel for the screen shown after applying to a job offer. It loads the candidate's CVs
 * and application details for an offer, lets the user pick a CV and send it under the stored apply
 * id, offers to create a job alert, and fills a related-offers list. Each request runs on the io
 * scheduler and posts results to LiveData fields on the main thread, with loading set to true on
 * subscribe and false on terminate. CV selection arrives from the adapter's currentCV LiveData,
 * which getOfferApplied starts observing and onPause stops observing.
 */
package com.valvitor.syvitro.app.screens.jobApplied

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.view.ViewGroup

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.offersDetail.RelatedOffersRecyclerAdapter
import com.valvitor.syvitro.app.alerts.services.AlertService
import com.valvitor.syvitro.app.holders.OffersViewHolder
import com.valvitor.syvitro.app.screens.jobApplied.curriculums.CurriculumItemHolder
import com.valvitor.syvitro.app.screens.jobApplied.curriculums.CurriculumRecyclerAdapter
import com.valvitor.syvitro.app.screens.jobApplied.useCases.CreateAlertUseCase
import com.valvitor.syvitro.app.screens.jobApplied.useCases.GetCVSUseCase
import com.valvitor.syvitro.app.screens.jobApplied.useCases.SendCVUseCase
import com.valvitor.syvitro.app.services.ListingIdParserService
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.RecyclerViewViewModel
import com.valvitor.syvitro.crosscutting.customViews.relatedOffers.RelatedOffersView
import com.valvitor.syvitro.data.entities.CurriculumFile
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.data.entities.JobOfferApplied
import com.valvitor.syvitro.databinding.ActivityJobAppliedBinding
import com.valvitor.syvitro.domain.RestClient

import retrofit.client.Response

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Only the two secondary constructors set alertService and restClient, which loading, alert and
 * dialog handling rely on.
 */
class JobAppliedViewModel() : RecyclerViewViewModel<CurriculumRecyclerAdapter, CurriculumItemHolder>() {

    val offerAppliedLiveData = MutableLiveData<JobOfferApplied>()
    val jobOfferLiveData = MutableLiveData<JobOffer>()

    private lateinit var mRelatedOffersClickListener: RelatedOffersView.RelatedOffersClickListener
    /**
     * Starts true, turns false only when sending is tapped with no CV chosen, and returns to true
     * as soon as a CV is picked.
     */
    val cvValidated = MutableLiveData<Boolean>()
    var loading = MutableLiveData<Boolean>()
    var cvSent = MutableLiveData<Boolean>()
    var showCreateAlert = MutableLiveData<Boolean>()
    var alertCreated = MutableLiveData<Boolean>()
    private lateinit var alertService: AlertService
    /**
     * Holds the last CV emitted by the adapter's selection; while it is null, sending is refused.
     */
    private var currentCV: CurriculumFile? = null
    var mRelatedOffersRecyclerAdapter = RelatedOffersRecyclerAdapter()

    private val getCvsUseCase = GetCVSUseCase()
    private val sendCVUseCase = SendCVUseCase()
    private val createAlertUseCase = CreateAlertUseCase()

    private var mData = JobOfferApplied()
    private var adapter = CurriculumRecyclerAdapter()
    private lateinit var restClient: RestClient
    /**
     * Set by getOfferApplied and read by onSendCvClick, so it stays empty until a load has been
     * started.
     */
    private var applyId = ""
    private var jobOfferId: String? = ""
    /**
     * Built once in init so that the same instance can be added in beginObserverAdapter and
     * removed in onPause.
     */
    private val adapterObserver: android.arch.lifecycle.Observer<CurriculumFile>

    init {
        cvValidated.value = true

        adapterObserver = android.arch.lifecycle.Observer<CurriculumFile> { it ->
            currentCV = it
            cvValidated.value = true
        }
    }

    constructor(alertService: AlertService, restClient: RestClient) : this() {
        this.alertService = alertService
        this.restClient = restClient
    }

    constructor(alertService: AlertService, restClient: RestClient, listener: RelatedOffersView.RelatedOffersClickListener) : this() {
        this.alertService = alertService
        this.restClient = restClient

        setRelatedOffersClickListener(listener)
    }

    private fun setRelatedOffersClickListener(listener: RelatedOffersView.RelatedOffersClickListener) {
        mRelatedOffersClickListener = listener
        // The wrapper keeps a reference to the related adapter so that clicks can report its item
        // count.
        mRelatedOffersRecyclerAdapter.setListener(ClickListener(listener, mRelatedOffersRecyclerAdapter))
    }

    fun onPause() {
        // observeForever has no lifecycle owner, so this explicit removal is the only thing that
        // stops selections from reaching this ViewModel.
        adapter.currentCV.removeObserver(adapterObserver)
    }

    override fun getAdapter(): CurriculumRecyclerAdapter? {
        return adapter
    }

    fun getOfferApplied(jobOfferId: String?, applyId: String) {
        this.applyId = applyId
        this.jobOfferId = jobOfferId

        // LiveData ignores a repeat observeForever with the same observer, so calling
        // getOfferApplied again after a load does not add a second one.
        beginObserverAdapter()

        getCvsUseCase.getCVs(restClient.apiService, App.settingsService.candidateId, jobOfferId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .doOnError { handleJobAppliedError(it) }
                .doOnNext { onCVsReceived(it) }
                .onErrorResumeNext(Observable.empty())
                .subscribe()
    }

    private fun beginObserverAdapter() {
        adapter.currentCV.observeForever(adapterObserver)
    }

    fun setRelatedOffers(relatedOffers: List<JobOffer>, activity: Activity, dataBinding: ActivityJobAppliedBinding) {
        // Needs mRelatedOffersClickListener, which only the three-argument constructor sets.
        RelatedOffersView(activity, dataBinding.root.findViewById<ViewGroup>(R.id.related_bottom_sheet), null, mRelatedOffersClickListener, true)
                .getAdapterData()
        mRelatedOffersRecyclerAdapter.addData(relatedOffers, false)
    }

    /**
     * Publishes the loaded application, refreshes the CV list and contact data, then decides
     * whether to prompt for an alert.
     */
    private fun onCVsReceived(data: JobOfferApplied) {
        mData = data
        offerAppliedLiveData.value = mData
        adapter.setData(mData.curriculumFiles)
        getContactData()

        // Create job alert validation
        if (alertService.canShowCreateAlertDialog() && mData.canCreateAlert) {
            showCreateAlert.value = true
        }
    }

    private fun handleJobAppliedError(throwable: Throwable) {
        CLog.print(throwable)
        // A null value tells observers that the load failed.
        offerAppliedLiveData.value = null
    }

    fun onSendCvClick() {
        if (currentCV == null) {
            cvValidated.value = false
            return
        }

        sendCVUseCase.sendCV(currentCV, applyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .doOnError { throwable -> handleOnSendCVError(throwable) }
                .doOnNext { response -> onCVSent(response) }
                .onErrorResumeNext(Observable.empty())
                .subscribe()
    }

    private fun onCVSent(response: Response) {
        cvSent.value = true
    }

    private fun handleOnSendCVError(throwable: Throwable) {
        CLog.print(throwable)
        cvSent.value = false
    }

    fun onCreateAlertClick() {
        // jobOfferId is null or empty here if no load has been started.
        createAlertUseCase.createAlert(jobOfferId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .doOnError { onCreateAlertError(it) }
                .doOnNext { onAlertCreated(it) }
                .onErrorResumeNext(Observable.empty())
                .subscribe()
    }

    private fun onCreateAlertError(throwable: Throwable) {
        CLog.print(throwable)
        alertCreated.value = false
    }

    private fun onAlertCreated(response: Response) {
        alertCreated.value = true
        // On success the dialog is hidden and the creation is recorded in alertService.
        showCreateAlert.value = false
        alertService.create()
    }

    fun onCloseCreateAlertDialog() {
        // Dismissal is reported to alertService before hiding, so the service can take it into
        // account in later canShowCreateAlertDialog checks.
        alertService.cancelledCreateAlertDialog()
        showCreateAlert.value = false
    }

    private fun getContactData() {
        // Only the apply box flag and the contact fields are copied into a fresh JobOffer; every
        // other field keeps its default.
        val tmpOffer = JobOffer()
        tmpOffer.showNeedApplyBox = mData.isShowNeedApplyBox
        tmpOffer.email = mData.email
        tmpOffer.contactPhone = mData.contactPhone
        tmpOffer.contactAddress = mData.contactAddress

        jobOfferLiveData.value = tmpOffer
    }

    private fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    private fun showLoading() {
        setLoading(true)
    }

    private fun hideLoading() {
        setLoading(false)
    }

    /**
     * Adapts the offer-click callback of the view holder to the related-offers listener.
     */
    class ClickListener(listener: RelatedOffersView.RelatedOffersClickListener, adapter: RelatedOffersRecyclerAdapter)
        : OffersViewHolder.OnJobOfferClickListener {

        var mListener: RelatedOffersView.RelatedOffersClickListener = listener
        var mAdapter: RelatedOffersRecyclerAdapter = adapter

        override fun onOfferClick(offer: JobOffer?, position: Int, idsContainer: ListingIdParserService?, orderBy: String?) {
            // The count is read at click time, so offers added later by setRelatedOffers are
            // included.
            mListener.onRelatedOfferClick(offer, position, idsContainer, orderBy, mAdapter.getData().size)
        }
    }

}
