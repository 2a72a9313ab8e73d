/*
 * Shows a company's awards as a list with a title row first, one row per award, and a footer row
 * last. The constructor appends a blank award when the list has any entries, and that blank takes
 * the last position and is drawn as the footer. The item count, view type and binding all rely on
 * that extra entry and on a one-row shift for the title.
 */
package com.valvitor.syvitro.app.adapters.company.about

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.FooterViewHolder
import com.valvitor.syvitro.app.holders.company.about.CompanyAwardHolder
import com.valvitor.syvitro.app.holders.company.about.SalariesAboutTitleHolder
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder
import com.valvitor.syvitro.data.entities.response.CompanyAward

import java.util.ArrayList

/**
 *  Adapter para la lista de premios de la empresa
 */
class AwardsRecyclerAdapter(val mData: ArrayList<CompanyAward>,
	val mContext: Context) : RecyclerView.Adapter<BaseViewHolder>() {

	private var TYPE_HEADER = 0
	private val TYPE_AWARD = 1
	private val TYPE_FOOTER = 2
	/**
	 * Number of rows placed before the first award, so row p shows mData[p - 1].
	 */
	private val mOffset = 1

	/**
	 * This changes the caller's list: the added blank entry fills the footer row. An empty list
	 * gets no blank, so only the title row is shown.
	 */
	init {
		if (mData.size > 0) {
			mData.add(CompanyAward())
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		return if (viewType == TYPE_HEADER) {
			SalariesAboutTitleHolder(LayoutInflater.from(mContext)
				.inflate(R.layout.row_company_about_salaries_title, parent, false))
		} else if (viewType == TYPE_FOOTER) {
			FooterViewHolder(LayoutInflater.from(mContext)
				.inflate(R.layout.row_company_salaries_footer, parent, false))
		} else {
			CompanyAwardHolder(LayoutInflater.from(mContext)
				.inflate(R.layout.row_company_award, parent, false))
		}
	}

	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		val type = getItemViewType(position)

		if (type == TYPE_HEADER) {
			val titleHolder = holder as SalariesAboutTitleHolder
			titleHolder.setTitle(mContext.getString(R.string.awards_title))
		} else if (type != TYPE_FOOTER) {
			if (type == TYPE_AWARD) {
				val holder = holder as CompanyAwardHolder
				// With three awards the list holds four entries and there are five rows: 0 is the
				// title, 1 to 3 show mData[0] to mData[2], and 4 is the footer.
				holder.setData(mData[position - mOffset])
				// True only when a single award exists, since the list then holds that award plus
				// the footer blank.
				holder.isUniqueItem(mData.size <= (mOffset + 1))
			}
		}

		// Runs for every row type, after the type-specific setup above.
		holder.buildData()
	}

	override fun getItemCount(): Int {
		return (mData.size + mOffset)
	}

	/**
	 * The title check comes first, so with an empty list, position 0 (which also equals
	 * mData.size) is still the title.
	 */
	override fun getItemViewType(position: Int): Int {
		return if (position == 0) {
			TYPE_HEADER
		} else if (position == mData.size) {
			TYPE_FOOTER
		} else TYPE_AWARD
	}
}
