package com.valvitor.syvitro.crosscutting.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/** Runs a translate animation on a view and reports its start and end. */
object TranslateAnimationHelper {

    interface TranslateAnimationHelperListener {
        fun onAnimationStart(animation: Animation)
        fun onAnimationEnd(animation: Animation)
    }

    fun translateView(view: View, fromX: Float, toX: Float, fromY: Float, toY: Float, duration: Long,
                      listener: TranslateAnimationHelperListener?) {
        val animation = TranslateAnimation(fromX, toX, fromY, toY)
        animation.duration = duration
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                listener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animation) {
                listener?.onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }
}
