/*
 * Shows a numbered list of help questions and, when a row is tapped, passes that question's
 * answers, position, title and id to the supplied callback. Each view holder sets its click
 * listener once, when it is created, and looks up the question only when the row is clicked. Both
 * the displayed text and that lookup use the constructor's list. With the doc scanner flag set,
 * ids L2 and L3 get fixed answer lists, but only when the answer map also has an entry for them.
 */
package com.android.launcher3.help.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.databinding.ItemHelpSupportListBinding
import com.android.launcher3.help.page.models.HelpAnswers
import com.android.launcher3.help.page.models.HelpQuestionsModel
import com.android.launcher3.help.page.models.Model

/**
 * The list is read at bind time and again on every click, so changing it without notifying the
 * adapter can make taps resolve to a different question than the one shown.
 */
class HelpQuestionListAdapter(
    private val questionList: List<HelpQuestionsModel>,
    private val onHelpItemClick: OnHelpItemClick,
    private val isSchemeDocScanner: Boolean = false
) : RecyclerView.Adapter<HelpQuestionListAdapter.HelpItemViewHolder>() {
    
    override fun getItemCount(): Int {
        return questionList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemViewHolder {
        val binding = ItemHelpSupportListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HelpItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HelpItemViewHolder, position: Int) {
        // Labels are one-based: position 0 shows "1.", position 4 shows "5.".
        holder.tvPosition.text = "${position + 1}."
        holder.tvTitle.text = questionList[position].title
    }

    inner class HelpItemViewHolder(binding: ItemHelpSupportListBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        val tvTitle = binding.tvTitle
        val tvPosition = binding.tvPosition
        /**
         * Compared by exact string equality against each question's id.
         */
        private val ID_L2 = "L2"
        private val ID_L3 = "L3"

        init {
            binding.root.setOnClickListener {
                // A question whose id has no entry in the map yields null here.
                val answersList = HelpAnswers.answersMap[questionList[bindingAdapterPosition].id]

                // When the lookup is null the tap does nothing, even for L2 or L3 under the doc
                // scanner scheme.
                if (answersList != null) {
                    // For the doc scanner scheme, L2 and L3 show dedicated answers instead of the mapped ones
                    if (questionList[bindingAdapterPosition].id == ID_L2
                        && isSchemeDocScanner
                    ) {
                        onHelpItemClick.onHelpItemClick(
                            bindingAdapterPosition,
                            HelpAnswers.uninstallScreenAnswer,
                            questionList[bindingAdapterPosition].title,
                            questionList[bindingAdapterPosition].id
                        )
                    } else if (questionList[bindingAdapterPosition].id == ID_L3
                        && isSchemeDocScanner
                    ) {
                        onHelpItemClick.onHelpItemClick(
                            bindingAdapterPosition,
                            HelpAnswers.resetMyHomeScreenAnswer,
                            questionList[bindingAdapterPosition].title,
                            questionList[bindingAdapterPosition].id
                        )
                    } else {
                        onHelpItemClick.onHelpItemClick(
                            bindingAdapterPosition,
                            answersList,
                            questionList[bindingAdapterPosition].title,
                            questionList[bindingAdapterPosition].id
                        )
                    }
                }
            }
        }
    }

    /**
     * Implemented by the screen hosting the list; it receives the answer models to display for the
     * tapped question.
     */
    interface OnHelpItemClick {
        fun onHelpItemClick(position: Int, answerList: List<Model>, title: String, id: String)
    }
}
