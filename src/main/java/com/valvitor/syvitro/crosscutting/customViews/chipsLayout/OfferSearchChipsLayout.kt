/*
 * Turns an OfferSearch into filter chips, one for each of eight text fields that StringUtils
 * reports as non-empty. Each chip is tagged with a ChipOptions value, which ChipsLayout later
 * passes to clearChipValue when the chip is removed. Chips appear in the order of the checks, from
 * search text first to publication date last.
 */
package com.valvitor.syvitro.crosscutting.customViews.chipsLayout

import android.content.Context
import android.util.AttributeSet

import com.syvitro.library.crosscutting.utils.StringUtils
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.crosscutting.customViews.Chip
import com.valvitor.syvitro.data.entities.ChipOptions

/**
 * [OfferSearch] filter chips creator class.
 */

class OfferSearchChipsLayout : com.valvitor.syvitro.crosscutting.customViews.chipsLayout.ChipsLayout<OfferSearch> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * Generates [OfferSearch] filter chips.
     *
     * @param data Current data to be used to generate chips
     * @return An ArrayList of [Chip] objects.
     */
    override fun build(data: OfferSearch?): ArrayList<Chip> {
        // A fresh list on each call; ChipsLayout swaps it in whole, so chips are never reused
        // between builds.
        val chips = ArrayList<Chip>()

        // Search text is tagged ChipOptions.Position, so removing this chip passes Position to
        // clearChipValue.
        if (!StringUtils.isEmpty(data?.searchText)) chips.add(buildChip(data?.searchText, ChipOptions.Position))

        if (!StringUtils.isEmpty(data?.category)) chips.add(buildChip(data?.category, ChipOptions.Category))

        if (!StringUtils.isEmpty(data?.location)) chips.add(buildChip(data?.location, ChipOptions.Location))

        if (!StringUtils.isEmpty(data?.city)) chips.add(buildChip(data?.city, ChipOptions.City))

        if (!StringUtils.isEmpty(data?.salary)) chips.add(buildChip(data?.salary, ChipOptions.Salary))

        if (!StringUtils.isEmpty(data?.contractType)) chips.add(buildChip(data?.contractType, ChipOptions.ContractType))

        if (!StringUtils.isEmpty(data?.employmentType)) chips.add(buildChip(data?.employmentType, ChipOptions.EmploymentType))

        if (!StringUtils.isEmpty(data?.publicationDate)) chips.add(buildChip(data?.publicationDate, ChipOptions.PublicationDate))


        // Holds zero to eight chips; zero makes populateChips force the strip to hide.
        return chips
    }
}
