package com.valvitor.syvitro.crosscutting.customViews.chipsLayout

import com.valvitor.syvitro.crosscutting.customViews.Chip

/**
 * ChipsBuilder interface.
 * Implemented by [ChipsLayout] implementations
 */

interface ChipsBuilder<in T> {

    /**
     * Method called by [ChipsLayout] to generate filter chips list.
     *
     * @param data Current data to be used to generate chips
     * @return An ArrayList of [Chip] objects.
     */
    fun build(data: T?): ArrayList<Chip>
}
