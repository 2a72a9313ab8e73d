/*
 * A compound chip view that inflates R.layout.chip into itself, sends taps on its close icon to
 * its own onClick, and reports them through ChipOnClickListener with the chip, its option, its
 * chipId and the current label text. Every constructor runs init first, so the child views that
 * the setters look up by id exist before any setter runs. Taps on the whole chip are only handled
 * after enableOnClickListener is called.
 */
package com.valvitor.syvitro.crosscutting.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.utils.CLog

class Chip : RelativeLayout, View.OnClickListener {

    /**
     * Only the two listener-taking constructors set this; while it is null, clicks are logged but
     * not forwarded.
     */
    private var mCallback: Chip.ChipOnClickListener? = null
    var chipId: String? = null
        private set
    /**
     * Caller-chosen value that onChipClicked passes back unchanged.
     */
    var option: Int? = null

    interface ChipOnClickListener {
        fun onChipClicked(view: View, option: Int?, id: String?, text: String)
    }

    constructor(context: Context, listener: ChipOnClickListener?) : super(context) {
        init(context)
        this.mCallback = listener
    }

    constructor(context: Context, listener: ChipOnClickListener?, id: String, text: String?) : super(context) {
        init(context)
        this.chipId = id
        // Works only because init has already inflated the layout that holds chip_tev.
        val chipTev = findViewById(R.id.chip_tev) as TextView
        chipTev.text = text
        this.mCallback = listener
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Takes a String, so it sits alongside View.setId(Int) and stores into chipId without changing
     * the view id.
     */
    fun setId(id: String?) {
        this.chipId = id
    }

    private fun init(context: Context) {
        this.setBackgroundDrawable(resources.getDrawable(R.drawable.chip_background))
        val inflater = LayoutInflater.from(context)
        // Inflating with this as root puts the layout's children directly under the chip, so later
        // findViewById calls on this find them.
        inflater.inflate(R.layout.chip, this)
        val closeButton = findViewById(R.id.chip_close) as ImageView
        closeButton.setOnClickListener(this)
    }

    // custom method to set the chip text
    fun setText(text: String?) { // using chip_tev id defined in the layout resource
        val chipTev = findViewById(R.id.chip_tev) as TextView
        chipTev.text = text
    }

    override fun onClick(view: View?) {
        CLog.print("onclick")
        if (view != null && this.mCallback != null)
            // The callback always gets the chip itself as its view, whether the close icon or the
            // whole chip was tapped.
            mCallback!!.onChipClicked(this, this.option, this.chipId, (findViewById(R.id.chip_tev) as TextView).text.toString())
    }

    fun enableOnClickListener() {
        this.setOnClickListener(this)
    }

    fun setMaxWidth(maxWidth: Int) {
        val chipTev = findViewById(R.id.chip_tev) as TextView
        chipTev.maxWidth = maxWidth
    }

    fun hideClose() {
        val closeButton = findViewById(R.id.chip_close) as ImageView
        closeButton.visibility = View.GONE
    }

    fun setBackground(resource: Int) {
        this.background = context.resources.getDrawable(resource)
    }

    fun showChipImage(show: Boolean) {
        (findViewById(R.id.chip_image) as ImageView).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setImage(resource: Int) {
        (findViewById(R.id.chip_image) as ImageView).setImageResource(resource)
        // Setting an image also makes it visible, so no separate showChipImage(true) call is
        // needed.
        showChipImage(true)
    }

    fun setMaxLines(lines: Int) {
        val chipTev = findViewById(R.id.chip_tev) as TextView
        chipTev.maxLines = lines
    }

    fun isCloseBtnVisible(): Boolean {
        val closeImage = findViewById(R.id.chip_close) as ImageView
        // A close icon that is INVISIBLE or GONE both count as not visible.
        return closeImage.visibility == View.VISIBLE

    }
}
