/*
 * Holds the state of the curriculum screen. getCurriculumData loads the curriculum into LiveData
 * and records list counts as analytics user properties. checkCurriculumStatus only caches a
 * status. hasPendingAction and addPendingRedirections read that cached status, so they see nothing
 * until the status has arrived, and clearPendingAction drops it again. The caller must set
 * redirectionables before any redirection can carry a component.
 */
package com.valvitor.syvitro.app.screens.curriculum

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.candidate.CandidateService
import com.valvitor.syvitro.app.interfaces.Redirectionable
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.CurriculumComponent
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.personal.PersonalViewModel
import com.valvitor.syvitro.app.services.PendingRedirectionHandler
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.Redirection
import com.valvitor.syvitro.data.entities.response.cv.CVStatusResponse
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.kotlin.enums.IFirebaseUserProperties

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CVViewModel(val restClient: RestClient, val settingsService: SettingsService) : ViewModel(), IFirebaseUserProperties {

    /**
     * This stays null until checkCurriculumStatus gets a result, and becomes null again after
     * clearPendingAction.
     */
    private var cvStatus : CVStatusResponse? = null
    /**
     * Only setCandidate sets this; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var candidate: PersonalViewModel
    var redirectionables: Array<Redirectionable?>? = null

    val curriculumDataLVD = MutableLiveData<CurriculumResponse>()
    val loadingLVD = MutableLiveData<Boolean>()
    val incompleteCVLVD = MutableLiveData<CVStatusResponse>()

    private val getCurriculumUseCase = GetCurriculumDataUseCase()
    private val getCurriculumStatusUseCase : GetCurriculumStatusUseCase = GetCurriculumStatusUseCase()

    /**
     * The request runs on the io scheduler and LiveData is set on the main thread. loadingLVD is
     * true from subscribe until the stream ends, and errors are logged, then swallowed so the
     * stream just completes.
     */
    fun getCurriculumData() {
        getCurriculumUseCase.getCurriculum(this.restClient,  settingsService.portalId , settingsService.candidateId, settingsService.curriculumId )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingLVD.value = true }
                .doOnTerminate { loadingLVD.value = false }
                .doOnNext {
                    curriculumDataLVD.value = it
                    setUserProperties(it)
                }
                .doOnError { err ->
                    CLog.print("RBM", err.stackTraceToString())
                    loadingLVD.value = false
                }
                .onErrorResumeNext(Observable.empty())
                .subscribe()

    }


    /**
     * Each property is set to its list's size; for example, three experiences set
     * has_CV_experience_added to "3".
     */
    private fun setUserProperties(cv: CurriculumResponse) {
        setUserProperties("has_updated_CV", cv.cvFiles)
        setUserProperties("has_CV_formation_added", cv.educations)
        setUserProperties("has_CV_experience_added", cv.experiences)
        setUserProperties("has_CV_skills_added", cv.skills)
    }

    override fun setUserProperties(propName: String?, data: List<Any>) {
        // propName!! throws if null is passed.
        App.firebaseAnalytics.setUserProperty(propName!!,  data.size.toString())
    }

    fun setCandidate(){
        var candidateService: CandidateService = CandidateService()
        candidate = PersonalViewModel(candidateService.userName, candidateService.desiredPosition, candidateService.photoUrl)
    }

    fun checkCurriculumStatus() {
        // The result is only stored in cvStatus and no LiveData is posted; a failure ends the
        // stream quietly and leaves cvStatus unchanged.
        getCurriculumStatusUseCase.getStatus(restClient,  settingsService.portalId , settingsService.candidateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .doOnNext {
                    cvStatus = it
                }
                .doOnError {CLog.print("Died checking curriculum status")}
                .subscribe()
    }

    fun hasPendingAction():Boolean{
        // A null status and a status whose isEmpty() is true both return false, and neither
        // touches incompleteCVLVD.
        if (cvStatus?.isEmpty() == false) {
            incompleteCVLVD.value = cvStatus
            return true
        }
        return false
    }

    fun addPendingRedirections() {
        cvStatus?.let {
            // Each redirection is linked to the next one. For [a, b, c] this adds a→b and b→c, and
            // a list with a single entry adds nothing.
            it.redirections.forEachIndexed { index, redirection -> run {
                if(index+1 < it.redirections.size) {
                    // The component is looked up for the target, which is the next entry.
                    PendingRedirectionHandler.addRedirection(Redirection(
                                redirection,
                                it.redirections[index + 1], false,
                                CurriculumComponent.REQUEST_CODE,
                                getRedirectionableComponentForActivity(it.redirections[index + 1])))
                }
            }}
        }
    }

    fun clearPendingAction(){
        cvStatus = null
    }

    private fun getRedirectionableComponentForActivity(activity: Int):Redirectionable? {
        redirectionables?.let {
            // Codes 2, 4 and 5 pick slots 1, 0 and 2. Any other code, or a null array, gives null,
            // and an array with fewer than three entries throws on the index.
            return when(activity) {
                2 -> it[1]
                4 -> it[0]
                5 -> it[2]
                else -> null
            }
        }
        return null
    }

}
