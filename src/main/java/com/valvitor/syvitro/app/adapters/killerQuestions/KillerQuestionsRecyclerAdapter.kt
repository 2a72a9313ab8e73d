/*
 * Shows a header row followed by one row per killer question. Each question row is either an open
 * holder or a closed holder with radio options, chosen by the question's type id. Positions are
 * shifted by titleOffset: position 0 is the header and position n shows items[n - 1]. Both holders
 * bind the question through data binding. The closed holder also rebuilds its radio buttons on
 * every bind. validateQuestions checks that each question has either an answer or a score.
 */
package com.valvitor.syvitro.app.adapters.killerQuestions

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import com.valvitor.syvitro.R
import com.valvitor.syvitro.data.entities.KillerQuestion
import com.valvitor.syvitro.databinding.RowKillerQuestionClosedBinding
import com.valvitor.syvitro.databinding.RowKillerQuestionOpenBinding

class KillerQuestionsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_HEADER = 0
    private val TYPE_OPEN = 1
    private val TYPE_CLOSED = 2
    // The header occupies the first row
    private val titleOffset = 1

    var items = ArrayList<KillerQuestion>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val v = inflate(R.layout.row_killer_header, parent)
                HeaderHolder(v)
            }
            TYPE_OPEN -> {
                val v = inflate(R.layout.row_killer_question_open, parent)
                OpenKillerQuestionHolder(v)
            }
            else -> {
                val v = inflate(R.layout.row_killer_question_closed, parent)
                ClosedKillerQuestionHolder(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        // The header type falls through both branches because it has nothing to bind.
        if (itemType == TYPE_OPEN) (holder as OpenKillerQuestionHolder).setItem(items[position - titleOffset])
        else if (itemType == TYPE_CLOSED) (holder as ClosedKillerQuestionHolder).setItem(items[position - titleOffset])
    }

    override fun getItemCount(): Int {
        return items.size + titleOffset
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Position 0 never reads items, so an empty list still gives one header row. For
            // position 3 the type comes from items[2]: a type id of 2 means closed, and any other
            // value means open.
            position == 0 -> TYPE_HEADER
        // 1 para abierta y 2 para cerrada
            items[position - titleOffset].id_killer_question_type == 2 -> TYPE_CLOSED
            else -> TYPE_OPEN
        }
    }

    private fun inflate(layout: Int, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }

    fun addItems(items: List<KillerQuestion>) {
        // The cast only works when the caller passes an ArrayList; any other List type throws
        // ClassCastException. The list is kept by reference, not copied.
        this.items = items as ArrayList<KillerQuestion>
        notifyDataSetChanged()
    }

    /**
     * A question fails only when its answer and its encryptedScore are both null or empty. For
     * example, answer "" with a non-empty score passes. On failure every row is rebound; on
     * success nothing is redrawn.
     */
    fun validateQuestions(): Boolean {
        val invalidQuestion = items.firstOrNull {
            it.answer.isNullOrEmpty() && it.encryptedScore.isNullOrEmpty()
        }
        val answersValid = invalidQuestion == null
        if (!answersValid) notifyDataSetChanged()
        return answersValid
    }

    class OpenKillerQuestionHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = RowKillerQuestionOpenBinding.bind(view)

        fun setItem(question: KillerQuestion) {
            binding.question = question
        }

    }

    class ClosedKillerQuestionHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val binding = RowKillerQuestionClosedBinding.bind(view)
        private var question: KillerQuestion? = null

        fun setItem(question: KillerQuestion) {
            binding.question = question
            this.question = question
            inflateOptions()
        }

        private fun inflateOptions() {
            // Clears the views first so that a recycled holder does not keep the options of the
            // question it showed before.
            binding.killerDataAnswer.removeAllViews()
            var checkedAnswer = -1
            question?.run {
                lst_kqd?.let { killer ->
                    killer.forEachIndexed { i, option ->
                        val rbtn = RadioButton(view.context)
                        rbtn.text = option.answer
                        // Each option's index is used as both its view id and its child index, so
                        // getChildAt(checkedAnswer) later returns that same button.
                        rbtn.id = i
                        binding.killerDataAnswer.addView(rbtn, i)
                        // Inside run, the receiver is this same question. If several options
                        // match, the last one is the one checked. A question with a null score
                        // also matches an option whose score is null.
                        if (option.encryptedScore == this@ClosedKillerQuestionHolder.question?.encryptedScore)
                            checkedAnswer = rbtn.id
                    }
                    // If no option matched, nothing is checked and any earlier check is left
                    // alone.
                    if (checkedAnswer != -1) {
                        binding.killerDataAnswer.clearCheck()
                        val check = binding.killerDataAnswer.getChildAt(checkedAnswer) as RadioButton
                        check.isChecked = true
                    }
                }
            }
        }

    }

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

}
