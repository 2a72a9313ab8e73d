package com.valvitor.syvitro.crosscutting.customViews

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Point
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.valvitor.syvitro.R

/**
 * Encuentra la posición Y de un elemento en el ScrollView
 *
 * DeepScrollView necesita saber cuales elementos deben tenerse en cuenta
 * para obtener el offset cumulativo, y cual debe ser la posición a la que se llegara,
 * se realiza mediante un HashMap donde se almacena la altura de cada elemento y si debe hacerse scroll.
 *
 * Posteriormente se evalúa que elemento tiene la altura mas baja y se hace scroll hasta este.
 *
 */
class DeepScrollView: NestedScrollView {

    /**
     * Keyed by view, so registering the same view again overwrites its entry and does not count
     * toward itemsCount twice.
     */
    private val map = HashMap<View, ScrollData>()

    private var itemsCount = 0

    constructor(context: Context): super(context)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0): super(context, attrs, defStyle) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.DeepScrollView)
        // With 0 (also the case for the one-argument constructor, which skips init) the map size
        // never matches, so no scroll ever happens.
        itemsCount = typedArray.getInteger(R.styleable.DeepScrollView_itemsCount, 0)
        typedArray.recycle()
    }

    /**
     * Calcula el offset de un elemento teniendo en cuenta a todos sus padres
     * @param nextParent siguiente elemento al cual se debe calcular como hijo
     * @param nextChild hijo del cual se debe calcular el offset
     * @param accumulatedOffset almacena el offset calculado como x,y
     */
    private fun getDeepChildOffset(nextParent: ViewParent, nextChild: View,
                                   accumulatedOffset: Point) {
        // The cast throws if the view is not a descendant of this scroll view.
        val parent = nextParent as ViewGroup
        // left and top are read at call time, so before layout they may still be 0.
        accumulatedOffset.x += nextChild.left
        accumulatedOffset.y += nextChild.top
        // Recursion stops at this view, so the offset is relative to its content. Example: top 40
        // inside a layout with top 100 gives y = 140.
        if (parent != this) {
            getDeepChildOffset(parent.parent, parent, accumulatedOffset)
        }
    }

    /**
     * Agrega una vista a la lista de escucha
     * @param view vista a registrar
     * @param scroll Indica si debe llevarse el scroll hasta este elemento o no
     */
    fun addView(view: View, scroll: Boolean = false) {
        val childOffset = Point()
        getDeepChildOffset(view.parent, view, childOffset)
        map[view] = ScrollData(childOffset.y, scroll)
        // The scroll runs once the expected number of distinct views is registered; the map is
        // then cleared for the next batch.
        if (itemsCount == map.size) {
            performScroll()
        }
    }

    /**
     * Toma todos los elementos que tienen scroll en true y realiza scroll hasta el de menor altura
     */
    private fun performScroll() {
        // The smallest y is the topmost flagged view. If none is flagged, nothing scrolls but the
        // map is still cleared.
        val destination = map.filter {
            it.value.scroll
        }.minByOrNull {
            it.value.position
        }
        if (destination != null) {
            scrollTo(0, destination.value.position)
        }
        map.clear()
    }

    /**
     * Objeto para el almacenamiento de datos de la vista.
     */
    private data class ScrollData(var position: Int, var scroll: Boolean)

}
