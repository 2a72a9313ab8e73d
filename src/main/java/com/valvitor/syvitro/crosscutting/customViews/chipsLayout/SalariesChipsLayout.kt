package com.valvitor.syvitro.crosscutting.customViews.chipsLayout

import android.content.Context
import android.util.AttributeSet

import com.valvitor.syvitro.crosscutting.customViews.Chip
import com.valvitor.syvitro.data.entities.ChipOptions
import com.valvitor.syvitro.data.entities.SalariesQueryData

class SalariesChipsLayout : ChipsLayout<SalariesQueryData> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun build(data: SalariesQueryData?): ArrayList<Chip> {
        val chips = ArrayList<Chip>()

        with(data) {
            // Only category is offered here, always with option 1. A null data or category is
            // treated as key 0, so no chip is added for it.
            if ((data?.category?.key ?: 0) != 0) chips.add(buildChip(data?.category?.value, ChipOptions.Category))
        }

        return chips
    }
}
