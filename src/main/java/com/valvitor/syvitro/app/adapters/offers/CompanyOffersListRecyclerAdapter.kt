/*
 * Extends the shared offers list adapter to show one company's offers, with a header row that
 * displays the company name. Header rows are created and bound here, and every other row is passed
 * to the superclass. Loading page 1 empties the list first, so a new first page replaces the old
 * rows instead of being appended to them.
 */
package com.valvitor.syvitro.app.adapters.offers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.CompanyOfferHeaderHolder
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult
import com.valvitor.syvitro.domain.results.PaginatedListResult

class CompanyOffersListRecyclerAdapter(val context: Context,
                                       offers: PaginatedListResult<JobOffer>,
                                       companyName: String?) :
    OffersRecyclerAdapter(offers, true,
        false) {

    init {
        // Writes to a field inherited from the superclass; it is read again each time the header
        // is bound.
        mCompanyName = companyName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vh: BaseViewHolder
        // view type 3 is the header row
        if (viewType == VIEW_TYPE_TOTAL_OFFERS_INFO_HEADER) {
            val header = LayoutInflater.from(context)
                .inflate(R.layout.total_header_layout, parent, false)
            vh = CompanyOfferHeaderHolder(header, context)
        } else {
            vh = super.onCreateViewHolder(parent, viewType)
        }
        return vh
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates a CompanyOfferHeaderHolder for this
        // same view type.
        if (holder.itemViewType == VIEW_TYPE_TOTAL_OFFERS_INFO_HEADER) {
            (holder as CompanyOfferHeaderHolder).bindCompanyName(mCompanyName)
            holder.buildData()
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun addData(newData: OffersPaginatedListResult?, currentPage: Int) {
        // The old size is read before clearing, because afterwards it is 0; with 20 rows shown
        // this notifies the removal of positions 0 to 19, and then the superclass adds the new
        // page.
        if (currentPage == 1) {
            val oldSize = mData.size
            mData.clear()
            notifyItemRangeRemoved(0, oldSize)
        }
        super.addData(newData, currentPage)
    }

}
