/*
 * Shows a company's pictures in a paginated staggered grid and opens either a full-screen viewer
 * or the upload screen. onViewCreated reads the arguments, builds the presenter and attaches a
 * scroll pagination handler to the recycler. initFragment starts the presenter once, and
 * onNextPage asks it for the next page. The presenter answers through populatePictures,
 * showErrorView, showEmptyView and loadingVisibility. The first response delivered creates the
 * adapter, and later responses are appended to it.
 */
package com.valvitor.syvitro.app.screens.company.pictures

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.company.pictures.PicturesCompanyRecyclerAdapter
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.entities.DetailPaginationData
import com.valvitor.syvitro.app.holders.company.pictures.PicturesCompanyHolder
import com.valvitor.syvitro.app.listeners.ScrollPaginationHandler
import com.valvitor.syvitro.app.screens.company.BaseCompanyViewPagerFragment
import com.valvitor.syvitro.app.screens.company.pictures.pictureShowRoom.PictureShowRoomActivity
import com.valvitor.syvitro.app.screens.company.pictures.picturesUpload.UploadCompanyPicturesActivity
import com.valvitor.syvitro.app.utils.Utils
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment
import com.valvitor.syvitro.crosscutting.utils.Globals
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyPicturesResponse
import kotlinx.android.synthetic.main.fragment_company_pictures.*
import java.util.Locale

