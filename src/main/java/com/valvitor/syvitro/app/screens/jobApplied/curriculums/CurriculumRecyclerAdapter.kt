/*
 * Lists curriculum files and tracks one selected row. Each bound holder gets this adapter as its
 * observer, so a click reported by a holder reaches onNext. onNext publishes the file to
 * currentCV, records its position and redraws every row, so only that row shows as selected.
 */
package com.valvitor.syvitro.app.screens.jobApplied.curriculums

import android.arch.lifecycle.MutableLiveData
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvitor.syvitro.R
import com.valvitor.syvitro.data.entities.CurriculumFile
import rx.Observer

class CurriculumRecyclerAdapter: RecyclerView.Adapter<CurriculumItemHolder>(), Observer<CurriculumItemHolder.CVHolderData?> {
    var items = arrayOf<CurriculumFile>()
    val currentCV = MutableLiveData<CurriculumFile>()
    /**
     * -1 matches no position, so no row is selected until the first onNext.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurriculumItemHolder {
        return CurriculumItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_cv_job_applied, parent, false))
    }

    override fun onBindViewHolder(holder: CurriculumItemHolder, position: Int) {
        holder.setData(items[position])
        holder.observe(this)
        holder.setSelected(position == this.selectedPosition)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * A null event sets currentCV to null but keeps the previous selectedPosition. The full redraw
     * also clears the highlight on the row selected before.
     */
    override fun onNext(t: CurriculumItemHolder.CVHolderData?) {
        currentCV.value = t?.curriculumFile
        t?.let {
            this.selectedPosition = it.position
        }

        notifyDataSetChanged()
    }

    override fun onCompleted() {

    }

    override fun onError(e: Throwable?) {

    }


    /**
     * selectedPosition is not reset here, so the same index stays highlighted in the new array.
     */
    fun setData(data: Array<CurriculumFile>) {
        this.items = data
        notifyDataSetChanged()
    }
}
