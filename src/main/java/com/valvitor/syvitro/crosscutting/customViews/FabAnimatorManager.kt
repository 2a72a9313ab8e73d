/*
 * Slides a floating action button vertically into or out of view with a 500 ms translate animation
 * whose distance comes from a dimension resource. All the work lives in companion functions that
 * take the context and button as parameters and share two static fields, so the busy flag and the
 * last animation are shared by every button. A show or hide request is ignored while an animation
 * is running, and each new animation cancels the previous one when it starts. Hiding ends by
 * moving y down by the height and setting GONE, and the next show moves y back up before sliding
 * in.
 */
package com.valvitor.syvitro.crosscutting.customViews

import android.content.Context
import android.support.design.widget.FloatingActionButton
import android.view.View
import android.view.animation.Animation

import com.valvitor.syvitro.R
import com.valvitor.syvitro.crosscutting.utils.TranslateAnimationHelper

class FabAnimatorManager(val mContext: Context, val mFab: FloatingActionButton){
    companion object {

        /**
         * Set true when an animation starts and false when it ends; while true, showFabButton does
         * nothing.
         */
        private var animatingBtn = false
        /**
         * Holds the most recently started animation so the next start can cancel it.
         */
        var lastAnimation: Animation? = null

        /**
         * Shows or Hides the Desired FAB
         *
         * @[show] true to show it, false to hide it
         * @[mContext] context object
         * @[mFab] The FloatingActionButton to Hide or Show
         *
         */
        fun showFabButton(show: Boolean, mContext: Context, mFab: FloatingActionButton) {
            // Translation distance in pixels, used both for the animation and for the y shifts.
            val btnHeight = mContext.resources.getDimension(R.dimen.follow_company_fab_translation_height)
            if (show && !animatingBtn) {
                // The Y delta runs from btnHeight to 0, so the button appears one height below its
                // resting place and slides up into it.
                TranslateAnimationHelper.translateView(mFab, 0f, 0f, btnHeight, 0f, 500, object : TranslateAnimationHelper.TranslateAnimationHelperListener {
                    override fun onAnimationStart(animation: Animation) {
                        cancelAnimationIfNeeded()
                        lastAnimation = animation
                        animatingBtn = true
                        val wasHidden = mFab.visibility != View.VISIBLE
                        mFab.visibility = View.VISIBLE
                        // Undoes the shift left by a hide. For example, with y 800 and height 100,
                        // a hide leaves y at 900, and this sets it back to 800.
                        if (wasHidden) mFab.y -= btnHeight
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        animatingBtn = false
                    }

                })
            } else if (!show && !animatingBtn) {
                // The Y delta runs from 0 to btnHeight, so the button slides down by one height.
                TranslateAnimationHelper.translateView(mFab, 0f, 0f, 0f, btnHeight, 500, object : TranslateAnimationHelper.TranslateAnimationHelperListener {
                    override fun onAnimationStart(animation: Animation) {
                        cancelAnimationIfNeeded()
                        lastAnimation = animation
                        animatingBtn = true
                        mFab.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        animatingBtn = false
                        // Shifts y to where the animation ended, so the next show can lift it back
                        // by the same amount.
                        mFab.y += btnHeight
                        mFab.visibility = View.GONE
                    }
                })
            }

        }

        private fun cancelAnimationIfNeeded() {
            // Skips a null animation and one that is not yet initialized.
            if (lastAnimation != null && lastAnimation?.isInitialized == true) {
                lastAnimation?.cancel()
            }
        }

        /**
         * Applies the end state of a hide at once, with no animation and no flag check; calling it
         * again shifts y down a further height.
         */
        fun forceHideFab(mContext: Context, mFab: FloatingActionButton) {
            val btnHeight = mContext.resources.getDimension(R.dimen.follow_company_fab_translation_height)
            mFab.y += btnHeight
            mFab.visibility = View.GONE
        }
    }
}
