/*
 * A sliding strip view that turns a query-data object into removable filter chips, shows them in a
 * horizontal container, and keeps that data and an optional filter fragment in step with them.
 * Subclasses supply build(data). buildChips stores the data, builds the list and calls
 * populateChips, which refills the container, reports whether there is content and passes the data
 * to the filter fragment. Removing one chip or tapping clear-all first clears the matching values
 * on the shared data object, then rebuilds or repopulates. show and hide animate y between 0 and
 * minus the container height, and the showing flag stops an animation from restarting.
 */
package com.valvitor.syvitro.crosscutting.customViews.chipsLayout

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.valvitor.syvitro.R
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData

/**
 * CustomView. Manages the view that contains the building of filter chips
 *
 * @param <T> object type that implements [BaseQueryData] interface. Required by [ChipsBuilder] extension
</T> */

abstract class ChipsLayout<T : com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData> : RelativeLayout, com.valvitor.syvitro.crosscutting.customViews.chipsLayout.ChipsBuilder<T>,
    com.valvitor.syvitro.crosscutting.customViews.Chip.ChipOnClickListener, View.OnClickListener {

    /**
     * Chips currently displayed; build replaces the whole list, while clear and removeChip remove
     * entries from it in place.
     */
    var mChips: ArrayList<com.valvitor.syvitro.crosscutting.customViews.Chip>? = ArrayList()
    private var mCallback: com.valvitor.syvitro.crosscutting.customViews.chipsLayout.ChipsLayout.ChipsListener? = null
    /**
     * The last object passed to buildChips; chip removals clear values on this same object, and
     * rebuilds read from it.
     */
    private var mData: T? = null

    var filterFragment: com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment<T>? = null
    /**
     * Set when a show animation starts and cleared when a hide starts, so repeated calls in the
     * same direction do nothing.
     */
    private var showing: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Initializes inflating filter layout and hiding it. (to be shown after building)
     */
    private fun init() {
        // Inflates the chip layout as this view's children; every later findViewById depends on
        // ids from it.
        LayoutInflater.from(context).inflate(com.valvitor.syvitro.R.layout.chips_container, this)

        findViewById<ImageView>(com.valvitor.syvitro.R.id.clear_filters).setOnClickListener(this)

        // Forced because showing is still false here, which would make the unforced check skip it;
        // the 1 ms slide leaves the view off-screen and GONE at start.
        hide(1, true)
    }

    fun hide(duration: Long) {
        this@ChipsLayout.hide(duration, false)
    }

    /**
     * If current filter is visible, accumulates a movement to hide it and starts animation.
     *
     * @param duration Value to set movement duration time.
     */
    private fun hide(duration: Long, force: Boolean) {
        // The view moves up by exactly this height; for example, a 48px dimension gives y = -48.
        val yDelta: Int = this@ChipsLayout.resources.getDimension(com.valvitor.syvitro.R.dimen.chip_container_height).toInt()

        if (showing || force) {
            showing = false

            // animate() returns the view's single property animator, so setting hideListener
            // replaces showListener and only the hide callbacks fire.
            this@ChipsLayout.animate()
                    .setListener(hideListener)
                    .y(-yDelta.toFloat())
                    .setDuration(duration)
        }
    }

    fun show(duration: Long) {
        // An empty list never slides into view.
        if (mChips?.size == 0) return

        if (!showing) {
            showing = true

            animate()
                    .setListener(showListener)
                    .y(0.toFloat())
                    .setDuration(duration)
        }
    }

    /**
     * Builds chips.
     */
    fun buildChips(data: T?) {
        mData = data

        // build returns a new list, which replaces the old one rather than merging with it.
        mChips = build(data)

        populateChips()
    }

    /**
     * Removes chips from container and data object structure.
     */
    private fun removeChip(option: Int) {

        // filter makes a copy first, so removing from mChips while iterating does not throw; the
        // rebuild from the changed data then decides which chips remain.
        mChips?.filter({ e -> e.option == option })?.forEach { mChips?.remove(it); mData?.clearChipValue(option) }

        mChips = build(mData)

        populateChips()
    }

    /**
     * Adds chips to view's container
     */
    private fun populateChips() {
        // Clears the old chip views first so that repeated calls do not stack duplicates.
        findViewById<LinearLayout>(R.id.chip_container).removeAllViews()

        if (mChips == null || mChips?.size == 0) {
            // Forced so the strip hides even if showing is already false; the filter fragment is
            // not updated on this path.
            hide(duration = 250, force = true)
            mCallback?.onChipsHasContent(false)
            return
        }

        mChips?.forEach({ e -> findViewById<View>(R.id.chip_container).let { (it as LinearLayout).addView(e) } })

        mCallback?.onChipsHasContent(true)

        // Passes the updated data so the filter fragment reflects chip removals.
        mData?.let { filterFragment?.setData(it) }
    }

    fun setListener(listener: com.valvitor.syvitro.crosscutting.customViews.chipsLayout.ChipsLayout.ChipsListener) {
        mCallback = listener
    }

    /**
     * Swaps the clear button for the left gradient and drops the scroll view's padding, which
     * would otherwise leave space for the hidden button.
     */
    fun hideClearAll() {
        findViewById<View>(R.id.left_gradient).visibility = View.VISIBLE

        findViewById<View>(R.id.clear_filters).visibility = View.GONE

        findViewById<HorizontalScrollView>(R.id.hScrollView).setPadding(0, 0, 0, 0)
    }

    /**
     * Interface to perform communications with the view's parent.
     */
    interface ChipsListener {
        fun onCloseAllChips()
        fun onItemChipClick(view: View, options: Int, currentData: BaseQueryData?)
        fun onChipsHasContent(hasContent: Boolean)
        fun onChipsVisible(visible: Boolean)
    }

    private val hideListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}

        override fun onAnimationEnd(animation: Animator?) {
            // Set to GONE only when the slide ends, so the hide animation stays visible.
            this@ChipsLayout.visibility = View.GONE
            mCallback?.onChipsVisible(false)
        }

        override fun onAnimationCancel(animation: Animator?) {}

        override fun onAnimationStart(animation: Animator?) {
        }
    }

    fun clear() {
        // Only chips with a visible close button are removed and cleared; the others are
        // redisplayed without a rebuild.
        mChips?.filter { it.isCloseBtnVisible() }?.forEach {
            mChips?.remove(it)
            mData?.clearChipValue(it.option)
        }

        populateChips()
    }

    /**
     * Factory used by subclass build methods; passing this as listener routes chip taps to
     * onChipClicked, and the width is capped by filter_chip_max_width.
     */
    internal fun buildChip(text: String?, option: Int): com.valvitor.syvitro.crosscutting.customViews.Chip {
        return com.valvitor.syvitro.crosscutting.customViews.Chip(context, this)
                .apply {
                    setText(text)
                    this.option = option
                    setMaxWidth(context.resources.getDimension(R.dimen.filter_chip_max_width).toInt())
                }
    }

    /*region Callbacks*/
    override fun onChipClicked(view: View, option: Int?, id: String?, text: String) {
        // A null option is ignored. Otherwise the chip is removed first, so the listener receives
        // data already stripped of that value.
        option?.let {
            removeChip(option)
            mCallback?.onItemChipClick(view, option, mData)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clear_filters -> {
                // Local chips and data are cleared before the parent and the filter fragment are
                // told.
                clear()
                mCallback?.onCloseAllChips()
                filterFragment?.clear()
            }
        }
    }

    private val showListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}

        override fun onAnimationEnd(animation: Animator?) {}

        override fun onAnimationCancel(animation: Animator?) {}

        override fun onAnimationStart(animation: Animator?) {
            // Made visible at the start, since a GONE view would not show the slide.
            this@ChipsLayout.visibility = View.VISIBLE
            mCallback?.onChipsVisible(true)
        }
    }
    /*endregion*/
}
