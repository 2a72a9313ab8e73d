/*
 * Hosts the picture-upload fragment and drives the screen's floating controls from that fragment's
 * callbacks: an add-picture button, an upload button and a progress bar. onCreate adds the
 * fragment or reuses an existing one, then forceHideUploadBtn registers one-shot layout listeners.
 * Those listeners record each control's laid-out position once measuring is done. The show/hide
 * methods then animate the controls between those recorded positions and collapsed positions read
 * from dimension resources. The bottom-sheet offset is shared state: onBottomSheetSliding updates
 * it and showUploadBtn adds it to the collapsed position.
 */
package com.valvitor.syvitro.app.screens.company.pictures.picturesUpload

import android.animation.Animator
import android.os.Build
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel
import com.valvitor.syvitro.app.utils.CLog

import kotlinx.android.synthetic.main.activity_company_upload_pictures.*

class UploadCompanyPicturesActivity : BaseActivity<IPresentationModel>(), View.OnClickListener, View.OnTouchListener, UploadCompanyPicturesFragment.UploadCompanyPicsInterface {

    // Intent keys. A fragment is created only when EXTRA_ID_COMPANY is present, and then
    // EXTRA_MASTER_ID must be present too, because the code reads it with !!.
    companion object {
        val EXTRA_ID_COMPANY = "id_company"
        val EXTRA_MASTER_ID = "master_id"
    }

    // These hold 0 until the layout listeners in forceHideUploadBtn fire after the first layout
    // pass.
    private var mUploadInitY: Float = 0f
    private var mUploadInitBottom: Int = 0
    private var mPgbInitY: Float = 0f
    private var uploadBtnCollapsedY: Float = 0f
    // Last offset passed to onBottomSheetSliding. It shifts the upload button's hidden position
    // and is part of that method's hidden-state check.
    private var currentBottomSheetOffset: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolBar(tool_bar, getString(R.string.upload_photo), R.drawable.ic_ico_toolbar_back, false)

        // After recreation the fragment manager already holds the tagged fragment, so it is reused
        // instead of being added a second time.
        mFrg = supportFragmentManager.findFragmentByTag("upload_pictures_frg") as UploadCompanyPicturesFragment?
        if (mFrg == null) {

            // Without a company id, mFrg stays null, no fragment is added, and every later mFrg?.
            // call does nothing.
            mFrg = intent.getStringExtra(EXTRA_ID_COMPANY)?.let {
                UploadCompanyPicturesFragment.newInstance(
                        it,
                        intent.getStringExtra(EXTRA_MASTER_ID)!!
                )
            }

            mFrg?.let {
                supportFragmentManager.beginTransaction()
                        .add(R.id.main_view, it, "upload_pictures_frg")
                        .commit()
            }
        }

