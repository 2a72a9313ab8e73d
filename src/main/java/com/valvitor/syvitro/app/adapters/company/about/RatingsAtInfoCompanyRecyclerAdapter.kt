/*
 * Reuses the company ratings list inside the company info screen and adds a footer row after the
 * ratings that shows the company name and a see-more action. The constructor stores the rating
 * count in mTotal before appending a blank experience, so the footer sits at position mTotal +
 * offset. A footer is produced only when at least one rating exists. Binding first sets a white
 * background and applies per-type tweaks, then always hands off to the base adapter.
 */
package com.valvitor.syvitro.app.adapters.company.about

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.company.ratings.RatingsCompanyRecyclerAdapter
import com.valvitor.syvitro.app.holders.company.ratings.RatingCompanyHolder
import com.valvitor.syvitro.app.holders.company.ratings.RatingsCompanyFooterHolder
import com.valvitor.syvitro.app.holders.company.ratings.RatingsCompanyHeaderHolder
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.RatingJobExperience
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse

/**
 * Adaptador que muestra valoraciones dentro de la información de la empresa
 */
class RatingsAtInfoCompanyRecyclerAdapter(c: Context, data: CompanyRatingsResponse?,
	callback: RatingCompanyHolder.RatingCompanyListener?, company: Company?,
	haveToShowTitle: Boolean = true, val companyName: String) :
	RatingsCompanyRecyclerAdapter(c, data, callback, company, haveToShowTitle) {

//	Tipo de vista para el pie de lista
	private val TYPE_FOOTER = 3

	/**
	 * Passed to the footer on each bind, so set it before the list is drawn; a later change only
	 * reaches rows bound afterwards.
	 */
	private var mOnSeeMoreListener: RatingsCompanyFooterHolder.OnSeeMoreClickListener? = null

	var company:Company? = null

	init {
		this.company = company

		// Counted before the blank entry is added, so mTotal stays the number of real ratings.
		mTotal = if (mData?.experiences != null) mData?.experiences?.size!! else 0

//	Agrega un elemento vacío que ocupa la posición del pie de lista
		if (mTotal > 0) {
			// Fills the footer position; no blank is added when there are no ratings, and
			// getItemViewType then never returns the footer.
			mData?.experiences?.add(RatingJobExperience())
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		return if (viewType == TYPE_FOOTER) {
			RatingsCompanyFooterHolder(LayoutInflater.from(mContext).inflate(R.layout.row_company_ratings_footer, parent, false))
		} else {
			super.onCreateViewHolder(parent,viewType)
		}
	}

	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))

			when (holder.getItemViewType()) {
				TYPE_WITH_RATING_HEADER -> {
					holder as RatingsCompanyHeaderHolder
				}
				TYPE_WITH_RATING_ITEM -> {
					holder as RatingCompanyHolder
					holder.disableMargins()

					// Only the row at position 1 shows the info title.
					if (position == 1) holder.showInfoTitle()
				}
				TYPE_FOOTER -> {
					holder as RatingsCompanyFooterHolder
					holder.setCompanyName(companyName)
					holder.setOnSeeMoreListener(mOnSeeMoreListener)
				}
			}

		// Called for every row type, so the base binding runs after the tweaks above.
		super.onBindViewHolder(holder, position)
	}

	override fun getItemViewType(position: Int): Int {
//	Si es la posición final entonces agrega un footer
		if (position == (mTotal + offset)&& mTotal != 0) {
			return TYPE_FOOTER
		}
		return super.getItemViewType(position)
	}

	fun setOnSeeMoreListener(listener: RatingsCompanyFooterHolder.OnSeeMoreClickListener) {
		mOnSeeMoreListener = listener
	}
}
