/*
 * Lists a company's salaries grouped by category in a paged list whose mData holds one entry per
 * adapter row, including inserted marker rows. addData appends a page, then checkCategories
 * inserts a leading placeholder on the first page and a marker before each change of categoryId,
 * flags the rows that end a category, and raises mTotal by every inserted row. Once mTotal equals
 * mData.size, all pages are in and checkIfLastRow appends the footer row. getItemViewType fixes
 * rows 0 and 1 as the title and info header and row mTotal as the footer, and otherwise picks a
 * category header or a salary item from the entry's noData flag.
 */
package com.valvitor.syvitro.app.adapters.company.salaries

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.company.salaries.SalariesBaseHolder
import com.valvitor.syvitro.app.holders.company.salaries.SalariesCategoryHeaderHolder
import com.valvitor.syvitro.app.holders.company.salaries.SalariesFooterHolder
import com.valvitor.syvitro.app.holders.company.salaries.SalariesItemHolder
import com.valvitor.syvitro.app.holders.company.salaries.SalariesTitleHolder
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.CompanySalaryData
import com.valvitor.syvitro.data.entities.response.CompanySalaryPaginatedListResult

import java.util.Locale

open class SalariesCompanyRecyclerAdapter(val mContext: Context, val mCompany: Company?) : RecyclerView.Adapter<SalariesBaseHolder>(), SalariesItemHolder.OnGraphClickListener {
    /**
     * Starts as the response total on the first page and grows with each inserted placeholder and
     * marker, so once all pages are in it equals the index of the footer row.
     */
    internal var mTotal: Int = 0
    internal val TYPE_INFO_HEADER = 4
    internal val TYPE_TITLE_HEADER = 0
    internal val TYPE_CATEGORY_HEADER = 1
    internal val TYPE_SALARY_ITEM = 2
    internal val TYPE_FOOTER = 3
    private val mInflater: LayoutInflater

    //Position of the graph expanded last
    private var mLastExpandedPosition = -1

    /**
     * categoryId of the last item processed, kept across pages so a category that continues onto
     * the next page gets no new marker; -1 means none yet.
     */
    private var lastCat = -1
    /**
     * Date taken from the first page's summary and shown in the info header.
     */
    private var lastUpdate = ""
    internal var mData = ArrayList<CompanySalaryData>()

