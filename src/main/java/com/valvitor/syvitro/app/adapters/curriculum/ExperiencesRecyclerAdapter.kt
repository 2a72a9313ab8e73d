/*
 * Lists the work experience entries of a CV and reports a tap on a row as that entry's id through
 * clickObserver. The rows come from one list that setData swaps out, addExperience upserts into by
 * id, and deleteExperience shrinks. Each of these paths redraws every row with
 * notifyDataSetChanged. A Holder stores the entry from its latest bind, so the click listener,
 * attached once when the holder is created, sends the id of the row currently shown.
 */
package com.valvitor.syvitro.app.adapters.curriculum

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.RowExperienceCvBinding

import rx.Observable
import rx.Subscriber

class ExperiencesRecyclerAdapter(var items: ArrayList<CurriculumResponse.Experience>, val clickObserver: Subscriber<String>) : RecyclerView.Adapter<ExperiencesRecyclerAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExperiencesRecyclerAdapter.Holder {
        val binding = RowExperienceCvBinding.inflate(LayoutInflater.from(parent.context))
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: ExperiencesRecyclerAdapter.Holder, position: Int) {
        holder.attachData(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the caller's list object itself, so later adds and deletes here mutate it.
     */
    fun setData(data: ArrayList<CurriculumResponse.Experience>) {
        items = data
        notifyDataSetChanged()
    }

    fun addExperience(experience: CurriculumResponse.Experience) {
        var expIndex: Int? = null
        // The loop does not stop at the first hit, so with duplicate ids, for example [x, y, x]
        // and an incoming x, index 2 is overwritten.
        items.forEachIndexed{ index, elem ->
            if (experience.id == elem.id) {
                expIndex = index
            }
        }
        // An id not found in the list adds the experience as a new last row.
        if (expIndex != null) {
            items[expIndex!!] = experience
            notifyDataSetChanged()
        } else {
            items.add(experience)
            notifyDataSetChanged()
        }
    }

    fun deleteExperience(idToDelete: String?){
        // Removes just the first entry whose id matches; an unknown id changes nothing.
        items.firstOrNull{ it.id == idToDelete }?.let{ itemToRemove ->
            items.remove(itemToRemove)
            notifyDataSetChanged()
        }
    }

    inner class Holder(val view: RowExperienceCvBinding) : RecyclerView.ViewHolder(view.root){
        private var item: CurriculumResponse.Experience? = null

        init {
            view.root.setOnClickListener({
                // A tap before any bind sends null, since item starts unset.
                Observable.just(item?.id).subscribe { clickObserver.onNext(it) }
            })
        }

        fun attachData(data : CurriculumResponse.Experience) {
            item = data
            view.experience = data
        }

    }

}
