/*
 * Collects the absolute on-screen vertical positions of a fixed number of views. Once all of them
 * are registered, it scrolls the NestedScrollView to the topmost view flagged for scrolling.
 */
package com.valvitor.syvitro.crosscutting.commons.validator

import android.support.v4.widget.NestedScrollView
import android.view.View
import kotlin.math.abs

class ScrollHandler(private val itemCount: Int) {

    var scrollView: NestedScrollView? = null
    val map: HashMap<View, ScrollData> = hashMapOf()

    fun addView(view: View, scroll: Boolean = false) {
        val scrollY = view.scrollY
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val yPos = abs(location[1])
        // Registering the same view again replaces its entry, so only distinct views count toward
        // itemCount.
        this.map[view] = ScrollData(yPos, scroll)
        // Scroll once every expected view has been registered
        if (itemCount == map.size) {
            performScroll()
        }
    }

    private fun performScroll() {
        val topData = this.map.values.filter { it.scroll }.minByOrNull { it.position }
        topData?.let { this.scrollView?.scrollTo(0, it.position) }
        // Clearing lets the next itemCount views trigger another scroll. It also happens when no
        // view was flagged or scrollView is null.
        this.map.clear()
    }

    fun addScrollView(scrollView: NestedScrollView) {
        this.scrollView = scrollView
    }

    data class ScrollData(var position: Int, var scroll: Boolean)

}
