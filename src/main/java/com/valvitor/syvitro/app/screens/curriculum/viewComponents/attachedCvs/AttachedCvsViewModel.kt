/*
 * Backs a list of attached CV files: it builds the recycler adapter, reacts to its click stream,
 * and runs set-as-main, upload and delete requests through a CVFileHandler, reporting loading,
 * errors and the current files through LiveData fields. Each request subscribes on the io
 * scheduler, observes on the main thread, sets loadingLVD and blocks adapter touches while
 * running, and ends in onErrorResumeNext(Observable.empty()), so no error reaches subscribe().
 * Adapter updates are skipped until getAdapter has been called, because the adapter reference
 * starts null. Callers set filePathToUpload and fileName before processFile, which then starts the
 * upload on a new thread.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.attachedCvs

import android.arch.lifecycle.MutableLiveData

import com.crashlytics.android.Crashlytics
import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.adapters.curriculum.AttachedCurriculumsRecyclerAdapter
import com.valvitor.syvitro.app.adapters.curriculum.AttachedCurriculumsRecyclerAdapter.AttachedCVClickData
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.RecyclerViewViewModel
import com.valvitor.syvitro.crosscutting.enums.AttachedCvsListStatus
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.crosscutting.utils.FileUtil
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse.CVFile
import com.valvitor.syvitro.domain.RestClient

import java.io.File
import java.util.ArrayList

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AttachedCvsViewModel(
    val restClient: RestClient,
    val settingsService: SettingsService,
    val itemsList: ArrayList<CVFile>,
    val stringFirstItem: String
): RecyclerViewViewModel<AttachedCurriculumsRecyclerAdapter, AttachedCurriculumsRecyclerAdapter.Holder>() {

    /**
     * Replaced on every getAdapter call, so later list updates reach only the most recently
     * created adapter.
     */
    private var adapter: AttachedCurriculumsRecyclerAdapter? = null

    val onAttachNewCVLVD = MutableLiveData<Boolean>()
    val loadingLVD = MutableLiveData<Boolean>()
    /**
     * Starts at STATUS_IDLE in init; onEditClick toggles it between STATUS_IDLE and
     * STATUS_PRESELECTED.
     */
    val editStatusLVD = MutableLiveData<AttachedCvsListStatus>()
    val deleteFileLVD = MutableLiveData<String>()
    val filesLVD = MutableLiveData<ArrayList<CVFile>>()
    val showDefaultErrorLVD = MutableLiveData<Boolean>()

    val cvFileHandlerUseCase = CVFileHandler()

    var fileSize: Long = 0
    /**
     * A null path makes processFile do nothing.
     */
    var filePathToUpload: String? = ""
    var fileName: String = ""

    init {
        editStatusLVD.value = AttachedCvsListStatus.STATUS_IDLE
    }

    /**
     * Receives row clicks from the adapter; onError and onCompleted do nothing, so only onNext
     * affects state.
     */
    private val itemClickObserver = object: Subscriber<AttachedCVClickData>() {
        override fun onNext(clickData: AttachedCVClickData?) {

            // Clicks with null data or a null id are ignored.
            clickData?.let { data ->
                data.id?.let { id ->

                    val observable = when (data.position) {
                        // Position 0 calls setNothingAsMain and ignores the id; any other
                        // position, e.g. 2, calls setAsMain with the clicked id.
                        0 -> cvFileHandlerUseCase.setNothingAsMain(restClient, settingsService.getCandidateId())
                        else -> cvFileHandlerUseCase.setAsMain(
                                restClient,
                                settingsService.getCandidateId(),
                                id
                        )
                    }

                    observable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                                //Change to true
                                loadingLVD.value = true
                                adapter?.blockTouch(true)
                            }
                            .doOnTerminate {
                                //Change to false
                                loadingLVD.value = false
                                adapter?.blockTouch(false)
                            }
                            .onErrorResumeNext(Observable.empty())
                            .doOnError {
                                //Handle errors
                                loadingLVD.value = false
                                adapter?.blockTouch(false)
                            }
                            .doOnNext {
                                // Runs only if the request emits; a failure resumes as empty, so
                                // the adapter's main selection stays as it was.
                                adapter?.setMainCV(data.position)
                            }
                            .subscribe()
                }
            }
        }

        override fun onError(e: Throwable?) {
        }

        override fun onCompleted() {
        }
    }

    /**
     * Creates a new adapter wired to itemsList, stringFirstItem and itemClickObserver on each call
     * and keeps it for later updates.
     */
    override fun getAdapter(): AttachedCurriculumsRecyclerAdapter? {
        adapter = AttachedCurriculumsRecyclerAdapter(itemsList, stringFirstItem, itemClickObserver, this)
        return adapter
    }

    fun onAttachNewCVClick() {
        onAttachNewCVLVD.value = true
    }

    fun onEditClick() {
        // Any other status leaves the value unchanged, but the current status is still pushed to
        // the adapter.
        when (editStatusLVD.value) {
            AttachedCvsListStatus.STATUS_IDLE -> {editStatusLVD.value = AttachedCvsListStatus.STATUS_PRESELECTED}
            AttachedCvsListStatus.STATUS_PRESELECTED -> {editStatusLVD.value = AttachedCvsListStatus.STATUS_IDLE}
            else -> {}
        }
        adapter?.setStatus(editStatusLVD.value)
    }

    fun onItemDeleteClick(id: String) {
        deleteFileLVD.value = id
    }

    /**
     * Called from the background thread started by processFile, which is why this chain uses
     * postValue rather than assigning value directly.
     */
    internal fun uploadNewAttachedCvFile(fileData: CurriculumFileSelectionUtils.FileSelectedData) {

        cvFileHandlerUseCase.uploadCvFile(
                restClient,
                settingsService.getCandidateId(),
                settingsService.getUserId(),
                fileData
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    //Change to true
                    loadingLVD.postValue(true)
                    adapter?.blockTouch(true)
                }
                .doOnTerminate {
                    //Change to false
                    loadingLVD.postValue(false)
                    adapter?.blockTouch(false)
                }
                .doOnError {
                    //Handle errors
                    App.kpiService.send(1201)
                    loadingLVD.postValue(false)
                    adapter?.blockTouch(false)
                    showDefaultErrorLVD.postValue(true)
                    FileUtil.CloudFileUtils.clearTempDir()

                    Crashlytics.getInstance().core.logException(
                            AttachedCvsViewModelException("Could not send KPI to backend")
                                    .fillInStackTrace()
                                    .initCause(it)
                    )
                }
                .onErrorResumeNext(Observable.empty())
                .doOnNext {
                    // An errorType above zero counts as a failure even though the request
                    // succeeded; e.g. errorType 2 takes this branch, while 0 adds the file.
                    if (it.errorType > 0) {
                        App.kpiService.send(1201)
                        showDefaultErrorLVD.postValue(true)
                        Crashlytics.getInstance().core.logException(
                                AttachedCvsViewModelException("Returned error type:"+it.errorType+" message:<"+it.errorMessage+">")
                                        .fillInStackTrace()
                        )
                    } else {
                        App.kpiService.send(1200)
                        // Adds the file with the returned id and the selected file's name, then
                        // publishes the adapter's updated list.
                        adapter?.addNewCvFile(
                                CVFile(
                                        it.id,
                                        fileData.name,
                                        true
                                )
                        )
                        filesLVD.postValue(adapter?.items)
                    }
                    // Clears the temp dir after both a reported error and a success.
                    FileUtil.CloudFileUtils.clearTempDir()
                }
                .subscribe()

    }

    /**
     * Removes the file with this id from the adapter and publishes the list only when the delete
     * request emits.
     */
    fun deleteCvFile(id: String) {

        cvFileHandlerUseCase.delete(
            restClient,
            id
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    //Change to true
                    loadingLVD.value = true
                    adapter?.blockTouch(true)
                }
                .doOnTerminate {
                    //Change to false
                    loadingLVD.value = false
                    adapter?.blockTouch(false)
                }
                .onErrorResumeNext(Observable.empty())
                .doOnError {
                    //Handle errors
                    loadingLVD.value = false
                    adapter?.blockTouch(false)
                }
                .doOnNext {
                    //Handle success response
                    adapter?.delete(id)
                    filesLVD.value = adapter?.items
                }
                .subscribe()
    }

    /**
     * Size is stored in whole kilobytes by integer division, e.g. 2,560 bytes gives 2; a missing
     * file reports length 0 and gives 0.
     */
    fun processFile() {
        filePathToUpload?.let {
            val fileData = CurriculumFileSelectionUtils.FileSelectedData(
                    name = fileName,
                    size = (File(it).length() / 1024).toInt(),//This value keeps the size in Kb
                    path = it
            )

            // The upload chain is subscribed from this new thread, and the request itself then
            // runs on the io scheduler.
            Thread {
                uploadNewAttachedCvFile(fileData)
            }.start()
        }
    }



}
