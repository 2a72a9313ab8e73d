/*
 * Shows a swipeable gallery of company pictures. onCreate reads the picture URL list, the company
 * and the pagination data from the launching intent. It builds one pager adapter from the URLs and
 * gives that same adapter to a PictureShowRoomPresenterImpl. The pager opens at the pagination
 * data's currentPosition, and every page selection is passed on to the presenter's onPageChange.
 */
package com.valvitor.syvitro.app.screens.company.pictures.pictureShowRoom

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v4.view.ViewPager

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.adapters.offersDetail.PictureShowRoomViewPagerAdapter
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel
import com.valvitor.syvitro.app.screens.company.pictures.PicturesCompanyMVP
import kotlinx.android.synthetic.main.activity_picture_show_room.*

class PictureShowRoomActivity: BaseActivity<IPresentationModel>(), PictureShowRoomMVP.PictureShowRoomView, ViewPager.OnPageChangeListener {

    // Typed as the shared PictureCompanyPresenter contract, so reading the pagination data below
    // needs a cast to the implementation.
    var mPresenter: PicturesCompanyMVP.PictureCompanyPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        val mAdapter = PictureShowRoomViewPagerAdapter(supportFragmentManager, intent.getStringArrayListExtra(PARAM_COMPANY_PICTURES))

        // The presenter receives the adapter the pager will display, so pictures it appends later
        // show up in this pager.
        mPresenter = PictureShowRoomPresenterImpl(this, intent.getParcelableExtra(PARAM_COMPANY), intent.getParcelableExtra(PARAM_PAGINATION_DATA), mAdapter)
        pic_view_pager.adapter = mAdapter
        pic_view_pager.addOnPageChangeListener(this)
        // Read through the presenter because it holds the parcelled pagination object; the cast
        // fails if mPresenter is replaced by another implementation.
        pic_view_pager.currentItem = (mPresenter as PictureShowRoomPresenterImpl).mPaginationData.currentPosition

        // Enter animation, paired with the reverse animations used on back press.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    override fun onNetWorkChange(hasConnection: Boolean) {
    }

    override fun getLayoutId(): Int = R.layout.activity_picture_show_room

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        mPresenter?.onPageChange(position)
    }

    // Intent extra keys the launching screen must fill; a missing company or pagination extra
    // fails when the presenter is built.
    companion object {
        val PARAM_PAGINATION_DATA = "pagination_data"
        val PARAM_COMPANY = "company"
        val PARAM_COMPANY_PICTURES = "company_pictures"
    }

}
