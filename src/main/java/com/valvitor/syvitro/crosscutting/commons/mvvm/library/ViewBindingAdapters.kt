/*
 * Data-binding adapters let layout XML attributes configure custom views, fade views, pick icons
 * by CV list status and build banner ads. configureAd creates an AdView for a container, sizes it
 * from AdSizeMap and loads it. Its listener shows or hides the container and records the outcome
 * for each offer-detail position in AdLoadedData through notifyAdLoadedResult, which also hands
 * the updated data to the observer. checkIsLoaded reads the same per-position flags, so a
 * container whose ad loaded earlier is shown at once while the new ad loads.
 */
package com.valvitor.syvitro.crosscutting.commons.mvvm.library

import android.animation.Animator
import android.databinding.BindingAdapter
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.detail.detailFragment.AdLoadedData
import com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailListener
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle
import com.valvitor.syvitro.app.utils.AdSizeMap
import com.valvitor.syvitro.crosscutting.customViews.CompuSpinner
import com.valvitor.syvitro.crosscutting.customViews.DeepScrollView
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog
import com.valvitor.syvitro.crosscutting.customViews.ExpandableCustomLayout
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView
import com.valvitor.syvitro.crosscutting.enums.AttachedCvsListStatus
import com.valvitor.syvitro.domain.ads.AdRequestBuilding
import com.valvitor.syvitro.domain.ads.AdsPosition

