/*
 * Holds a detail view's page number, current position and total, and carries them through a
 * Parcel. imAtLast tells whether the current page has reached the total.
 */
package com.valvitor.syvitro.app.entities

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

/**
 * Helper data class storing the pagination state of a detail view
 */
data class DetailPaginationData(var page: Int = 1,
                                val currentPosition: Int,
                                val total: Int) : Parcelable {


    /**
     * The write order here must match the read order in the Parcel constructor: page,
     * currentPosition, total.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(page)
        writeInt(currentPosition)
        writeInt(total)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailPaginationData> = object : Parcelable.Creator<DetailPaginationData> {
            override fun createFromParcel(source: Parcel): DetailPaginationData = DetailPaginationData(source)
            override fun newArray(size: Int): Array<DetailPaginationData?> = arrayOfNulls(size)
        }
    }

    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt()
            )

    /**
     * Indicates whether the pagination data has reached the last page
     * (20 items per page)
     */
    fun imAtLast(): Boolean{

        // With 20 items per page, page 3 with total 45 gives 60 >= 45, so it is last; page 2 gives
        // 40 < 45, so it is not. A total of 0 makes any page last.
        if(page * 20 >= total){
            return true
        }

        return false

    }
}