class PicturesCompanyFragment: BaseCompanyViewPagerFragment(), PicturesCompanyMVP.PicturesCompanyView,
        ScrollPaginationHandler.OnNextPageListener, PicturesCompanyHolder.OnPictureClickListener {

    /**
     * Created in onViewCreated; its loading state is cleared each time a response arrives.
     */
    private var mScrollPagination: ScrollPaginationHandler? = null
    /**
     * Stays null when the fragment has no arguments; every call on it uses ?., so those calls are
     * then skipped.
     */
    private var mPresenter: PictureCompanyPresenterImpl? = null
    /**
     * Null until the first response is shown; populateData uses that null state to choose between
     * creating the adapter and appending to it.
     */
    private var mAdapter: PicturesCompanyRecyclerAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_company_pictures, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments nothing is set up, leaving the presenter and pagination handler null.
        arguments?.let{
            visible = it.getBoolean(ARG_VISIBLE)
            totalData = it.getInt(ARG_TOTAL)
            // The company argument is required here; a missing one throws through !!.
            mPresenter = PictureCompanyPresenterImpl(this, it.getParcelable<Company>(ARG_COMPANY)!!, getString(R.string.picturescompanyfragment))

            company_pics_recycler.itemAnimator = DefaultItemAnimator()
            // The column count comes from Utils.getStaggeredGridSpan for the hosting activity.
            company_pics_recycler.layoutManager = StaggeredGridLayoutManager(Utils.getStaggeredGridSpan(activity), StaggeredGridLayoutManager.VERTICAL)
            mScrollPagination = ScrollPaginationHandler(this, company_pics_recycler)
            mScrollPagination!!.addCallback(mListener)
            mScrollPagination!!.initWithStaggered()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is torn down when the view is destroyed.
        mPresenter?.onDestroy()
    }

    /**
     * The empty check comes first, so an empty tab shows its message without starting the
     * presenter; isInitialized keeps repeated calls from starting it twice.
     */
    override fun initFragment() {
        if(isEmpty)
            showEmptyView(true)
        else if(!isInitialized) {
            mPresenter?.start(restClient)
            isInitialized = true
        }
    }

    override fun onNextPage() {
        mPresenter?.retrieveNewPageData(restClient)
    }

    /**
     * Shares the no-data view with showEmptyView, and only the text differs. Showing it hides the
     * recycler, and hiding it shows the recycler again.
     */
    override fun showErrorView(show: Boolean) {
        if(isAdded) {
            pictures_no_data_view_text.text = getString(R.string.error_code_unexpected)
            pictures_no_data_view.visibility = if (show) View.VISIBLE else View.GONE
            company_pics_recycler.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    override fun showEmptyView(show: Boolean) {
        if(isAdded) {
            // Inserts the company name into the formatted message; it is null when the presenter
            // is not set.
            pictures_no_data_view_text.text = String.format(Locale.getDefault(), getString(R.string.company_has_no_pictures), mPresenter?.mCompany?.companyName)
            pictures_no_data_view.visibility = if (show) View.VISIBLE else View.GONE
            company_pics_recycler.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    /**
     * Clears the handler's loading state before the response reaches populateData.
     */
    override fun populatePictures(data: CompanyPicturesResponse){
        mScrollPagination?.notifyLoading(false)
        populateData(data)
    }

    override fun loadingVisibility(visible: Boolean) {
        mListener?.onLoading(visible)
    }

    /**
     * If the activity is gone while no adapter exists, the response is dropped and the adapter
     * stays null, so the next response tries to create it again.
     */
    private fun populateData(data: CompanyPicturesResponse){
        if(mAdapter == null) {
            activity?.let {
                mAdapter = PicturesCompanyRecyclerAdapter(it, data, this)
                company_pics_recycler.adapter = mAdapter
            }
        } else
            mAdapter?.addNewData(data)
    }

    override fun onPictureClicked(url: String?, position: Int, view: View?) {
        // Pages hold 20 items and start at 1, e.g. position 45 gives page 3, positions 0 to 19
        // give page 1 and 20 to 39 give page 2.
        val page = position / 20 + 1
        val intent = Intent(activity, PictureShowRoomActivity::class.java)
        intent.putExtra(PictureShowRoomActivity.PARAM_COMPANY, mPresenter?.mCompany as Parcelable?)
        // The total falls back to 0 when the presenter or its total is null.
        intent.putExtra(PictureShowRoomActivity.PARAM_PAGINATION_DATA, DetailPaginationData(page, position, mPresenter?.mTotal ?: 0) as Parcelable)
        // Passes the whole list currently held by the adapter, not just the clicked picture.
        intent.putExtra(PictureShowRoomActivity.PARAM_COMPANY_PICTURES, mAdapter?.mData?.pictures as ArrayList<String>)
        startActivity(intent)
    }

    override fun isCurrentVisible() = visible

    companion object {
        /**
         * Bundle key for the total count, read back in onViewCreated.
         */
        val ARG_TOTAL = "total"


        /**
         * A null company is accepted here, but onViewCreated unwraps it with !!, so it must be
         * non-null before the view is created.
         */
        fun newInstance(company: Company?, totalData: Int, visible: Boolean): PicturesCompanyFragment {
            val args = Bundle()
            args.putParcelable(BaseCompanyViewPagerFragment.ARG_COMPANY, company)
            args.putInt(ARG_TOTAL, totalData)
            args.putBoolean(BaseViewPagerFragment.ARG_VISIBLE, visible)
            val frg = PicturesCompanyFragment()
            frg.arguments = args
            return frg
        }
    }

    /**
     * Logged-out users are sent to login, and onActivityResult calls this method again when that
     * request returns. Logged-in users open the upload screen with the company's ids.
     */
    override fun performMainAction() {
        if(!LoginService.isLogged())
            goToLoginAndReturn()
        else {
            val intent = Intent(activity, UploadCompanyPicturesActivity::class.java)
            intent.putExtra(UploadCompanyPicturesActivity.EXTRA_ID_COMPANY, mPresenter?.mCompany?.companyId)
            intent.putExtra(UploadCompanyPicturesActivity.EXTRA_MASTER_ID, mPresenter?.mCompany?.companyMasterId)
            startActivity(intent)
        }
    }

    override fun performSecondaryAction() {}

    override fun haveMainAction() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the login request code retries the upload action; the result code is not checked.
        if(requestCode == Globals.REQUEST_CODE_GO_TO_LOGIN)
            performMainAction()
    }

    override fun getMainActionIcon() = R.drawable.ic_subir_png

    override fun onFilterApplied(data: Any) {}

    override fun getAnalyticsName(): String = getString(R.string.picturescompanyfragment)

    override fun getCollectorTabId(): Int = 5
}
