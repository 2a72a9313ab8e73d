/*
 * Shows salaries for one position as a paged list: a title, a summary card and a second title fill
 * adapter rows 0 to 2, then one row per SalaryByPositionData, then a footer. addData appends each
 * page to mData, keeps the first page's summary and the latest total, and announces the inserted
 * range. getItemViewType maps a position to a row kind, and onBindViewHolder reads mData shifted
 * by mOffset. Item holders report graph taps back through onExpandGraph, which marks one item
 * expanded and refreshes that row and the one expanded before.
 */
package com.valvitor.syvitro.app.adapters.company.salaries

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.company.salaries.SalariesFooterHolder
import com.valvitor.syvitro.app.holders.company.salaries.SalariesItemHolder
import com.valvitor.syvitro.app.holders.company.salaries.SalariesTitleHolder
import com.valvitor.syvitro.app.holders.company.salaries.byposition.SalariesByPosItemHolder
import com.valvitor.syvitro.app.holders.company.salaries.byposition.SalariesByPosSummaryHolder
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder
import com.valvitor.syvitro.data.entities.response.SalariesByPositionPaginatedListResult
import com.valvitor.syvitro.data.entities.response.SalaryByPositionData

import java.util.Locale

class SalariesByPosRecyclerAdapter(val mContext: Context, val positionName: String, val listener: SalariesByPosItemHolder.OnItemClickListener?) : RecyclerView.Adapter<BaseViewHolder>(), SalariesItemHolder.OnGraphClickListener{

    private val TYPE_TITLE = 0
    private val TYPE_SUMMARY = 1
    private val TYPE_TITLE2 = 2
    private val TYPE_ITEM = 3
    private val TYPE_FOOTER = 4
    private var mData = arrayListOf<SalaryByPositionData>()
    private var mSummary: SalariesByPositionPaginatedListResult.SalaryByPositionSummary? = null
    private val mLayoutInflater: LayoutInflater
    private var mTotal: Int = 0
    /**
     * Number of fixed rows before the first item, so adapter position p shows mData[p - 3].
     */
    private val mOffset = 3
    /**
     * Adapter position of the last expanded item row, or -1 before any tap; used to refresh that
     * row when another one expands.
     */
    private var mLastExpandedPosition: Int = -1

    init {
        mLayoutInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            viewType == TYPE_TITLE ->
                SalariesTitleHolder(mLayoutInflater.inflate(R.layout.row_company_salaries_title, parent, false))
            viewType == TYPE_SUMMARY ->
                SalariesByPosSummaryHolder(mLayoutInflater.inflate(R.layout.row_company_salaries_by_pos_summary, parent, false))
            viewType == TYPE_TITLE2 ->
                SalariesTitleHolder(mLayoutInflater.inflate(R.layout.row_company_salaries_title, parent, false))
            viewType == TYPE_FOOTER ->
                SalariesFooterHolder(mLayoutInflater.inflate(R.layout.row_company_salaries_footer, parent, false), false)
            else ->
                SalariesByPosItemHolder(mLayoutInflater.inflate(R.layout.row_company_salaries_by_pos_item, parent, false), mContext)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        when {
            itemViewType == TYPE_TITLE -> {
                (holder as SalariesTitleHolder).setTitle(String.format(Locale.getDefault(), mContext.getString(R.string.salaries_of), positionName))
            }
            itemViewType == TYPE_SUMMARY -> {
                (holder as SalariesByPosSummaryHolder).bindData(mSummary)
            }
            itemViewType == TYPE_TITLE2 -> {
                (holder as SalariesTitleHolder).setTitle(mContext.getString(R.string.popular_companies))
            }
            itemViewType == TYPE_FOOTER -> {

            }
            else -> {
                (holder as SalariesByPosItemHolder).setOnGraphClickListener(this)
                // Item rows sit mOffset positions after their index in mData.
                holder.bindData(mData[position - mOffset])
                holder.setOnitemClickListener(listener)
            }
        }
        // buildData runs for every row kind, including the footer, which gets no other binding.
        holder.buildData()
    }

    /**
     * With no data the header rows are hidden too; otherwise, for example, 5 entries give 8 rows.
     */
    override fun getItemCount(): Int = if (mData.size > 0) mOffset + mData.size else 0

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_TITLE
            1 -> TYPE_SUMMARY
            2 -> TYPE_TITLE2
            // Once all mTotal items are loaded, the row after them is the footer; for example,
            // total 5 puts the footer at position 8, which addData backs with an extra empty
            // entry.
            mTotal + mOffset -> TYPE_FOOTER
            else -> TYPE_ITEM
        }
    }

    fun addData(data: SalariesByPositionPaginatedListResult) {
        // Rows before the page; the headers are only counted once there is data.
        val previuousOffset = itemCount
        mData.addAll(data.items as ArrayList<SalaryByPositionData>)
        if (mSummary == null) {
            mSummary = data.summary
        }
        mTotal = data.total
        // When the last page arrives, an empty entry is appended so getItemCount covers the footer
        // row at mTotal + 3; for example, pages of 3 and 2 with total 5 leave 6 entries and 9
        // rows.
        if (mData.size == mTotal) {
            mData.add(SalaryByPositionData())
        }
        // On the first page previuousOffset is 0, so the three header rows are inserted together
        // with the items.
        notifyItemRangeInserted(previuousOffset, itemCount - previuousOffset)
    }


    /**
     * Expand 1 item (especific graphic) of the items list
     *
     * @param position : Item expanded position
     */
    override fun onExpandGraph(position: Int) {
        // The adapter position is shifted back by mOffset to reach the mData index before marking.
        expandData(position - mOffset)
        notifyItemChanged(position)

        //Update the last position
        if (mLastExpandedPosition != -1) {
            // Rebinds the previously expanded row so it redraws with its flag cleared.
            notifyItemChanged(mLastExpandedPosition)
        }
        mLastExpandedPosition = position
    }

    /**
     * Set the expand value of the items list
     *
     * @param position : Item expanded position
     */
    private fun expandData(position: Int) {
        val size = mData.size
        for (i in 0..size - 1) {
            val data = mData[i]
            // Clears the flag on every other entry, so at most one graph is expanded.
            data.expandGraph = position == i
        }
    }
}
