/*
 * Lets the user pick, crop and queue pictures for a company, shows them in a staggered grid and
 * uploads them through the recycler adapter. The hosting activity must implement
 * UploadCompanyPicsInterface, and the fragment reports button visibility, upload progress and
 * bottom sheet slide distance to it. A picture goes from addPic to PictureSelectorManager, which
 * gets the forwarded permission and activity results and calls onCropResult back. That method
 * checks the crop with PhotoUtils, adds it to the adapter and refreshes the buttons. The selector
 * is created in onCreateView because onViewCreated and the result callbacks use it.
 */
package com.valvitor.syvitro.app.screens.company.pictures.picturesUpload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.company.pictures.upload.UploadCompanyPicturesRecyclerAdapter
import com.valvitor.syvitro.app.entities.DetailPaginationData
import com.valvitor.syvitro.app.listeners.UploadPicturesListener
import com.valvitor.syvitro.app.screens.company.pictures.pictureShowRoom.PictureShowRoomActivity
import com.valvitor.syvitro.app.utils.PermissionUtils
import com.valvitor.syvitro.app.utils.PhotoUtils
import com.valvitor.syvitro.app.utils.PictureSelectorManager
import com.valvitor.syvitro.app.utils.Utils
import com.valvitor.syvitro.data.entities.Company
import com.yalantis.ucrop.UCrop

