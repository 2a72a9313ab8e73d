/*
 * A drop-down that follows another DropDownDialog. After setDependencyOf, each selection in the
 * other drop-down reloads this one from a dictionary, using the selected item's key. The enclosing
 * ContainerInputLayout is shown only when the selected position is above 0. setInitialValue and
 * clear reset the list to one placeholder entry.
 */
package com.valvitor.syvitro.crosscutting.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum
import com.valvitor.syvitro.data.entities.KeyValuePair

class DependantDropDownDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DropDownDialog(context, attrs, defStyleAttr) {

    var initValue = ""
    var dictionary: IDictionaryEnum? = null
    var defaultSelection: Int = 0

    /**
     * This view's grandparent must be a ContainerInputLayout, or the cast below throws.
     */
    fun setDependencyOf(dropDown: DropDownDialog, dictionary: IDictionaryEnum, defaultSelectionOnLoaded: Int)
    {
        this.dictionary = dictionary
        this.defaultSelection = defaultSelectionOnLoaded


        dropDown.dependantDropDown = this

        val fieldContainer = parent.parent as ContainerInputLayout
        dropDown.setOnItemSelectedListener(object: OnItemSelectedListener {
            override fun onDropDownItemSelected(view: DropDownDialog, item: KeyValuePair<String>, position: Int) {
                loadDictionary(dictionary, item.key, defaultSelectionOnLoaded)
                val visibility = if (position > 0) View.VISIBLE else View.GONE
                fieldContainer?.run {
                    this.visibility = visibility
                }
            }
        })
        // If selectionOnLoaded is set, it decides the starting visibility: above 0 shows the
        // field, and 0 or less hides it.
        selectionOnLoaded?.run {
            fieldContainer.visibility = if (this > 0) View.VISIBLE else View.GONE
        }
    }

    fun clear() {
        setInitialValue(initValue)
    }

    fun setInitialValue(value: String)
    {
        initValue = value
        items.clear()
        items.add(KeyValuePair(-1, value))
        // The text shows the hint rather than the placeholder entry's value.
        setText(super.hint)
        setHint(true)
    }

    fun setValue(item: KeyValuePair<String>)
    {
        items.add(item)
    }
}
