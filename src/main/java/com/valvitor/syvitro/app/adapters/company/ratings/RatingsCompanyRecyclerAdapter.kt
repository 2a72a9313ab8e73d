package com.valvitor.syvitro.app.adapters.company.ratings

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.holders.company.ratings.RatingCompanyHolder
import com.valvitor.syvitro.app.holders.company.ratings.RatingsCompanyHeaderHolder
import com.valvitor.syvitro.app.holders.company.ratings.RatingsCompanyHeaderTitleHolder
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse

/**
 * Adapter used to populate company's reviews
 *
 * @property mContext       Current context
 * @property mData          Data model
 * @property mCallback      Callback listener
 * @property mCompany       Company object
 * @property showTitle      Flag used to define whenever show or not title to the user and his experience
 * @property offset         Default offset used to avoid title in the list and created only for header card
 * @property mTotal         Total of all reviews
 * @property showCardOptions  Flag used to show or not options to apply as useful or not useful
 */
open class RatingsCompanyRecyclerAdapter(val mContext: Context, val mData: CompanyRatingsResponse?,val mCallback: RatingCompanyHolder.RatingCompanyListener?,var mCompany : Company?,var showTitle : Boolean = true): RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Offset is the number of header rows before the first experience: title plus header makes 2,
     * header alone makes 1.
     */
    protected var offset = 2
    protected var mTotal : Int = 0
    private var TYPE_WITH_RATING_HEADER_TITLE = 0
    protected val TYPE_WITH_RATING_HEADER = 1
    protected val TYPE_WITH_RATING_ITEM = 2
    var showCardOptions = true

    init {
        if(!showTitle) {
            offset = 1
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var view : View
        val holder : BaseViewHolder
        when(viewType) {
            TYPE_WITH_RATING_HEADER_TITLE-> {
                view = LayoutInflater.from(mContext).inflate(R.layout.row_company_ratings_header_title,parent,false)
                holder = RatingsCompanyHeaderTitleHolder(view)
            }
            TYPE_WITH_RATING_HEADER-> {
                view = LayoutInflater.from(mContext).inflate(R.layout.row_company_ratings_header,parent,false)
                holder = RatingsCompanyHeaderHolder(view)
            }
            else -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.row_company_rating_item,parent,false)
                holder = RatingCompanyHolder(view,mContext)
            }

        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val type = holder.itemViewType
        if(type == TYPE_WITH_RATING_HEADER_TITLE) {
            (holder as RatingsCompanyHeaderTitleHolder).bindData(mData,mCompany?.companyName)
        }else if(type == TYPE_WITH_RATING_HEADER) {
            (holder as RatingsCompanyHeaderHolder).bindData(mData)
        }else if(type == TYPE_WITH_RATING_ITEM) {
            // An adapter position maps to an experience index by subtracting the header rows. With
            // offset 2, position 2 reads experiences[0].
            val ratingItem = mData?.experiences?.get(position- offset)
            (holder as RatingCompanyHolder).bindRatingData(ratingItem)
            (holder as RatingCompanyHolder).bindListener(mCallback)
            (holder as RatingCompanyHolder).showCardOptions(showCardOptions)
        }
        holder.buildData()
    }

    override fun getItemCount(): Int {
        // The header rows are counted only when experiences exist. A null response or null list
        // gives 0 rows, and then no header is shown at all.
        return mData?.experiences?.size?.plus(offset) ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0-> {
                // Without a title, the header moves up to position 0 and experiences start at
                // position 1.
                if(showTitle) TYPE_WITH_RATING_HEADER_TITLE else TYPE_WITH_RATING_HEADER
            }
            1-> {
                if(showTitle) TYPE_WITH_RATING_HEADER else TYPE_WITH_RATING_ITEM
            }
            else -> {
                TYPE_WITH_RATING_ITEM
            }
        }
    }

    open fun addData(newData: CompanyRatingsResponse) {
        // The total is taken only from the first response that carries a nonzero total. Later
        // pages cannot change it.
        if(mTotal == 0) {
            mTotal = newData.total
        }
        val startIndex = mData?.experiences?.size
        mData?.experiences?.addAll(newData.experiences)
        // New experiences are inserted after the existing ones, below the header rows.
        notifyItemRangeInserted((startIndex ?: 0) + offset,newData.experiences.size)
    }

    fun reset() {
        // Clearing the experiences keeps the header rows, because getItemCount becomes equal to
        // the offset while the list is empty but not null.
        mData?.experiences?.clear()
        notifyDataSetChanged()
    }




}
