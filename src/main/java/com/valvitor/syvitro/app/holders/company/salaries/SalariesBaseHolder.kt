/*
 * Abstract view-holder base that requires every subclass to provide a mutable integer offset.
 */
package com.valvitor.syvitro.app.holders.company.salaries

import android.view.View

import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder

abstract class SalariesBaseHolder(itemView: View) : BaseViewHolder(itemView){
    abstract var offset: Int
}
