/*
 * Shows the attached CVs card and handles attaching a new file. onViewCreated gets an
 * AttachedCvsViewModel scoped to the activity, binds its adapter and flags, and observes its
 * LiveData. A request to attach goes to the web uploader when a URL is stored. Otherwise it goes
 * to the system file picker, after the storage permission is asked for or a rationale snack bar is
 * shown. The host activity has to forward permission and activity results here. A picked file is
 * checked for validity and size before the view model processes it. Deletion runs only after a
 * confirmation dialog.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.attachedCvs

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.exceptions.FileLengthExceededException
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.CurriculumComponent
import com.valvitor.syvitro.app.utils.PermissionUtils
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.app.webviewActivities.WebViewUploadCvActivity
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse.CVFile
import com.valvitor.syvitro.databinding.ComponentAttachedCvsBinding
import com.valvitor.syvitro.domain.RestClient

/**
 * The attached-CVs card of the CV screen: lists the files, picks and uploads a new one, deletes and sets the main one.
 */
class AttachedCvsComponent(val cvFiles: ArrayList<CVFile>, val cvUploadEnabled: Boolean) : CurriculumComponent() {

    /**
     * Assigned in onCreateView and read from onViewCreated onward.
     */
    private lateinit var viewBinding: ComponentAttachedCvsBinding
    private lateinit var viewModel: AttachedCvsViewModel

    /**
     * Null until onViewCreated assigns the view model, so hosts can read it early without an
     * exception.
     */
    val loadingLVD: MutableLiveData<Boolean>?
        get() = if (::viewModel.isInitialized) viewModel.loadingLVD else null

    /**
     * The host shows the snack bar and sends its result back with the given request code.
     */
    val showSnackBarLVD = MutableLiveData<ComponentSnackBarData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        viewBinding = ComponentAttachedCvsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View) {
        // The lambda runs only when the activity has no AttachedCvsViewModel yet. Afterwards the
        // existing model is returned, and the cvFiles of a later component are ignored.
        val factory = object : ViewModelFactoryProvider.Factory({
            AttachedCvsViewModel(
                    RestClient.getInstance(context),
                    SettingsService.getInstance(context),
                    cvFiles,
                    context.getString(R.string.do_not_attach_cv_file))
        }) {}
        viewModel = ViewModelProviders.of(context as FragmentActivity, factory).get(AttachedCvsViewModel::class.java)
        viewBinding.attachedCvsRecycler.layoutManager = LinearLayoutManager(context)
        viewBinding.attachedCvsRecycler.adapter = viewModel.getAdapter()
        // Turned off so the list scrolls with its scrolling parent instead of on its own.
        viewBinding.attachedCvsRecycler.isNestedScrollingEnabled = false
        viewBinding.viewModel = viewModel
        viewBinding.cvUploadEnabled = cvUploadEnabled
        viewBinding.isEmptyCvPlaceholderVisible = !cvUploadEnabled
        // One row means only the placeholder is there, so the card counts as empty.
        viewBinding.empty = viewModel.itemsList.size < 2
        observeViewModel()
    }

    private fun observeViewModel() {
        val owner = context as LifecycleOwner
        // Each emission starts a new attach attempt.
        viewModel.onAttachNewCVLVD.observe(owner, Observer { attachNewCv() })
        viewModel.editStatusLVD.observe(owner, Observer { viewBinding.selectionStatus = it })
        viewModel.filesLVD.observe(owner, Observer {
            // The first row is the "do not attach" placeholder.
            it?.let { viewBinding.empty = it.size < 2 }
            // Raised on every emission, even when the list is null.
            onDataChangedLVD.value = true
        })
        viewModel.deleteFileLVD.observe(owner, Observer { id ->
            id?.let {
                // The file is deleted only after the user confirms.
                dialogs().showConfirmationDialog(context.getString(R.string.confirm_delete_cv_file), View.OnClickListener {
                    dialogs().dismissConfirmationDialog()
                    viewModel.deleteCvFile(id)
                })
            }
        })
        viewModel.showDefaultErrorLVD.observe(owner, Observer {
            // Only true shows the dialog; false and null do nothing.
            if (it == true) dialogs().showErrorDialog(context.getString(R.string.error_uploading_cv_file))
        })
    }

    /**
     * The host has to be a BaseActivity for the dialog service to be available.
     */
    private fun dialogs() = (context as BaseActivity<*>).customDialogService

    private fun attachNewCv() {
        val activity = context as Activity
        val webUploadUrl = App.settingsService.webFileUploadUrl
        when {
            // A portal with a web uploader takes the file there; CVActivity reloads on its OK result.
            webUploadUrl != null -> startActivityForResult(Intent(context, WebViewUploadCvActivity::class.java)
                    .putExtra(WebViewUploadCvActivity.EXTRA_URL, webUploadUrl), REQUEST_WEB_UPLOAD)
            PermissionUtils.isStoragePermissionGranted(activity) ->
                startActivityForResult(CurriculumFileSelectionUtils.fileSelectorIntent, REQUEST_FILE)
            // When the system wants a rationale shown, the snack bar is shown instead of the
            // permission prompt.
            PermissionUtils.shouldShowRequestPermissionRationaleForStorage(activity) -> showPermissionSnackBar()
            else -> ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSION)
        }
    }

    private fun showPermissionSnackBar() {
        // REQUEST_SETTINGS brings control back to onActivityResult after the user returns from the
        // settings screen.
        showSnackBarLVD.value = ComponentSnackBarData(this, R.string.storage_permission_rationale_upload_cv, REQUEST_SETTINGS)
    }

    fun onRequestPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permission results with other request codes are ignored.
        if (requestCode != REQUEST_PERMISSION) return
        // An empty result array means the request was interrupted, and that is treated as denied.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(CurriculumFileSelectionUtils.fileSelectorIntent, REQUEST_FILE)
        } else {
            showPermissionSnackBar()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // After returning from settings, the permission is checked again and the attach starts
            // over only if it is now granted.
            REQUEST_SETTINGS -> if (PermissionUtils.isStoragePermissionGranted(context)) attachNewCv()
            // Other codes, REQUEST_WEB_UPLOAD among them, are not handled here.
            REQUEST_FILE -> if (resultCode == Activity.RESULT_OK) uploadSelectedFile(data)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun uploadSelectedFile(data: Intent?) {
        // A file that fails validation ends the upload without a message from this method.
        val selected = CurriculumFileSelectionUtils.validate(data?.data, context as BaseActivity<IPresentationModel>) ?: return
        try {
            // The size check reports failure only by throwing; its return value is not used.
            CurriculumFileSelectionUtils.isValidSize(selected.size)
        } catch (e: FileLengthExceededException) {
            // The message shows the size limit stored under that settings key.
            dialogs().showErrorDialog(String.format(context.getString(R.string.exceeded_cv_file_size),
                    App.settingsService.getStoredParamInt("new_CV_FILE_MB_LIMIT_VISIBLE")))
            return
        }
        // Name and path are set before processFile is called.
        viewModel.fileName = selected.name
        viewModel.filePathToUpload = selected.path
        viewModel.processFile()
    }

    /**
     * Distinct request codes let onActivityResult and the permission callback tell apart the flows
     * they serve.
     */
    companion object {
        const val REQUEST_FILE = 312
        const val REQUEST_PERMISSION = 313
        const val REQUEST_SETTINGS = 314
        const val REQUEST_WEB_UPLOAD = 105
    }
}