        // Zero duration applies the 1.5 scale at once, the same enlarged size
        // animateAddPicToCenter uses.
        fab_add_pic.animate().scaleX(1.5f).scaleY(1.5f).setDuration(0)
        fab_add_pic.setOnClickListener(this)
        upload_pics_btn.setOnClickListener(this)
        forceHideUploadBtn()
    }

    // Intentionally empty: connectivity changes have no effect on this screen.
    override fun onNetWorkChange(hasConnection: Boolean) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_company_upload_pictures
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_add_pic -> mFrg?.addPic()
            R.id.upload_pics_btn -> {
                mFrg?.uploadImages()
                // Starting an upload slides the upload button back to its collapsed position.
                showUploadBtn(false)
            }
        }
    }

    private var xDelta = 0f
    private var yDelta = 0f
    private var moving = false
    private var fabHasMoved = false

    // Drag-or-tap handling. xDelta and yDelta keep the grab point under the finger. For example,
    // with view.x 100 and rawX 130, xDelta is -30. Moving the finger to rawX 160 targets x 130, a
    // difference of 30. That exceeds the 20 px first-move threshold, so the view moves. After
    // that, the threshold drops to 2. Returning true consumes every event.
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        var moveSensibility = 2
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                moving = false
                xDelta = view!!.x - event.rawX
                yDelta = view.y - event.rawY
            }
            MotionEvent.ACTION_POINTER_DOWN -> {

            }
            MotionEvent.ACTION_POINTER_UP -> {

            }
            MotionEvent.ACTION_UP -> {
                // A press released with no move past the threshold is treated as a tap.
                if (!moving) mFrg?.addPic()
            }
            MotionEvent.ACTION_MOVE -> {
                val lastX = view!!.x
                val lastY = view.y
                if (Math.abs(event.rawX + xDelta - lastX) > if (moving) moveSensibility else 20) {
                    view.x = event.rawX + xDelta
                    moving = true
                    // fabHasMoved is never reset, so once the view has been dragged,
                    // animateAddPicToTop can skip its move.
                    fabHasMoved = true
                }
                if (Math.abs(event.rawY + yDelta - lastY) > if (moving) moveSensibility else 20) {
                    view.y = event.rawY + yDelta
                    moving = true
                    fabHasMoved = true
                }
            }
        }
        return true
    }

    override fun onUploading(uploading: Boolean) {
        showPgb(uploading)
        showAddMoreBtn(!uploading)
    }

    override fun onItemUploaded(itemsUploaded: Int, totalItems: Int) {
        // Integer percentage: 3 of 8 items gives 300 / 8 = 37. totalItems must be nonzero, since
        // integer division by zero throws.
        main_pgb.progress = itemsUploaded * 100 / totalItems

        // The final item ends the upload state, just as onUploading(false) does.
        if (itemsUploaded == totalItems) {
            showPgb(false)
            showAddMoreBtn(true)
        }
    }

    override fun showSnackBarInfo(message: String) {
        Snackbar.make(upload_root_view, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showUploadBtn(show: Boolean) {
        // Stored so that onBottomSheetSliding can compare the button's position against the
        // collapsed target.
        uploadBtnCollapsedY = resources.getDimension(R.dimen.collapsed_upload_pics_btn_y)
        if (show) {
            upload_pics_btn.visibility = View.VISIBLE
            // mUploadInitY is the position recorded at first layout.
            upload_pics_btn.animate().y(mUploadInitY)
            mFrg?.onShowUploadButton()
        } else {
            upload_pics_btn.animate().y(uploadBtnCollapsedY + currentBottomSheetOffset)
        }
    }

    override fun showAddMoreBtn(show: Boolean) {
        if (show) {
            fab_add_pic.animate().alpha(1.0f)
        } else {
            fab_add_pic.animate().alpha(0.0f)
        }
    }

    // Showing the info container pulls the add button to the centre, and hiding it sends the
    // button back to its recorded start.
    override fun showInfoContainer(show: Boolean) {
        if (show) {
            info_container.animate().alpha(1.0f)
            animateAddPicToCenter()
        } else {
            info_container.animate().alpha(0.0f)
            animateAddPicToTop()
        }
    }

    private fun showPgb(show: Boolean) {
        val collapsedPgbY = resources.getDimension(R.dimen.collapsed_upload_pics_pgb_y)
        if (show) {
            main_pgb.visibility = View.VISIBLE
            main_pgb.animate().y(mPgbInitY)
        } else {
            // Progress is reset when hiding, so the next upload starts from 0.
            main_pgb.progress = 0
            main_pgb.animate().y(collapsedPgbY)
        }
    }

    // Centre target for the add button, computed in initAddMoreFab.
    private var mCenterFabX: Float = 0f
    private var mCenterFabY: Float = 0f

    private var mFrg: UploadCompanyPicturesFragment? = null

    private var mAddPicInitX: Float = 0f
    private var mAddPicInitY: Float = 0f

    private fun animateAddPicToTop() {
        // If the user has dragged the button and the info container is already hidden, the button
        // stays where it was dropped.
        if (fabHasMoved && info_container.alpha == 0.0f) return
        fab_add_pic.animate().x(mAddPicInitX).y(mAddPicInitY).scaleX(1f).scaleY(1f).setDuration(250)
    }

    private fun animateAddPicToCenter() {
        fab_add_pic.animate().x(mCenterFabX).y(mCenterFabY).scaleX(1.5f).scaleY(1.5f).setDuration(250).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // Anchoring after the move keeps the button centred on the container across later
                // layouts.
                anchorFabToContainer()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
    }

    // Runs from a layout listener and records the button's start position before anchoring moves
    // it. Worked X example: container x 40, width 400, button width 56 gives 40 + (344 / 2) = 212,
    // using integer division. The Y offset is a full button height from Lollipop on and half a
    // height on older versions.
    fun initAddMoreFab() {
        mAddPicInitX = fab_add_pic.x
        mAddPicInitY = fab_add_pic.y
        anchorFabToContainer()
        mCenterFabX = fab_center_container.x + (fab_center_container.width - fab_add_pic.width) / 2
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCenterFabY = fab_center_container.y + fab_add_pic.height
        } else {
            mCenterFabY = fab_center_container.y + fab_add_pic.height / 2
        }
    }

    private fun anchorFabToContainer() {
        // Assigning the layout params back is what makes CoordinatorLayout apply the new anchor.
        val params = fab_add_pic.layoutParams as CoordinatorLayout.LayoutParams
        params.anchorId = R.id.fab_center_container
        params.anchorGravity = Gravity.CENTER
        fab_add_pic.layoutParams = params
        fab_add_pic.show()
    }

    // Each listener removes itself only on API 16 or higher. On older versions the listeners fire
    // on every layout and re-record the positions.
    private fun forceHideUploadBtn() {
        fab_center_container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fab_center_container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                initAddMoreFab()
            }
        })
        upload_pics_btn.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    upload_pics_btn.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                mUploadInitY = upload_pics_btn.y
                mUploadInitBottom = (upload_pics_btn.layoutParams as LinearLayout.LayoutParams).bottomMargin
            }
        })
        main_pgb.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    main_pgb.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                mPgbInitY = main_pgb.y
            }
        })
        // These run immediately, before any listener has fired, so they rely only on the collapsed
        // dimensions and not on the recorded positions.
        showUploadBtn(false)
        showPgb(false)
    }

    override fun onBottomSheetSliding(offset: Float) {
        CLog.print("BS offset: $offset")

        // guard for when still hidden
        if (upload_pics_btn.y == uploadBtnCollapsedY + currentBottomSheetOffset) return

        // Saved for showUploadBtn's collapsed target and for the next check.
        currentBottomSheetOffset = offset

        val uploadBtnParams = upload_pics_btn.layoutParams as LinearLayout.LayoutParams
        // For example, an initial margin of 16 with an offset of 120.5 gives a margin of 136 after
        // truncation.
        uploadBtnParams.bottomMargin = (mUploadInitBottom + offset).toInt()
        upload_pics_btn.layoutParams = uploadBtnParams
    }
}
