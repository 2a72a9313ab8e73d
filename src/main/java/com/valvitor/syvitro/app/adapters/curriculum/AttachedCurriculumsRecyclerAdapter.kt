/*
 * Shows attached CV files under a leading placeholder row built from stringFirstItem, drawing each
 * row whose isMain flag is set as selected. Callers change the rows through setMainCV,
 * addNewCvFile, delete and setStatus, and each of these paths ends in notifyDataSetChanged so
 * every row is rebound. A row tap is sent to clickObserver as the row's id and position, but only
 * for a row that is not main and only while blockedByRequesting is false. setStatus turns that
 * flag on for any status other than STATUS_IDLE.
 */
package com.valvitor.syvitro.app.adapters.curriculum

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvitor.syvitro.app.screens.curriculum.viewComponents.attachedCvs.AttachedCvsViewModel
import com.valvitor.syvitro.crosscutting.enums.AttachedCvsListStatus
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse
import com.valvitor.syvitro.databinding.RowAttachedCvBinding

import rx.Observable
import rx.Subscriber

/**
 * The items list passed in is the same object that every add and remove here mutates, so the
 * caller's ArrayList changes too.
 */
class AttachedCurriculumsRecyclerAdapter(
        val items: ArrayList<CurriculumResponse.CVFile>,
        val stringFirstItem: String,
        val clickObserver: Subscriber<AttachedCVClickData>,
        val viewModel: AttachedCvsViewModel) : RecyclerView.Adapter<AttachedCurriculumsRecyclerAdapter.Holder>() {

    /**
     * Handed to every bound row so its layout can react, and changed only through setStatus.
     */
    private var status = AttachedCvsListStatus.STATUS_IDLE
    /**
     * When true, row taps are ignored; blockTouch sets it directly and each setStatus call
     * recomputes it.
     */
    private var blockedByRequesting: Boolean = false
    private var currentMain: Int = 0

    private fun existsMain(): Boolean {
        return items.firstOrNull { it.isMain } != null
    }

    // Leading placeholder row, marked as main when no attached CV is main
    private fun addFirstItem() {
        // The placeholder gets an empty id, so [A(main), B] becomes [placeholder, A, B], while a
        // list with no main row gets a placeholder that is main itself.
        items.add(0, CurriculumResponse.CVFile("", stringFirstItem, !existsMain()))
    }

    /**
     * Sets the flag on the row at position and clears it on every other row; a position past the
     * end leaves no row main.
     */
    fun setMainCV(position: Int) {
        items.forEachIndexed { index, cvFile ->
            cvFile.isMain = index == position
        }
        notifyDataSetChanged()
    }

    /**
     * Does nothing when no item has this id; otherwise it sets flags by id and does not notify, so
     * the caller must refresh, as addNewCvFile does.
     */
    fun setMainCV(id: String) {
        items.firstOrNull { it.id == id }?.let {
            items.forEach { it.isMain = it.id == id }
        }
    }

    fun blockTouch(block: Boolean) {
        blockedByRequesting = block
    }

    fun setStatus(status: AttachedCvsListStatus?) {
        status?.let {
            this.status = it
        }
        // A null argument keeps the stored status but still turns blocking on, because null
        // differs from STATUS_IDLE.
        blockedByRequesting = status != AttachedCvsListStatus.STATUS_IDLE
        notifyDataSetChanged()
    }

    init {
        // Runs after the property initializers, so existsMain sees the caller's list before the
        // placeholder is inserted at index 0.
        addFirstItem()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachedCurriculumsRecyclerAdapter.Holder {
        val binding = RowAttachedCvBinding.inflate(LayoutInflater.from(parent.context))
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: AttachedCurriculumsRecyclerAdapter.Holder, position: Int) {
        holder.bindData(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    data class AttachedCVClickData(val id: String?, val position: Int)

    fun delete(id: String) {
        items.firstOrNull { it.id == id }?.let {
            val removedMain = it.isMain
            items.remove(it)
            notifyDataSetChanged()
            // With fewer than two rows, at most the placeholder remains, so the list returns to
            // idle and taps unblock.
            if (items.size < 2)
                setStatus(AttachedCvsListStatus.STATUS_IDLE)
            // Example: [placeholder, A(main), B] minus A gives [placeholder, B]; because A was
            // main, index 0 (the placeholder) becomes main.
            if (removedMain)
                setMainCV(0)
        }
    }

    fun addNewCvFile(cvFile: CurriculumResponse.CVFile) {
        items.add(cvFile)
        // The appended file, and any item sharing its id, becomes main.
        setMainCV(cvFile.id)
        notifyDataSetChanged()
    }

    inner class Holder(val viewBinding: RowAttachedCvBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        private var attachedCV: CurriculumResponse.CVFile? = null

        init {
            viewBinding.root.setOnClickListener {
                attachedCV?.let {
                    // A tap on the main row, a tap while blocked, or a tap on a holder that was
                    // never bound emits nothing.
                    if (!blockedByRequesting && !it.isMain) {
                        Observable.just(AttachedCVClickData(it.id, adapterPosition)).subscribe { clickObserver.onNext(it) }
                    }
                }
            }
        }

        fun bindData(attachedCv: CurriculumResponse.CVFile) {
            attachedCV = attachedCv
            if (attachedCv.isMain) currentMain = adapterPosition
            viewBinding.cv = attachedCv
            viewBinding.viewModel = viewModel
            // The selected state mirrors the main flag, so the main row is drawn highlighted.
            viewBinding.root.isSelected = attachedCv.isMain
            viewBinding.status = status
        }
    }

}
