/*
 * Shows an offer's detail in apply mode on top of OfferDetailFragment. onViewCreated sets the
 * binding flags and reads the visibility argument. It also observes the view model's reapplicable
 * live data, which shows or hides the host activity's apply button. initFragment runs once, only
 * after the fragment is added: it fetches the offer and seeds that live data from
 * viewModel.canReapply, which fires the observer. newInstance packs the offer id and flags into
 * the arguments bundle that both methods later read.
 */
package com.valvitor.syvitro.app.screens.detail.detailFragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment
import com.valvitor.syvitro.crosscutting.utils.CurrencyUtils

@Suppress("PropertyName")
class ApplyOfferDetailFragment : OfferDetailFragment() {

    private var mCanReapply:Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.currencyUtils = CurrencyUtils(activity)
        // The !! requires the stored setting to be non-null; if it is absent, a
        // NullPointerException is thrown while the view is being set up.
        viewBinding.companyRatingsEnabled = App.settingsService.getStoredParamBoolean("new_follow_enabled")!!
        // Missing arguments or a missing key both give false, so company navigation stays off by
        // default.
        viewBinding.goToCompanyAllowed = arguments?.getBoolean(OfferDetailFragment.ARG_ALLOW_COMPANY_INFO) ?: false
        viewBinding.view = this
        viewBinding.loading = true
        viewBinding.applymode = true

        // The fragment is the lifecycle owner, so updates arrive only while it is active. A null
        // value leaves the button as it is.
        viewModel.isReapplicableLVD.observe(this, object : Observer<Boolean?> {
            override fun onChanged(it: Boolean?) {
                if (it != null) {
                    setApplyButtonVisibility(it)
                }
            }
        })

        // A missing bundle or key gives false, so the fragment starts as not visible unless
        // newInstance passed init = true.
        visible = arguments?.getBoolean(BaseViewPagerFragment.ARG_VISIBLE) ?: false
    }

    override fun initFragment() {
        // isInitialized makes repeated calls do nothing. isAdded ensures that arguments and
        // activity are attached before the offer is requested.
        if (isAdded && !isInitialized) {
            viewModel.getOffer()
            if(arguments != null && arguments!!.getBoolean(ARG_SHOW_REAPPLY)) mCanReapply = true
            // Setting the value synchronously notifies the observer registered in onViewCreated,
            // if it is active. Because LiveData.setValue is used, this must run on the main
            // thread.
            viewModel.isReapplicableLVD.value = viewModel.canReapply
            isInitialized = true
        }
    }

    private fun setApplyButtonVisibility(show: Boolean) {
        // Looks up the button in the host activity's layout, not this fragment's view. If there is
        // no activity or no such button, nothing changes.
        val button = activity?.findViewById<Button>(R.id.button_apply)
        button?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private val ARG_ALLOW_COMPANY_INFO = "allow_company_info"
        private val ARG_OFFER_ID = "offer_id"
        private val ARG_SHOW_REAPPLY = "show_reapply"
        private val ARG_SHOW_SHARE = "show_share"

        /**
         * init is stored under ARG_VISIBLE and becomes the visible flag in onViewCreated.
         */
        fun newInstance(offerId: String, allowGoToCompany: Boolean, showShare: Boolean, init:Boolean, reapplyEnabled:Boolean): ApplyOfferDetailFragment {
            val args = Bundle().apply {
                this.putString(ARG_OFFER_ID, offerId)
                this.putBoolean(ARG_ALLOW_COMPANY_INFO, allowGoToCompany)
                this.putBoolean(ARG_SHOW_SHARE, showShare)
                this.putBoolean(BaseViewPagerFragment.ARG_VISIBLE, init)
                this.putBoolean(ARG_SHOW_REAPPLY, reapplyEnabled)
            }
            return ApplyOfferDetailFragment().apply {
                arguments = args
            }
        }

    }
}
