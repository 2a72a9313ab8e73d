/*
 * Acts as a button-styled picker: tapping it opens an AlertDialog listing key/value items, and the
 * chosen item becomes the shown text and the selected key and value. Items arrive either through
 * addData or from DictionaryRepository via onDictionaryRetrieved, which puts a hint entry with key
 * 0 first, applies selectionOnLoaded and then asks any dependantDropDown to load its own
 * dictionary keyed by that selection. Every selection change clears the dependant dropdown first.
 * The items list is shared with the private Adapter, so it is always changed in place and the
 * adapter notified. When registered as a lifecycle observer, the open dialog is dismissed on
 * pause.
 */
package com.valvitor.syvitro.crosscutting.customViews

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.utils.Utils
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum
import com.valvitor.syvitro.data.dictionary.DictionaryDataSource
import com.valvitor.syvitro.data.dictionary.DictionaryRepository
import com.valvitor.syvitro.data.entities.KeyValuePair

/**
 * A replacement for the usual Spinner view that shows its items in a dialog.
 */
open class DropDownDialog
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatButton(context, attrs, defStyleAttr)
        , View.OnClickListener, DictionaryDataSource.GetDictionaryCallback, LifecycleObserver {

    // The Adapter built in init holds this same list object, so its contents must be changed in
    // place; assigning a new list here would leave the dialog showing the old items.
    protected var items: ArrayList<KeyValuePair<String>> = ArrayList()
    internal var hint: String = ""
    var selectedValue : String = ""
        private set
    internal var dependantDropDown : DependantDropDownDialog? = null
    // Starts at 0, the key that onDictionaryRetrieved gives the hint entry.
    private var selectedKey = 0
    /**
     * The default value that will be selected once data is loaded. Specify null or 0 for hint (if available)
     */
    var selectionOnLoaded : Int? = null
    private var onItemSelectedListener : OnItemSelectedListener? = null
    private var dialog : AlertDialog? = null
    private var selectedPosition = 0
    private var mDropDownPaddingLeft = 0f
    /**
     * True once a dictionary has been loaded into this dropdown
     */
    var hasBeenInit = false

    private var adapter: Adapter? = null

    init {
        setCompoundDrawables(null, null, resources.getDrawable(R.drawable.ic_drop_down), null)
        setText(R.string.loading)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(20, 0, 40, 0)
        setOnClickListener(this)

        val a = context.obtainStyledAttributes(attrs, R.styleable.DropDownDialog)
        hint = a.getString(R.styleable.DropDownDialog_dropDownHint) ?: ""
        // Falls back to the app's spinner_padding_left dimension when the attribute is not set.
        mDropDownPaddingLeft = a.getDimension(R.styleable.DropDownDialog_dropDownPaddingLeft, resources.getDimension(R.dimen.spinner_padding_left))

        adapter = Adapter(context, android.R.layout.simple_dropdown_item_1line, items)
        // Replaces the padding set earlier, so the final right padding is 0 and the left is the
        // styled value.
        setPadding(mDropDownPaddingLeft.toInt(), 0, 0, 0)
    }

    override fun onClick(v: View?) {
        // A fresh dialog is built on each tap, so it always reflects the current items and adapter
        // state.
        dialog = AlertDialog.Builder(context)
            .setAdapter(adapter) { dialog, which ->
                if (which < items.size) {
                    val item = items[which]
                    setCurrentItem(item.key, item.value, which)
                    // Runs after setCurrentItem, so the listener already sees the new
                    // getSelectedId and selectedValue.
                    onItemSelectedListener?.onDropDownItemSelected(this@DropDownDialog, item, which)
                    dialog.dismiss()
                }
            }
            .setCancelable(true)
            .create()
        dialog?.show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Replaces the data of this spinner
     */
    fun addData(data: ArrayList<KeyValuePair<String>>) {
        // Unlike a dictionary load, no hint entry is added and the current selection is left
        // unchanged.
        items.clear()
        items.addAll(data)
        adapter?.notifyDataSetChanged()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        onItemSelectedListener = listener
    }

    /**
     * Loads a dictionary from [DictionaryRepository]
     * @param dictionaryId the ID of the dictionary to be requested to the server
     */
    fun loadDictionary(dictionaryId: IDictionaryEnum) {
        // Uses dependant key 0 and keeps whatever selectionOnLoaded was set before.
        loadDictionary(0, dictionaryId)
    }

    fun loadDictionary(dictionaryId: IDictionaryEnum, selectionOnLoaded : Int) {
        // Sets selectionOnLoaded before the request so onDictionaryRetrieved can apply it.
        loadDictionary(dictionaryId, 0, selectionOnLoaded)
    }

    fun loadDictionary(dependantKey: Int, dictionaryId: IDictionaryEnum) {
        DictionaryRepository.get(dictionaryId.value, dictionaryId.portalId, dependantKey, this)
    }

    /**
     * Loads a dictionary from [DictionaryRepository]
     * @param dictionaryId the ID of the dictionary to be requested to the server
     */
    fun loadDictionary(dictionaryId: IDictionaryEnum, dependantKey: Int, selectionOnLoaded : Int) {
        this.selectionOnLoaded = selectionOnLoaded
        DictionaryRepository.get(dictionaryId.value, dictionaryId.portalId, dependantKey, this)
    }

    fun setCurrentItem(key: Int) {
        // With no matching key nothing changes; with duplicate keys each match is applied in turn,
        // so the last one wins.
        items.filter { it.key == key }.forEach { setCurrentItem(it.key, it.value, items.indexOf(it)) }
    }

    override fun onDictionaryRetrieved(dictionary: List<KeyValuePair<String>>?) {
        if (dictionary != null) {
            setEnabled(true)
            // Gives the hint colour early only when the caller asked for the hint entry with 0.
            setHint(selectionOnLoaded != null && selectionOnLoaded == 0)
            this.items.clear()
            Utils.cloneListByValue(this.items, dictionary as ArrayList<KeyValuePair<String>>)

            // Offset the hint back into it's proper position
            this.items.add(0, KeyValuePair(0, this.hint))
            // See if there's any predefined value to be selected once data is loaded
            var selection: KeyValuePair<String>? = null
            // Example: selectionOnLoaded 5 and dictionary keys 3 and 5 give items hint, 3, 5; key
            // 5 matches at index 2, so it is shown in black. With 0 the hint entry at index 0
            // matches; with 7 nothing matches and the text stays as it was.
            if (selectionOnLoaded != null) {
                val listItem = items.filter { it.key == selectionOnLoaded }
                listItem.forEach {
                    selection = it
                    setCurrentItem(it.key, it.value, items.indexOf(it))
                }
            } else {
                // Shows the hint text but leaves selectedKey and selectedPosition as they were.
                setText(items[0].value)
            }

            // Because && binds before ||, this reads (selection is 0) or (nothing matched), so an
            // unmatched selection still shows the hint colour.
            setHint(selectionOnLoaded != null && selectionOnLoaded == 0 || selection == null)
            hasBeenInit = true
            adapter?.notifyDataSetChanged()

            // Runs last, so the dependant receives this dropdown's selectionOnLoaded as its
            // dependant key after this list is fully in place.
            checkDependencyOnDictionaryLoaded()

        } else {
            onError(null)
        }
    }

    override fun onError(exception: Throwable?) {
        items.clear()
        setText(R.string.spinner_error_loading_dictionary)
        // Disabling the button keeps the user from opening a dialog over the emptied list.
        isEnabled = false
        if (exception != null) {
            exception.printStackTrace()
        }
    }

    private fun getAllValues() : Array<CharSequence> {
        return items.map { it.value }.toTypedArray<CharSequence>()
    }

    fun setHint(isHint: Boolean) {
        if (isHint) {
            setTextColor(resources.getColor(R.color.hint))
        } else {
            setTextColor(resources.getColor(R.color.black))
        }
    }

    fun getSelectedId(): Int = selectedKey

    fun setItemMaxLines(maxLines: Int) {
        adapter?.setMaxLines(maxLines)
    }

    private fun setCurrentItem(key: Int, value: String, position: Int) {
        // Negative keys are ignored entirely, so neither the text nor the dependant dropdown
        // changes for them.
        if (key >= 0) {
            // Clears the dependant even when the same key is selected again.
            dependantDropDown?.clear()

            setText(value)
            selectedKey = key
            selectedValue = value
            selectedPosition = position
            // Position 0 is the hint entry after a dictionary load, so it keeps the hint colour.
            setHint(position == 0)
        }
    }

    private fun checkDependencyOnDictionaryLoaded() {
        val dependant = dependantDropDown ?: return
        val dependantDictionary = dependant.dictionary
        val selection = selectionOnLoaded
        if (dependantDictionary != null && selection != null) {
            // The dependant's own defaultSelection becomes its selectionOnLoaded, which can chain
            // further dependants.
            dependant.loadDictionary(dependantDictionary, selection, dependant.defaultSelection)
        }
    }

    interface OnItemSelectedListener {
        fun onDropDownItemSelected(view: DropDownDialog, item: KeyValuePair<String>, position: Int)
    }

    private class Adapter(context: Context, val layout: Int, val items: List<KeyValuePair<String>>)
        : ArrayAdapter<KeyValuePair<String>>(context, layout, items) {

        private var mMaxLines = 1
        /**
         * Shared across getView calls; it only ever refers to the holder of the row being bound.
         */
        private var holder: ViewHolder? = null

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            var tmpConvertView = convertView
            if (tmpConvertView == null) {
                tmpConvertView = LayoutInflater.from(context).inflate(layout, parent, false)
                holder = ViewHolder().apply {
                    tev = (tmpConvertView as View).findViewById(android.R.id.text1)
                }
                tmpConvertView.tag = holder
            } else {
                holder = tmpConvertView.tag as ViewHolder
            }
            holder?.tev?.text = items[position].value

            holder?.tev?.maxLines = mMaxLines
            // Single-line mode is only turned off when more than one line is allowed; otherwise
            // the layout's own line setting is kept.
            if(mMaxLines > 1)
                holder?.tev?.setSingleLine(false)

            // Row 0 holds the hint entry after a dictionary load, so it is drawn in blue to set it
            // apart from real choices.
            if (position == 0) {
                holder?.tev?.setTextColor(context.resources.getColor(R.color.blue))
            } else {
                holder?.tev?.setTextColor(context.resources.getColor(R.color.black))
            }
            return tmpConvertView
        }

        fun setMaxLines(maxLines : Int) {
            mMaxLines = maxLines
            // Redraws the rows so the new line limit takes effect on the next dialog that is
            // shown.
            notifyDataSetChanged()
        }

        class ViewHolder {
            var tev : TextView? = null
        }
    }
}
