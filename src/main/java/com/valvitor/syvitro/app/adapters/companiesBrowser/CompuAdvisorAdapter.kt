/*
 * Lists companies from a paginated result in a RecyclerView, optionally preceded by an error/empty
 * row and a header row. bindError toggles the empty row, addData appends companies to the shared
 * result and reset clears it, each then notifying the view. The computed offset counts the leading
 * non-company rows, and both getItemCount and onBindViewHolder use it to map adapter positions to
 * company indexes, so getItemViewType and offset must change together.
 */
package com.valvitor.syvitro.app.adapters.companiesBrowser

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvitro.library.crosscutting.utils.StringUtils
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.compuAdvisor.CompuAdvisorEmptyViewHolder
import com.valvitor.syvitro.app.holders.compuAdvisor.CompuAdvisorHeaderTitleHolder
import com.valvitor.syvitro.app.holders.compuAdvisor.CompuAdvisorItemHolder
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.domain.results.PaginatedListResult

class CompuAdvisorAdapter(val mContext: Context,
                          val mData: PaginatedListResult<Company>,
                          var mNeedShowRating:Boolean,
                          val mCallback: CompuAdvisorItemHolder.CompanyBrowserItemClickListener) : RecyclerView.Adapter<BaseViewHolder>() {

    var TYPE_EMPTY_VIEW = 0
        private set
    val TYPE_HEADER_TITLE = 1
    val TYPE_COMPANY_ROW = 3

    private var mShowEmptyView = false
    private var mEmptyText: String? = ""

    var mInflater: LayoutInflater? = null

    init {
        mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            TYPE_EMPTY_VIEW -> {
                val view = mInflater?.inflate(R.layout.row_company_browser_empty_view, parent, false)
                return CompuAdvisorEmptyViewHolder(view)
            }
            TYPE_HEADER_TITLE -> {
                val view = mInflater?.inflate(R.layout.row_company_browser_header_title, parent, false)
                return CompuAdvisorHeaderTitleHolder(view, mContext)
            }
            else -> {
                val view = mInflater?.inflate(R.layout.row_company_browser, parent, false)
                // Any view type other than the empty and header types, including TYPE_COMPANY_ROW,
                // gets a company row holder; the rating flag read here is bound again on every
                // bind.
                return CompuAdvisorItemHolder(view, mNeedShowRating, mContext)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val typeItem = getItemViewType(position)

        if (typeItem == TYPE_EMPTY_VIEW) {
            //Set empty data
            (holder as CompuAdvisorEmptyViewHolder).setEmptyText(mEmptyText)
        } else if (typeItem == TYPE_HEADER_TITLE) {
            (holder as CompuAdvisorHeaderTitleHolder).setIsShowingEmptyView(mShowEmptyView)
            (holder as CompuAdvisorHeaderTitleHolder).setIsShowingTopTen(mNeedShowRating)
        } else if (typeItem == TYPE_COMPANY_ROW) {//Set Data
            (holder as CompuAdvisorItemHolder).setOnclickListener(mCallback)
            // Skips the leading rows: with an error shown and 5 companies, offset is 2, so
            // position 2 binds items[0] and position 6 binds items[4].
            holder.bindCompany(mData.items[position - offset])
            holder.setShowRating(mNeedShowRating)
            holder.setOffset(offset)
        }

        // Runs for every holder type, after its type-specific setters.
        holder.buildData()
    }

    override fun getItemCount(): Int {
        return mData.items.size + offset
    }

    fun addData(newData: PaginatedListResult<Company>) {
        // The count is read before the add because offset rises from 0 to 1 once the first
        // companies arrive; for example, 0 rows plus 3 companies inserts the range (0, 4).
        val index = itemCount
        // mData is the same object passed to the constructor, so the caller's list grows too.
        mData.items.addAll(newData.items)
        // The new rows are inserted after the old ones; on an empty list they include the header.
        notifyItemRangeInserted(index, itemCount - index)
    }

    /**
     * Reset data
     */
    fun reset() {
        //So, data will be empty.
        mShowEmptyView = false
        mData.items.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the empty row when an error is bound, otherwise the header when companies
        // exist; position 1 is the header only when both rows are present; everything else is a
        // company.
        when (position) {
            0 -> {
                if (mShowEmptyView) {
                    return TYPE_EMPTY_VIEW
                } else {
                    if (mData.items.size > 0) {
                        return TYPE_HEADER_TITLE
                    } else {
                        return TYPE_COMPANY_ROW
                    }
                }
            }
            1 -> {
                if (mShowEmptyView && mData.items.size > 0) {
                    return TYPE_HEADER_TITLE
                } else {
                    return TYPE_COMPANY_ROW
                }
            }
            else -> return TYPE_COMPANY_ROW
        }
    }

    /**
     * Error text
     *
     * To bind an error for the adapter
     */
    fun bindError(errorMessage: String?) {
        // A non-empty message turns on the empty row, and a full refresh follows because that
        // shifts every later position by one.
        mShowEmptyView = !StringUtils.isEmpty(errorMessage)
        mEmptyText = errorMessage
        notifyDataSetChanged()
    }

    private val offset: Int
        get() {
            var offset = 0
            if (mShowEmptyView) { //Showing Empty view
                offset++
            }
            if (mData.items.size > 0) { //Data will contain a header adding to the structure
                offset++
            }

            return offset
        }
}
