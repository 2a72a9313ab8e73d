package com.valvitor.syvitro.crosscutting.customViews.chipsLayout

import android.content.Context
import android.util.AttributeSet

import com.valvitor.syvitro.crosscutting.customViews.Chip
import com.valvitor.syvitro.data.entities.ChipOptions
import com.valvitor.syvitro.data.entities.RatingsQueryData

/**
 * [RatingsQueryData] filter chips creator class.
 */

class RatingsChipsLayout : ChipsLayout<RatingsQueryData> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * Generates [RatingsQueryData] filter chips.
     *
     * @param data Current data to be used to generate chips
     * @return An ArrayList of [Chip] objects.
     */
    override fun build(data: RatingsQueryData?): ArrayList<Chip> {
        val chips = ArrayList<Chip>()

        with(data) {
            // A key of 0 means no value is selected. A null data, category or location
            // is treated the same way, so no chip is added for it.
            if ((data?.category?.key ?: 0) != 0) chips.add(buildChip(data?.category?.value, ChipOptions.Category))


            if ((data?.location?.key ?: 0) != 0) chips.add(buildChip(data?.location?.value, ChipOptions.Location))
        }

        return chips
    }
}