class UploadCompanyPicturesFragment : Fragment(), UploadPicturesListener,
    PictureSelectorManager.PictureSelectorListener {

    companion object {
        private const val ARG_ID_COMPANY = "id_company"
        private const val ARG_MASTER_ID = "master_id"

        /**
         * Both ids go into the arguments, which initRecycler reads with !!, so both must be
         * present for the adapter to be built.
         */
        fun newInstance(idCompany: String, masterId: String): UploadCompanyPicturesFragment {
            val args = Bundle()
            args.putString(ARG_ID_COMPANY, idCompany)
            args.putString(ARG_MASTER_ID, masterId)
            val frg = UploadCompanyPicturesFragment()
            frg.arguments = args
            return frg
        }
    }

    /**
     * Contract for the host activity, which onAttach casts to this type.
     */
    interface UploadCompanyPicsInterface {
        fun showUploadBtn(show: Boolean)
        fun showAddMoreBtn(show: Boolean)
        fun showInfoContainer(show: Boolean)
        fun onItemUploaded(itemsUploaded: Int, totalItems: Int)
        fun onUploading(uploading: Boolean)
        fun showSnackBarInfo(message: String)
        fun onBottomSheetSliding(offset: Float)
    }

    private lateinit var mPictureSelector: PictureSelectorManager

    private var mCallback: UploadCompanyPicsInterface? = null

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var mAdapter: UploadCompanyPicturesRecyclerAdapter? = null

    private var mPhotoUtils: PhotoUtils? = null

    /**
     * The cast throws ClassCastException when the host does not implement
     * UploadCompanyPicsInterface.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mCallback = context as UploadCompanyPicsInterface
    }

    /**
     * Assigns the same callback as the Context overload, so either call leaves mCallback set the
     * same way.
     */
    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        mCallback = activity as UploadCompanyPicsInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Created before the view exists so onViewCreated can set its snackbar and later results
        // can be routed to it.
        mPictureSelector = PictureSelectorManager(this)
        mPictureSelector.callback = this

        return inflater.inflate(R.layout.fragment_company_upload_pictures, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PhotoUtils needs an activity; if none is attached, mPhotoUtils stays null and
        // onCropResult ignores crops.
        activity?.let { mPhotoUtils = PhotoUtils(it) }
        initRecycler()

        // This snackbar is tied to the storage permission request code, and the selector uses it
        // when that permission is refused.
        mPictureSelector.mSnackBarNotGranted = (
            PermissionUtils.getPermissionSnackBar(
                this,
                view.findViewById<CoordinatorLayout>(R.id.main_layout),
                R.string.upload_company_photo_permission_rationale,
                PictureSelectorManager.PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
            )
        )

        initBottomSheet()
    }

    private fun initBottomSheet() {

        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a
        // CoordinatorLayout child with a bottom sheet behavior.
        bottomSheetBehavior =
                BottomSheetBehavior.from<View>(view?.findViewById<LinearLayoutCompat>(R.id.info_bottom_sheet))

        // A tap collapses an expanded sheet; from any other state, such as collapsed or settling,
        // a tap expands it.
        view?.findViewById<LinearLayoutCompat>(R.id.info_bottom_sheet)?.setOnClickListener {
            if (bottomSheetBehavior != null &&
                bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
            ) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Height is divided by 100 as a Float before the multiply, so no part is
                // dropped: height 450 and offset 0.5 give 4.5 * 50 = 225.
                val bsDeltaOffset = (bottomSheet.height / 100f) * (slideOffset * 100)
                // Sends a pixel distance that goes from 0 when collapsed to the full sheet height
                // when expanded, so the host can move its own views with the sheet.
                mCallback?.onBottomSheetSliding(bsDeltaOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {}
        })

        // The sheet starts expanded; onShowUploadButton collapses it.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initRecycler() {
        val staggeredGridSpan = Utils.getStaggeredGridSpan(activity)
        val layoutManager =
            StaggeredGridLayoutManager(staggeredGridSpan, StaggeredGridLayoutManager.VERTICAL)

        // Runs from onViewCreated, after onCreateView has returned the view, so view is not null
        // here.
        val uploadRecycler = view!!.findViewById<RecyclerView>(R.id.company_upload_pics_recycler)
        uploadRecycler.layoutManager = layoutManager

        // If either activity or arguments is missing, mAdapter stays null and adding, uploading
        // and visibility checks do nothing.
        activity?.let { activity ->
            arguments?.let { arguments ->
                mAdapter =
                        UploadCompanyPicturesRecyclerAdapter(
                            activity, this, arguments.getString(
                                ARG_ID_COMPANY
                            )!!, arguments.getString(ARG_MASTER_ID)!!
                        )
                uploadRecycler.adapter = mAdapter
                uploadRecycler.itemAnimator = DefaultItemAnimator()
            }
        }
    }

    /**
     * The chosen picture comes back later through onActivityResult and onCropResult, not from this
     * call.
     */
    fun addPic() {
        mPictureSelector.openPictureResourceSelector()
    }

    /**
     * Progress comes back through onItemUploaded and onUploading, which pass it on to the host.
     */
    fun uploadImages() {
        mAdapter?.uploadPhotos()
    }

    fun onShowUploadButton() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * The button checks run after the insert so they see the new count: the first picture makes
     * the upload button appear and the info container hide.
     */
    private fun addNewPicture(uri: Uri) {
        mAdapter?.addNewData(uri)
        checkUploadBtnVisibility()
        checkAddMoreBtnVisibility()
    }

    /**
     * Only refreshes the buttons from the adapter's current data; position is not used here.
     */
    override fun onRemoveClick(position: Int) {
        checkUploadBtnVisibility()
        checkAddMoreBtnVisibility()
    }

    override fun retryUpload(position: Int) {

    }

    override fun onItemUploaded(itemsUploaded: Int, totalItems: Int) {
        mCallback?.onItemUploaded(itemsUploaded, totalItems)
    }

    override fun onUploading(uploading: Boolean) {
        mCallback?.onUploading(uploading)
    }

    /**
     * With null data nothing opens; otherwise the show room gets the full list, the clicked
     * position and the list size.
     */
    override fun onItemClick(data: java.util.ArrayList<String>?, position: Int) {

        data?.let {
            val imageIntent = Intent(activity, PictureShowRoomActivity::class.java)
            imageIntent.putExtra(
                PictureShowRoomActivity.PARAM_PAGINATION_DATA,
                DetailPaginationData(
                    1,
                    position,
                    it.size
                )
            )

            imageIntent.putStringArrayListExtra(
                PictureShowRoomActivity.PARAM_COMPANY_PICTURES,
                it
            )

            // The Company extra is built from the same two ids the fragment was created with.
            arguments?.let {
                imageIntent.putExtra(
                    PictureShowRoomActivity.PARAM_COMPANY,
                    Company(
                        it.getString(ARG_ID_COMPANY),
                        it.getString(ARG_MASTER_ID)
                    )
                )
            }

            startActivity(imageIntent)
        }
    }

    /**
     * With 0 items the upload button is hidden and the info container shown; with 1 or more, the
     * reverse.
     */
    private fun checkUploadBtnVisibility() {

        mAdapter?.mData?.let {
            val itemCount = it.size
            mCallback?.showUploadBtn(itemCount > 0)
            mCallback?.showInfoContainer(itemCount == 0)
        }
    }

    private fun checkAddMoreBtnVisibility() {
        mAdapter?.mData?.let {
            val itemCount = it.size
            // The limit comes from stored settings; with a limit of 10, 9 items keep "add more"
            // visible and 10 hide it.
            val itemsMaxCount: Int = App.settingsService.getStoredParamInt("new_max_upload_pictures")
            mCallback?.showAddMoreBtn(itemCount < itemsMaxCount)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwarded because the selector owns the permission request and its denial snackbar.
        mPictureSelector.onRequestPermissionsResult(
            requestCode, permissions,
            grantResults
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The selector handles the picker and crop results and calls onCropResult when a crop is
        // done.
        mPictureSelector.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A missing UCrop output or a missing PhotoUtils drops the result silently. A crop that fails
     * PhotoUtils' size and weight check shows the size snackbar instead of being added.
     */
    override fun onCropResult(data: Intent) {

            mPhotoUtils?.let {
                val resultCropUri = UCrop.getOutput(data)
                resultCropUri?.let { uri ->
                    if (it.validateMinSizeAndWeight(uri, 300, 300, 5F)) {
                        addNewPicture(uri)
                    } else {
                        mCallback?.showSnackBarInfo(getString(R.string.max_min_upload_photo_size))
                    }
                }
            }
    }
}
