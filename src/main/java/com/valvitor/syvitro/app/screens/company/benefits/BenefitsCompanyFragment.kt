/*
 * Shows a company's benefits as one card per category inside a view pager tab. onViewCreated reads
 * the arguments, builds the presenter and attaches this view to it. The network request starts
 * only when the pager calls initFragment, and the presenter then calls back into populateData,
 * showError and setLoading. onDestroyView detaches the presenter. Loading state goes to the host
 * activity, which must implement BenefitsInterface.
 */
package com.valvitor.syvitro.app.screens.company.benefits

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.syvitro.library.crosscutting.utils.StringUtils
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.company.BaseCompanyViewPagerFragment
import com.valvitor.syvitro.app.screens.company.about.AboutCompanyFragment
import com.valvitor.syvitro.app.screens.company.interfaces.BenefitsInterface
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment
import com.valvitor.syvitro.crosscutting.customViews.Chip
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyBenefitsResponse
import com.valvitor.syvitro.domain.RestClient
import com.squareup.picasso.Picasso

import java.util.Locale

import org.apmem.tools.layouts.FlowLayout

class BenefitsCompanyFragment : BaseCompanyViewPagerFragment(), BenefitsCompanyMVP.BenefitsCompanyView {

    private var mPresenter: BenefitsCompanyMVP.BenefitsCompanyPresenter? = null

    companion object {
        val ARG_TOTAL = "total"

        /**
         * The total is stored under AboutCompanyFragment.ARG_TOTAL, the same key onViewCreated
         * reads it back with, not under this class's own ARG_TOTAL.
         */
        fun newInstance(company: Company?, totalData: Int, visible: Boolean): BenefitsCompanyFragment {
            val args = Bundle()
            args.putParcelable(BaseCompanyViewPagerFragment.ARG_COMPANY, company)
            args.putInt(AboutCompanyFragment.ARG_TOTAL, totalData)
            args.putBoolean(BaseViewPagerFragment.ARG_VISIBLE, visible)
            val fragment = BenefitsCompanyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host is cast to BenefitsInterface, so a host that does not implement it throws a
     * ClassCastException here. The deprecated Activity overload below does the same cast.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.mListener = context as BenefitsInterface
    }

    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun onAttach(activity: Activity?) {
        @Suppress("DEPRECATION")
        super.onAttach(activity)
        this.mListener = activity as BenefitsInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        return inflater.inflate(R.layout.fragment_company_benefits, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // Without arguments, no presenter is created and every later mPresenter call does nothing.
        if (bundle != null) {
            visible = bundle.getBoolean(BaseViewPagerFragment.ARG_VISIBLE)
            totalData = bundle.getInt(AboutCompanyFragment.ARG_TOTAL)
            mPresenter = BenefitsCompanyPresenterImpl(
                    bundle.getParcelable<Company>(BaseCompanyViewPagerFragment.ARG_COMPANY))
            mPresenter?.onViewCreated(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached, so a late response does not reach a destroyed view.
        mPresenter?.onDestroy()
    }

    /**
     * The flag makes the request run at most once. It is set even when no activity is attached, so
     * a tab first shown while detached never loads.
     */
    override fun initFragment() {
        if (!isInitialized) {
            if(activity != null) {
                mPresenter?.init(RestClient.getInstance(activity))
            }
            isInitialized = true
        }
    }

    /**
     * Each category becomes one card: its title, an image loaded only when the URL is non-empty,
     * and then either a message line or a row of chips.
     */
    override fun populateData(data: CompanyBenefitsResponse?) {
        val tevTitle = this.view!!.findViewById(
                R.id.title) as TextView
        tevTitle.visibility = View.VISIBLE
        tevTitle.text = String.format(Locale.getDefault(), getString(R.string.benefits_of),
                mPresenter?.company?.companyName)
        if (data != null) {
            val inflater = LayoutInflater.from(activity)
            // Dimensions come back as float pixels and toInt truncates them, so 8.75 becomes 8.
            val marginLeftRight: Int = resources.getDimension(
                    R.dimen.card_view_margin_left_right).toInt()
            val marginTopBottom = resources.getDimension(
                    R.dimen.card_view_margin_top_bottom).toInt()
            for (category in data.benefits) {
                val card = inflater.inflate(R.layout.benefit_layout, null)
                val containerParams: LinearLayout.LayoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                containerParams.setMargins(marginLeftRight, marginTopBottom,
                        marginLeftRight, marginTopBottom)
                card.layoutParams = containerParams
                val title = card.findViewById(R.id.benefit_title) as TextView
                title.text = category.title
                if(!StringUtils.isEmpty(category.imageUrl)) {
                    Picasso.with(activity).load(category.imageUrl).fit().into(
                            card.findViewById(R.id.benefit_image) as ImageView)
                }
                // When hasBenefit is false, the first entry of benefits is used as the message
                // text, so an empty list there throws.
                if (!category.hasBenefit) {
                    val noInformation = card.findViewById(R.id.no_benefits_tev) as TextView
                    noInformation.visibility = View.VISIBLE
                    noInformation.text = category.benefits[0]
                } else {
                    val flowChips = card.findViewById(R.id.benefits_items_flow) as FlowLayout
                    // Copying activity into a local lets the null check hold for the chip
                    // constructor inside the loop.
                    val activity = activity
                    if(activity != null) {
                        for (benefit in category.benefits) {
                            val chipBenefit = Chip(activity)
                            chipBenefit.setText(benefit)
                            chipBenefit.hideClose()
                            chipBenefit.setBackground(R.drawable.chip_background_colored)
                            chipBenefit.showChipImage(true)
                            flowChips.addView(chipBenefit)
                        }
                    }
                }
                // Cards are appended without clearing the container first, so a second
                // populateData call adds a second set of cards.
                val containerLevel1 = this.view!!.findViewById(
                        R.id.benefits_container) as LinearLayout
                containerLevel1.addView(card)
            }
        }
    }

    /**
     * Switches between the scroll that holds the cards and the no-data scroll. show set to true
     * hides the cards and reveals the no-data view. showEmpty below uses the same two views in the
     * same way.
     */
    override fun showError(show: Boolean) {
        val viewWithData = this.view!!.findViewById(R.id.benefits_container_scroll) as NestedScrollView
        viewWithData.visibility = if (show) View.GONE else View.VISIBLE
        val emptyView = this.view!!.findViewById(
                R.id.benefits_no_data_view_scroll) as NestedScrollView
        emptyView.visibility = if (!show) View.GONE else View.VISIBLE
    }

    override fun showEmpty(show: Boolean) {
        val viewWithData = this.view!!.findViewById(R.id.benefits_container_scroll) as NestedScrollView
        viewWithData.visibility = if (show) View.GONE else View.VISIBLE
        val emptyView = this.view!!.findViewById(
                R.id.benefits_no_data_view_scroll) as NestedScrollView
        emptyView.visibility = if (!show) View.GONE else View.VISIBLE
    }

    /**
     * Loading is not drawn here but forwarded to the host through mListener.
     */
    override fun setLoading(loading: Boolean) {
        mListener?.onLoading(loading)
    }

    override fun performMainAction() {
    }

    override fun performSecondaryAction() {
    }

    override fun haveMainAction(): Boolean {
        return false
    }

    override fun getMainActionIcon(): Int {
        return 0
    }

    override fun onFilterApplied(data: Any) {
    }

    override fun getAnalyticsName(): String {
        return getString(R.string.benefitscompanyfragment)
    }

    override fun getCollectorTabId(): Int {
        return 6
    }
}
