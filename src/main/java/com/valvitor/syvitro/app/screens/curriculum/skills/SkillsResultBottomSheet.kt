/*
 * Links a BottomSheetBehavior to the view model of the skills screen. As a LifecycleObserver it
 * has to be added to the activity's lifecycle: ON_CREATE installs the state callback and forces
 * the sheet collapsed, and ON_DESTROY removes the callback. Each time the sheet expands or
 * collapses, the view model's expanded flag and the opposite "scroll view can scroll" flag are
 * updated, so the list underneath stops scrolling while the sheet is open. addSkills refills the
 * chips from each new query result, and onButtonClicked toggles the sheet.
 */
package com.valvitor.syvitro.app.screens.curriculum.skills

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.support.design.widget.BottomSheetBehavior
import android.view.View
import android.widget.LinearLayout

import com.valvitor.syvitro.R
import com.valvitor.syvitro.crosscutting.customViews.Chip
import com.valvitor.syvitro.data.entities.Suggestion

import org.apmem.tools.layouts.FlowLayout

/**
 * Bottom sheet of CVSkillsActivity listing the suggested skills as chips; a tap on a chip adds it through the view model.
 */
class SkillsResultBottomSheet(
        private val activity: Activity,
        private val viewModel: CVSkillsViewModel,
        sheet: LinearLayout
) : LifecycleObserver {

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless the sheet is a
     * CoordinatorLayout child with a bottom sheet behavior.
     */
    private val behavior = BottomSheetBehavior.from(sheet)
    private val flowLayout = sheet.findViewById<FlowLayout>(R.id.suggested_skills_flow_layout)

    private val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only settled states are published; dragging, settling and hidden are ignored.
            if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                publishState(newState == BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        behavior.setBottomSheetCallback(callback)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Published directly because setting the state the sheet already has fires no callback.
        publishState(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Releases the callback reference when the activity is destroyed.
        behavior.setBottomSheetCallback(null)
    }

    /** Shows the suggestions for the query; the sheet opens when there are some and closes when the query is cleared. */
    fun addSkills(suggestions: ArrayList<Suggestion>?, query: String) {
        // Old chips are cleared first, so a null or empty result leaves the sheet with no chips.
        flowLayout.removeAllViews()
        suggestions?.forEach {
            flowLayout.addView(Chip(activity, viewModel, it.key, it.value).apply { hideClose(); enableOnClickListener() })
        }
        when {
            !suggestions.isNullOrEmpty() -> setExpanded(true)
            // Results open the sheet, and an empty query closes it. No results for a non-empty
            // query, such as "kot" matching nothing, leave the sheet as it is.
            query.isEmpty() -> setExpanded(false)
        }
    }

    fun onButtonClicked() {
        // Only an expanded sheet collapses; collapsed, dragging or any other state expands.
        setExpanded(behavior.state != BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun setExpanded(expanded: Boolean) {
        behavior.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        // Published at once rather than waiting for the settle callback, which later publishes the
        // same value again.
        publishState(expanded)
    }

    private fun publishState(expanded: Boolean) {
        viewModel.expandedSuggestionsLVD.value = expanded
        viewModel.suggestScrollViewCanScroll.value = !expanded
    }
}
