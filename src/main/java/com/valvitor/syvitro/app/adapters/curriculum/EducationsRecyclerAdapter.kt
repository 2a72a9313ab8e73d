/*
 * Lists the education entries of a CV and reports a tap on a row as that entry's id through
 * clickObserver. setData replaces the whole list, addEducation updates or appends an entry by id,
 * and deleteEducation removes one. Every change redraws all rows with notifyDataSetChanged. Each
 * Holder keeps the entry it last bound, so its click listener, set once when the holder is
 * created, sends the id of the row it now shows.
 */
package com.valvitor.syvitro.app.adapters.curriculum

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.RowEducationCvBinding

import rx.Observable
import rx.Subscriber

class EducationsRecyclerAdapter(var items: ArrayList<CurriculumResponse.Education>, val clickObserver: Subscriber<String>) : RecyclerView.Adapter<EducationsRecyclerAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EducationsRecyclerAdapter.Holder {
        val binding = RowEducationCvBinding.inflate(LayoutInflater.from(parent.context))
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: EducationsRecyclerAdapter.Holder, position: Int) {
        holder.attachData(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Swaps the reference rather than copying it, so later edits here also change the caller's
     * list.
     */
    fun setData(data: ArrayList<CurriculumResponse.Education>) {
        items = data
        notifyDataSetChanged()
    }

    fun addEducation(education: CurriculumResponse.Education) {
        var edIndex: Int? = null
        // Scans the whole list, so when several entries share the id, the last match is replaced;
        // for example, ids [a, b, a] with an incoming a replace index 2.
        items.forEachIndexed{ index, elem ->
            if (education.id == elem.id) {
                edIndex = index
            }
        }
        // No match means a new entry, which is appended at the end.
        if (edIndex != null) {
            items[edIndex!!] = education
            notifyDataSetChanged()
        } else {
            items.add(education)
            notifyDataSetChanged()
        }
    }

    fun deleteEducation(idToDelete: String?){
        // Only the first entry with a matching id is removed, and no match leaves the list
        // untouched.
        items.firstOrNull{ it.id == idToDelete }?.let{ itemToRemove ->
            items.remove(itemToRemove)
            notifyDataSetChanged()
        }
    }

    inner class Holder(val view: RowEducationCvBinding) : RecyclerView.ViewHolder(view.root){
        private var item: CurriculumResponse.Education? = null

        init {
            view.root.setOnClickListener({
                // Before the first bind, item is null, so a tap sends a null id.
                Observable.just(item?.id).subscribe { clickObserver.onNext(it) }
            })
        }

        fun attachData(data : CurriculumResponse.Education) {
            item = data
            view.education = data
        }

    }
}