class ViewBindingAdapters{
    companion object {
        /**
         * JvmStatic on each adapter in this companion makes it a static method, which data-binding
         * generated code needs in order to call it.
         */
        @BindingAdapter("onItemClick")
        @JvmStatic
        fun setSpinnerItemSelectedListener(spinner: CompuSpinner, listener: CompuSpinner.SpinnerListener) {
            spinner.setOnItemSelectedCallback(listener)
        }

        @BindingAdapter("onItemSelected")
        @JvmStatic
        fun setOnItemSelectedListener(dropDown: DropDownDialog, listener: DropDownDialog.OnItemSelectedListener) {
            dropDown.setOnItemSelectedListener(listener)
        }

        /**
         * Both attributes are listed and requireAll defaults to true, so data binding calls this
         * only when expand and withAnimation are both set.
         */
        @BindingAdapter("expand", "withAnimation")
        @JvmStatic
        fun expandOrCollapse(layout: ExpandableCustomLayout, expand: Boolean, animated: Boolean) {
            layout.forceExpandContainer(expand, animated)
        }

        @BindingAdapter("text")
        @JvmStatic
        fun setAutoCompleteText(autocompleteTextView: DelayAutocompleteTextView, text: String?) {
            autocompleteTextView.setText(text)
        }

        @BindingAdapter("onTextChanged")
        @JvmStatic
        fun setAutoCompleteOnTextChangeListener(autocompleteTextView: DelayAutocompleteTextView, listener: DelayAutocompleteTextView.OnTextChangeListener) {
            autocompleteTextView.setOnTextChangedListener(listener)
        }

        @BindingAdapter("fadeIn")
        @JvmStatic
        fun fade(view: View, fadeIn: Boolean) {
            // The target alpha is 1 for a fade-in and 0 for a fade-out.
            val alpha = if (fadeIn) 1f else 0f

            // When the view already sits at the target alpha, a repeated binding with the same
            // value starts no animation and leaves visibility unchanged.
            if (view.alpha != alpha) {
                // view.animate() returns the view's shared ViewPropertyAnimator, so this listener
                // replaces any listener set by an earlier call.
                view.animate().alpha(alpha).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        if (!fadeIn) {
                            // The view becomes GONE only after the fade-out ends, so it stays laid
                            // out while it visibly fades.
                            view.visibility = View.GONE
                        }
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                        if (fadeIn) {
                            // The view becomes VISIBLE at the start so the fade-in can be seen
                            // rising from alpha 0.
                            view.visibility = View.VISIBLE
                        }
                    }
                }).start()
            }
        }

        /**
         * The condition is passed along to the scroll view, and a null scroll view leaves the view
         * untouched.
         */
        @BindingAdapter("app:addToScroll", "scrollCondition")
        @JvmStatic
        fun addToScroll(view: View, scrollView: DeepScrollView?, condition: Boolean) {
            scrollView?.addView(view, condition)
        }


        @BindingAdapter("visible")
        @JvmStatic
        fun setVisible(view: View?, visible: Boolean) {
            view?.let {
                if (visible) {
                    view.visibility = View.VISIBLE
                } else {
                    if (view.visibility == View.GONE) {
                    }
                }
            }
        }

        @BindingAdapter("cvListStatus")
        @JvmStatic
        fun setImageStatus(imageButton: ImageButton?, status: AttachedCvsListStatus) {
            // Each status maps to one drawable: idle shows edit, preselected shows close and
            // selected shows trash. A null button ignores the status.
            when (status) {
                AttachedCvsListStatus.STATUS_IDLE -> {
                    imageButton?.setImageResource(R.drawable.ic_action_edit_blue)
                }

                AttachedCvsListStatus.STATUS_PRESELECTED -> {
                    imageButton?.setImageResource(R.drawable.ic_action_close_blue)
                }

                AttachedCvsListStatus.STATUS_SELECTED -> {
                    imageButton?.setImageResource(R.drawable.ic_action_trash_blue)
                }
            }
        }

        @BindingAdapter("setTint")
        @JvmStatic
        fun setTint(view: View?, color: Int) {
            // The backgroundTintList setter exists from API 21, the level after KITKAT_WATCH, so
            // older devices skip this.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                view?.let {
                    it.backgroundTintList = view
                            .context.resources
                            .getColorStateList(R.color.fab_color_state_list)

                }
            }
        }

        /**
         * Every one of the five attributes must be bound before data binding calls this adapter.
         */
        @BindingAdapter("adUnitId", "adType","loadedObserver","adLoadedData","fromAdPosition")
        @JvmStatic
        fun configureAd(container: FrameLayout?, adId: String?, adType: Int?,loadedObserver : OfferDetailListener?,adLoadedData: AdLoadedData?,from : Int) {
            // Without a container, unit id, type or load record, no ad view is built. Only the
            // observer may be null.
            if (container == null || adId == null || adType == null || adLoadedData == null) {
                return
            }
            // A position that loaded earlier is shown at once rather than waiting on this new
            // request.
            if(checkIsLoaded(from,adLoadedData)){
                container.visibility = View.VISIBLE
            }
            val adView = AdView(container.context)
            adView.adUnitId = adId
            adView.adSize = AdSizeMap.map[adType]

            adView.loadAd(AdRequestBuilding.request)
            adView.adListener = object : AdListener(){
                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)

                    FirebaseBundle.Builder()
                            .put(FirebaseAnalytics.Param.VALUE, errorCode)
                            .build()
                    // On failure the container is hidden and the flag for this position is
                    // cleared, so a later rebinding does not show it early.
                    container.visibility = View.GONE
                    notifyAdLoadedResult(from,false,loadedObserver,adLoadedData)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // On success the flag is set, and checkIsLoaded reads it on the next binding.
                    container.visibility = View.VISIBLE
                    notifyAdLoadedResult(from,true,loadedObserver,adLoadedData)
                }
            }

            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            params.gravity = Gravity.CENTER
            adView.layoutParams = params
            // Clearing first keeps a single ad view per container when the binding runs again.
            container.removeAllViews()
            container.addView(adView)

        }

        // Whether the ad at the given offer detail position has already been loaded
        private fun checkIsLoaded(from: Int, adLoadedData: AdLoadedData): Boolean {
            // Any position other than TOP, MID and BOT counts as not loaded.
            return when{
                from == AdsPosition.OfferDetail.TOP ->{
                    adLoadedData.topLoaded
                }
                from == AdsPosition.OfferDetail.MID ->{
                    adLoadedData.midLoaded
                }
                from == AdsPosition.OfferDetail.BOT ->{
                    adLoadedData.botLoaded
                }
                else -> {
                    false
                }
            }
        }

        /**
         * Writes the result into the flag for the matching position and leaves the data unchanged
         * for any other position. It always passes the data to the observer when one is given.
         */
        internal fun notifyAdLoadedResult(from: Int, loaded: Boolean, observer: OfferDetailListener?, adLoadedData: AdLoadedData) {
            when{
                from == AdsPosition.OfferDetail.TOP ->{
                    adLoadedData.topLoaded = loaded
                }
                from == AdsPosition.OfferDetail.MID ->{
                    adLoadedData.midLoaded = loaded
                }
                from == AdsPosition.OfferDetail.BOT ->{
                    adLoadedData.botLoaded = loaded
                }
            }
            observer?.onAdLoadedData(adLoadedData)
        }
    }
}