    init {
        mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalariesBaseHolder {
        var holder: SalariesBaseHolder
        when {
            viewType == TYPE_TITLE_HEADER -> {
                holder = SalariesTitleHolder(mInflater.inflate(R.layout.row_company_salaries_title, parent, false))
            }
            viewType == TYPE_INFO_HEADER -> {
                holder = SalariesTitleHolder(mInflater.inflate(R.layout.row_company_salaries_title, parent, false))
            }
            viewType == TYPE_CATEGORY_HEADER -> {
                holder = SalariesCategoryHeaderHolder(mInflater.inflate(R.layout.row_company_salaries_category, parent, false))
            }
            viewType == TYPE_FOOTER -> {
                holder = SalariesFooterHolder(mInflater.inflate(R.layout.row_company_salaries_footer, parent, false), false)
            }
            else -> {
                holder = SalariesItemHolder(mInflater.inflate(R.layout.row_company_salaries_item, parent, false), mContext)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: SalariesBaseHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        when {
            itemViewType == TYPE_TITLE_HEADER -> {
                (holder as SalariesTitleHolder).setTextSize(mContext.resources.getDimension(R.dimen.salaries_header_text_size))
                holder.setTitle(String.format(Locale.getDefault(), mContext.getString(R.string.salaries_of), mCompany?.companyName))
            }
            itemViewType == TYPE_INFO_HEADER -> {
                (holder as SalariesTitleHolder).setTextSize(mContext.resources.getDimension(R.dimen.salaries_info_header_text_size))
                holder.setTitle(String.format(Locale.getDefault(), mContext.getString(R.string.salaries_info_header), lastUpdate))
            }
            itemViewType == TYPE_CATEGORY_HEADER -> {
                // A category header shows the category of the entry right after it; the bound
                // check skips a marker that is the last entry.
                if (position + 1 < mData.size)
                    (holder as SalariesCategoryHeaderHolder).setCategory(mData[position + 1].category)
            }
            itemViewType == TYPE_SALARY_ITEM -> {
                (holder as SalariesItemHolder).bindData(mData[position])
                holder.setOnGraphClickListener(this)
            }
            itemViewType == TYPE_FOOTER -> {
            }
        }
        holder.buildData()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_TITLE_HEADER
            1 -> TYPE_INFO_HEADER
            // Positions 0 and 1 are matched first, so the footer case applies only when mTotal is
            // 2 or more.
            mTotal -> TYPE_FOOTER
            else -> if (mData[position].noData) TYPE_CATEGORY_HEADER else TYPE_SALARY_ITEM
        }

    }

    open fun addData(data: CompanySalaryPaginatedListResult?) {
        if (data != null) {
            // Later pages leave mTotal alone, because by then it also counts inserted rows.
            if (mTotal == 0)
                mTotal = data.total
            val previuousOffset = mData.size
            mData.addAll(data.items)
            checkCategories(previuousOffset, data.items)
            // The range covers the page's items plus every placeholder, marker and footer row that
            // checkCategories added.
            notifyItemRangeInserted(previuousOffset, mData.size - previuousOffset)
            if (lastUpdate.isEmpty())
                lastUpdate = data.summary.date
        }

    }

    internal fun checkCategories(previuousData: Int, data: List<CompanySalaryData>) {
        var added = 0
        // On the first page, a placeholder is inserted at index 0, shifting every item down by
        // one; on a later page, first is the index of the row before the page's first item.
        val first = if (previuousData == 0) 0 else previuousData - 1
        if (previuousData == 0) {
            mData.add(0, CompanySalaryData(true))
            // The placeholder counts as a row, which keeps the footer position in step.
            mTotal++
        }
        for (i in 0..data.size - 1) {
            val item = data.get(i)
            // Example: one page A, A, B with total 3 becomes placeholder, marker, a1, a2, marker,
            // b1, and mTotal becomes 6; index 1 shows as the info header and index 4 as the header
            // for B.
            if (item.categoryId != lastCat) {
                // The very first item has no earlier item whose category it closes.
                if (lastCat != -1) {
                    // Before the header is inserted, index first + i + added is the row before
                    // the current item.
                    mData.get(first + i + added).imLastOfMyCategory = true
                }
                lastCat = item.categoryId
                // After the increment, first + i + added is the index the current item now holds,
                // so the marker lands just before it.
                added++
                mData.add(first + i + added, CompanySalaryData(true))
            }else{
                // Same category as before, so the previous item is not the last of its category.
                mData.get(first + i + added).imLastOfMyCategory = false
            }
        }
        mTotal += added
        checkIfLastRow()
    }

    /**
     * If the offset of items is equals to the total
     * We have to add one empty item to show the footer
     */
    open fun checkIfLastRow() {
        // mTotal reaches mData.size only after the last page, for example 6 in the case above; the
        // last item then closes its category, and an entry at index mTotal becomes the footer row.
        if (mTotal == mData.size) {
            mData[mTotal - 1].imLastOfMyCategory = true
            mData.add(mTotal, CompanySalaryData(true))
        }
    }

    /**
     * Returns mTotal and lastCat to their starting values, so the next addData again takes mTotal
     * from the response and inserts the leading placeholder.
     */
    fun reset() {
        mTotal = 0
        lastCat = -1
        mData.clear()
        notifyDataSetChanged()
    }

    /**
     * Expand 1 item (especific graphic) of the items list
     * Note: The first item of mData is a header, the reason for position = 2
     */
    private fun expandFirstGraph() {
        if (mLastExpandedPosition == -1) {
            expandData(2)
            mLastExpandedPosition = 2
        }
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
            // Leaves at most one entry with expandGraph set.
            data.expandGraph = position == i
        }
    }

    /**
     * Expand 1 item (especific graphic) of the items list
     *
     * @param position : Item expanded position
     */
    override fun onExpandGraph(position: Int) {
        // No offset is subtracted, because the adapter position is already the mData index.
        expandData(position)
        notifyItemChanged(position)

        //Update the last position
        if (mLastExpandedPosition != -1) {
            // Rebinds the previously expanded row so it redraws collapsed.
            notifyItemChanged(mLastExpandedPosition)
        }
        mLastExpandedPosition = position
    }
}
