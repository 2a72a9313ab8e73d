/*
 * Shows a company's salary list inside the info screen, with a title row on top and a see-more
 * footer at the end, and reuses the salary adapter for the rows in between. The constructor
 * inserts a title marker at the head of the caller's list and sets mTotal to the new size, so the
 * footer falls on position mTotal. Title and footer rows are bound here; every other row is bound
 * by the base adapter.
 */
package com.valvitor.syvitro.app.adapters.company.about

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.company.salaries.SalariesCompanyRecyclerAdapter
import com.valvitor.syvitro.app.holders.company.about.SalariesAboutTitleHolder
import com.valvitor.syvitro.app.holders.company.salaries.SalariesBaseHolder
import com.valvitor.syvitro.app.holders.company.salaries.SalariesFooterHolder
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.CompanySalaryData

import java.util.ArrayList

/**
 * Adaptador que se utiliza para mostrar los salarios
 */
class SalariesAtInfoCompanyRecyclerAdapter(c: Context, cmp: Company?,
    val data: ArrayList<CompanySalaryData>) : SalariesCompanyRecyclerAdapter(c, cmp) {

    //	Tipo de vista para el título de la lista
    val TYPE_TITLE = 9

    /**
     * Handed to the footer on each bind, so set it before the list is drawn.
     */
    private var mOnSeeMoreListener: SalariesFooterHolder.OnSeeMoreSalariesListener? = null

    init {
        mData = data
        // Inserting at index 0 changes the passed list and moves each salary up one index, so list
        // index p matches row position p. Example: three salaries give four entries, mTotal 4, the
        // title at 0, salaries at 1 to 3 and the footer at 4.
        data.add(0, CompanySalaryData(true))
        // Taken after the insert, so the count includes the title marker.
        mTotal = mData.size
        checkIfLastRow()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalariesBaseHolder {
        return when (viewType) {
            TYPE_TITLE -> SalariesAboutTitleHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.row_company_about_salaries_title, parent, false))
            TYPE_FOOTER -> SalariesFooterHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.row_company_salaries_at_about_footer, parent, false), true)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: SalariesBaseHolder, position: Int) {
        when (holder) {
            is SalariesFooterHolder -> {
                // Passes null when no company was given.
                holder.setCompanyName(mCompany?.companyName)
                holder.setOnSeeMoreListener(mOnSeeMoreListener)
                holder.buildData()
            }
            is SalariesAboutTitleHolder -> {
                holder.setTitle(mContext.getString(R.string.important_salaries))
                holder.buildData()
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_TITLE
            // Position 0 is matched first, so with no salaries (mTotal 1) position 1 is the
            // footer.
            mTotal -> TYPE_FOOTER
            else -> TYPE_SALARY_ITEM
        }
    }

    fun setOnSeeMoreClickListener(listener: SalariesFooterHolder.OnSeeMoreSalariesListener) {
        mOnSeeMoreListener = listener
    }
}
